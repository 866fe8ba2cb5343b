/*
 * Callback reporting which sticker view was clicked and its position.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.listner;

import android.view.View;

public interface OnStickerClickListner {
    void onStickerClick(View view, int position);
}
