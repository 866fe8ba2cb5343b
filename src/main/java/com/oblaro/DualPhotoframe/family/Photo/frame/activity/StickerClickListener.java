/*
 * Set by StickerItemClickListener as each new image sticker's click listener. Unlike the
 * activity's onStickerClick, it leaves every other sticker's controls as they were.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.activity;

import android.view.View;

import com.oblaro.DualPhotoframe.family.Photo.frame.views.FestivalStickerImageView;

/**
 * Shows the controls of the clicked sticker.
 */
class StickerClickListener implements View.OnClickListener {


    private StickerItemClickListener outer;

    StickerClickListener(StickerItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        ((FestivalStickerImageView) v).setControlItemsHidden(false);
    }
}
