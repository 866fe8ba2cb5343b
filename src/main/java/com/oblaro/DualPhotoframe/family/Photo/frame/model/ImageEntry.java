/*
 * Describes one image from a MediaStore cursor row by file path, id and modification time, plus
 * mutable selected, marked and video flags for the UI. Builder.fromCursor reads the row and the
 * constructor copies its values.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.model;

import android.database.Cursor;
import android.provider.MediaStore;

import java.io.Serializable;

public class ImageEntry implements Serializable {
    public final String path;
    public final long dateModified;
    private int id;
    public boolean selected=false;

    public boolean marked=false;

    public boolean isVideo=false;

    public ImageEntry(Builder builder) {
        path = builder.path;
        id = builder.id;
        dateModified = builder.dateModified;
    }

    public static ImageEntry fromCursor(Cursor cursor) {
        return new ImageEntry(Builder.fromCursor(cursor));
    }

    /**
     * Two entries are equal when their paths match, whatever their id, date or flags.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ImageEntry && ((ImageEntry) o).path.equals(path);
    }

    public static class Builder {

        final String path;
        long dateModified;
        int id;

        private Builder(String path) {
            this.path = path;
        }

        /**
         * The cursor must sit on a row, and its query must include the data, id and date-modified
         * columns; each value is read from the current row.
         */
        public static Builder fromCursor(Cursor cursor) {

            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int dateModifiedIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
            int id = cursor.getInt(idIndex);
            String path = cursor.getString(dataIndex);
            long dateModified = cursor.getLong(dateModifiedIndex);

            Builder builder  = new Builder(path);
            builder.id = id;
            builder.dateModified = dateModified;
            return builder;

        }

    }

    @Override
    public String toString() {
        return "ImageEntry{" +
                "path='" + path + '\'' +
                '}';
    }
}
