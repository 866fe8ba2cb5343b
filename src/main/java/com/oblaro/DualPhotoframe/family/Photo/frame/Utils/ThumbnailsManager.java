/*
 * Keeps a static queue of thumbnail items and turns them into small filtered previews.
 * addThumbnail queues an item, processThumbnails scales each queued image and runs its filter, and
 * clear empties both lists.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.Utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.oblaro.DualPhotoframe.family.Photo.frame.R;
import com.oblaro.DualPhotoframe.family.Photo.frame.model.ThumbnailItem;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailsManager {
    private static List<ThumbnailItem> pendingThumbnails = new ArrayList(10);
    private static List<ThumbnailItem> processedThumbnails = new ArrayList(10);

    private ThumbnailsManager() {
    }

    /**
     * Pending items are never removed here, so a second call without clear appends them to the
     * result again and re-scales and re-filters their already processed images.
     */
    public static List<ThumbnailItem> processThumbnails(Context context) {
        for (ThumbnailItem thumbnailItem : pendingThumbnails) {
            float thumbnailSize = context.getResources().getDimension(R.dimen.thumbnail_size);
            // Scaled to a square of thumbnail_size pixels per side.
            thumbnailItem.image = Bitmap.createScaledBitmap(thumbnailItem.image, (int) thumbnailSize, (int) thumbnailSize, false);
            thumbnailItem.image = thumbnailItem.filter.processFilter(thumbnailItem.image);
            processedThumbnails.add(thumbnailItem);
        }
        return processedThumbnails;
    }

    public static void clear() {
        pendingThumbnails = new ArrayList();
        processedThumbnails = new ArrayList();
    }

    public static void addThumbnail(ThumbnailItem thumbnailItem) {
        pendingThumbnails.add(thumbnailItem);
    }
}
