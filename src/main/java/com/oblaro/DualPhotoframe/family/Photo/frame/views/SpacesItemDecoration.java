package com.oblaro.DualPhotoframe.family.Photo.frame.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration  extends  RecyclerView.ItemDecoration{
    private final int spacing;

    /**
     * Simple constructor taking in the requested space for any view represented at this ItemDecorator.
     * @param spacing An integer representing the spacing desired between views.
     */
    public SpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
    }
}
