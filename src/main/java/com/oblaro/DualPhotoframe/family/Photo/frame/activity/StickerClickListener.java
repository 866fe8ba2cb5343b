package com.oblaro.DualPhotoframe.family.Photo.frame.activity;

import android.view.View;

/**
 * Shows the controls of whatever sticker activity.selectedSticker holds when the click arrives.
 */
class StickerClickListener implements View.OnClickListener {


    private StickerItemClickListener outer;

    StickerClickListener(StickerItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        this.outer.activity.selectedSticker.setControlItemsHidden(false);
    }
}
