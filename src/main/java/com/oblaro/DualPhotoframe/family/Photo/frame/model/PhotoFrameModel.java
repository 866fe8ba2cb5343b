/*
 * Pairs a frame drawable resource id with its thumbnail resource id.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.model;

public class PhotoFrameModel {
    private int thumbnailResId;
    private int frameResId;

    /**
     * The frame id comes first and the thumbnail id second.
     */
    public PhotoFrameModel(int frameResId, int thumbnailResId) {
        this.thumbnailResId = thumbnailResId;
        this.frameResId = frameResId;
    }

    public final int getThumbnailResId() {
        return this.thumbnailResId;
    }

    public final int getFrameResId() {
        return this.frameResId;
    }

}
