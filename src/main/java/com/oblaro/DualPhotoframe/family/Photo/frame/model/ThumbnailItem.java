/*
 * Pairs a filter preview bitmap with its filter, starting with no bitmap and a blank Filter.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.model;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public Bitmap image;
    public Filter filter;
    public ThumbnailItem(){
        image = null;
        filter = new Filter();
    }
}
