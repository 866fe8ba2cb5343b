/*
 * Applies a frame chosen in the editor's frame list: the tapped position indexes the activity's
 * photoFrames, and that entry's frame drawable is set on frameImage with FIT_XY, stretching it to
 * the view's size whatever its aspect ratio.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class PhotoFrameItemClickListener implements AdapterView.OnItemClickListener {

    private DualEditorActivity activity;

    PhotoFrameItemClickListener(DualEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.frameImage.setImageDrawable(this.activity.getResources().getDrawable(this.activity.photoFrames.get(position).getFrameResId()));
        this.activity.frameImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
