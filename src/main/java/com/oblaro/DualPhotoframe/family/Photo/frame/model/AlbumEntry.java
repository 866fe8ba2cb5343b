/*
 * Groups image entries under one bucket id and name; addImage collects them and chooseCover then
 * picks the cover, which needs at least one image because it reads index 0.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AlbumEntry implements Serializable {
    public final int id;
    public final String name;
    public final ArrayList<ImageEntry> images = new ArrayList<ImageEntry>();
    public ImageEntry cover;

    public AlbumEntry(int bucketId, String bucketName) {
        this.id = bucketId;
        this.name = bucketName;
    }


    public final void chooseCover() {
        // Sorts the list in place, newest first by dateModified, so index 0 holds the latest
        // image.
        Collections.sort(images, new Comparator<ImageEntry>() {
            @Override
            public int compare(ImageEntry lhs, ImageEntry rhs) {
                return (int) (rhs.dateModified - lhs.dateModified);
            }
        });
        cover = images.get(0);
    }

    public final void addImage(ImageEntry imageEntry) {
        images.add(imageEntry);
    }


}
