package com.oblaro.DualPhotoframe.family.Photo.frame.model;

public class PhotoFrameModel {
    private int width;
    private int height;

    /**
     * Note the argument order: height comes first, then width.
     */
    public PhotoFrameModel(int height, int width) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

}
