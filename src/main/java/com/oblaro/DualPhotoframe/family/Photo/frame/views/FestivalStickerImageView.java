/*
 * Sticker whose content is an image resource shown in a stretched ImageView.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.oblaro.DualPhotoframe.family.Photo.frame.listner.OnStickerClickListner;

/**
 * <p>imageview sticker class</p>
 */

public class FestivalStickerImageView extends FestivalStickerView {

    private ImageView imageView;

    public FestivalStickerImageView(Context context, OnStickerClickListner stickerClickListner) {
        super(context, stickerClickListner);
    }

    /**
     * createView must run first because it builds the ImageView; the resource id passed in is
     * returned unchanged.
     */
    public final int setImage(int resId)
    {
        imageView.setImageResource(resId);
        return resId;
    }

    @Override
    public final View createView() {
        // The ImageView is built once and reused on later calls; FIT_XY stretches the image to
        // fill the sticker bounds.
        if(imageView==null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return imageView;


    }
}
