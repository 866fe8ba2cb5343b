/*
 * Callback notifying that the user picked a photo filter.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.listner;

import com.zomato.photofilters.imageprocessors.Filter;

public interface ThumbnailCallback {
    void onFilterSelected(Filter filter);
}
