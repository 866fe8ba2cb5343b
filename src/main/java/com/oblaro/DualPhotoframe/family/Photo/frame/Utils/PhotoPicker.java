/*
 * Holds the picker settings as public fields with defaults. PhotoPickerActivity keeps one instance
 * and hands that same object to Util.loadAlbums and to every ImagesThumbnailAdapter it builds.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.Utils;

/**
 * The photo picker's settings, read by Util.loadAlbums and ImagesThumbnailAdapter.
 */
public class PhotoPicker {
    public enum PickMode {
        SINGLE_IMAGE, MULTIPLE_IMAGES
    }

    public PickMode pickMode = PickMode.MULTIPLE_IMAGES;
    // ImagesThumbnailAdapter tints the empty and the selected checkbox with these two.
    public int checkboxColor = 0xFF9E9E9E;
    public int checkboxSelectedColor = 0xFF4CAF50;
    // True also lists videos and shows a checkmark on marked images.
    public boolean allowPreview = false;

    public int accentColor = 0xFFFF4081;
    public int textColor = 0x66FFFFFF;
    /**
     * A zero alpha in the top byte leaves this colour fully transparent.
     */
    public int tabColor = 0x00000000;
    public int toolbarColor = 0xFFEEEEEE;
    public int navigationColor = 0xFF9E9E9E;
}
