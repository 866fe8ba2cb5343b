/*
 * Answers media-store queries from an in-memory list of image rows, which tests add after writing
 * the image files themselves. install() registers the provider under the media authority, so
 * ContentResolver calls on media URIs reach query(). insert only hands back a fresh id, and the
 * other writes change nothing.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The test's media store: rows of images the test wrote, served for the columns asked for. */
public class TestMedia extends ContentProvider {
    /**
     * Each row holds its values in COLUMNS order: id, bucket id, bucket name, file path, modified
     * time, orientation.
     */
    public final List<Object[]> rows = new ArrayList<>();
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.ORIENTATION};

    public static TestMedia install() {
        return Robolectric.setupContentProvider(TestMedia.class, MediaStore.AUTHORITY);
    }

    /** Writes a PNG of one colour and returns its path. */
    public static String writeImage(File file, int color, int width, int height) throws IOException {
        // Creates missing folders first, so a file under a fresh DCIM/Camera or Pictures folder
        // can be opened.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    public void add(long id, int bucketId, String bucket, String path, long modified) {
        // The id is boxed as a Long, which the id filter in query casts back to compare.
        rows.add(new Object[]{id, bucketId, bucket, path, modified, 0});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // A null projection returns every column in COLUMNS order.
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        // More than three path segments means the URI ends in one row's id. For example,
        // .../external/images/media/7 has four segments and yields only row 7, while the
        // collection URI .../external/images/media has three and yields every row.
        boolean one = uri.getPathSegments().size() > 3;
        // Rows come back in the order they were added; selection, its arguments and the sort order
        // are not applied.
        for (Object[] row : rows) {
            if (one && (Long) row[0] != ContentUris.parseId(uri)) continue;
            Object[] values = new Object[columns.length];
            for (int c = 0; c < columns.length; c++)
                values[c] = row[java.util.Arrays.asList(COLUMNS).indexOf(columns[c])];
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The id is 1000 plus the current row count, so the first insert into an empty store
        // returns .../1000. Nothing is stored, so a test must add a row with that id before a
        // query on the URI can find it.
        return ContentUris.withAppendedId(uri, 1000 + rows.size());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
