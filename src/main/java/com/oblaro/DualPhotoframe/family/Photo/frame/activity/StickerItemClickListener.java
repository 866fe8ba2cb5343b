/*
 * Places a new image sticker on the editor canvas each time an item in the sticker list is tapped.
 * The position chooses a resource from stickerResIds, the view gets a random positive id recorded
 * in stickerIds, and it becomes the activity's selectedSticker. Repeated taps therefore add
 * further stickers rather than replacing one.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.activity;

import android.view.View;
import android.widget.AdapterView;

import com.oblaro.DualPhotoframe.family.Photo.frame.views.FestivalStickerImageView;

import java.util.Random;

class StickerItemClickListener implements AdapterView.OnItemClickListener {

    final DualEditorActivity activity;

    StickerItemClickListener(DualEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedSticker = new FestivalStickerImageView(this.activity, this.activity);
        this.activity.stickerResId = this.activity.stickerResIds.get(position);
        this.activity.selectedSticker.setImage(this.activity.stickerResId);
        // For example, nextInt() returning -7 gives the id 7.
        this.activity.stickerId = new Random().nextInt();
        // make the random view id positive
        if (this.activity.stickerId < 0) {
            this.activity.stickerId = -this.activity.stickerId;
        }
        // The id must be in stickerIds for deselectAllStickers to find the view.
        this.activity.selectedSticker.setId(this.activity.stickerId);
        this.activity.stickerIds.add(this.activity.stickerId);
        this.activity.selectedSticker.setOnClickListener(new StickerClickListener(this));
        this.activity.canvasLayout.addView(this.activity.selectedSticker);
    }
}
