/*
 * Builds photo picker albums from the media store and resolves theme-dependent styles, colours and
 * list positions. loadAlbums queries images, and videos when the activity allows it, and feeds
 * each cursor through addImagesToAlbums with one shared bucket map. It then marks images already
 * checked in PhotoPickerActivity and has every album pick a cover. The theme helpers all go
 * through isDarkTheme, and one static TypedValue serves every attribute lookup.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.oblaro.DualPhotoframe.family.Photo.frame.R;
import com.oblaro.DualPhotoframe.family.Photo.frame.activity.PhotoPickerActivity;
import com.oblaro.DualPhotoframe.family.Photo.frame.model.AlbumEntry;
import com.oblaro.DualPhotoframe.family.Photo.frame.model.ImageEntry;

import java.util.ArrayList;
import java.util.HashMap;

public final class Util {
    /**
     * Overwritten by each attribute lookup, so its fields must be read before the next lookup.
     */
    private static TypedValue typedValue = new TypedValue();

    // Cannot be instantiated
    private Util() {
        throw new AssertionError();
    }

    public static int getActionBarHeight(Context context) {
        // A 56dp action bar on a density-3.0 screen converts to 168 pixels.
        context.getTheme()
                .resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        return TypedValue.complexToDimensionPixelSize(
                typedValue.data, context.getResources().getDisplayMetrics());
    }

    /**
     * Climbs parents from v until the view with id recycler_image_list_item, then asks the list
     * for that view's adapter position, so v must lie inside such an item.
     */
    public static int findItemPosition(View v, int position, RecyclerView list) {
        if (v.getId() == R.id.recycler_image_list_item)
            return list.getChildAdapterPosition(v);
        do {
            v = (View) v.getParent();
        } while (v.getId() != R.id.recycler_image_list_item);
        return list.getChildAdapterPosition(v);
    }

    private static String cameraDirPath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";

    /**
     * Reads the cursor to its end and adds each row with a non-empty path to the gallery album and
     * to its bucket album. The gallery album has id 0 and is created on the first usable row when
     * none is passed in. Returns the gallery so a second cursor can reuse it, or null for a null
     * cursor.
     */
    private static AlbumEntry addImagesToAlbums(Context context, Cursor cursor,
        AlbumEntry galleryAlbumEntry, ArrayList<AlbumEntry> albums,
        HashMap<Integer, AlbumEntry> bucketIdAlbumEntryHashMap, boolean isVideo) {
        if (cursor == null)
            return null;
        int bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
        int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
        while (cursor.moveToNext()) {
            ImageEntry image = ImageEntry.fromCursor(cursor);
            image.isVideo = isVideo;
            if (image.path == null || image.path.length() == 0)
                continue;
            if (galleryAlbumEntry == null) {
                galleryAlbumEntry = new AlbumEntry(0,
                        context.getResources().getString(R.string.album_gallery));
                albums.add(0, galleryAlbumEntry);
            }
            galleryAlbumEntry.addImage(image);

            // The shared map puts image and video rows with the same bucket id into one album.
            int bucketId = cursor.getInt(bucketIdColumn);
            String albumName = cursor.getString(bucketNameColumn);
            AlbumEntry albumEntry = bucketIdAlbumEntryHashMap.get(bucketId);
            if (albumEntry == null) {
                albumEntry = new AlbumEntry(bucketId, albumName);
                bucketIdAlbumEntryHashMap.put(bucketId, albumEntry);
                // New buckets under DCIM/Camera go to index 0, even ahead of a gallery created on
                // the same row, while other buckets are appended in first-seen order.
                if (image.path.startsWith(cameraDirPath)) {
                    albums.add(0, albumEntry);
                } else {
                    albums.add(albumEntry);
                }
            }
            // The same ImageEntry sits in both albums, so a selected flag set through one shows in
            // the other.
            albumEntry.addImage(image);
        }
        return galleryAlbumEntry;
    }

    /**
     * Null when no album has id 0, e.g. when no cursor row had a path.
     */
    public static AlbumEntry findDefaultAlbum(ArrayList<AlbumEntry> albumList) {
        for (AlbumEntry album : albumList) {
            if (album.id == 0) return album;
        }
        return null;
    }

    /*
    Loads all image albums (and video albums too when allowed) and picks each album's cover
     */
    public static ArrayList<AlbumEntry> loadAlbums(Context context,
            PhotoPicker activity) {
        Cursor imagesCursor = null;
        Cursor videosCursor = null;
        ArrayList<AlbumEntry> albumsList = new ArrayList<>();
        HashMap<Integer, AlbumEntry> bucketIdAlbumMap = new HashMap<>();
        // Any query failure is logged and swallowed; albums built so far are still marked and
        // returned, and the finally block closes whichever cursors were opened.
        try {
            String[] projection = new String[]{
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.DATE_MODIFIED,
                    MediaStore.Images.Media.ORIENTATION
            };
            String selection = "";
            // The newest-first sort sets the order of images inside each album.
            imagesCursor = MediaStore.Images.Media.query(context.getContentResolver(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
                    null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");

            AlbumEntry defaultAlbum = addImagesToAlbums(context, imagesCursor, null, albumsList,
                    bucketIdAlbumMap, false);

            // The gallery from the image pass is handed in so that videos join it instead of
            // creating another gallery.
            if (activity.allowPreview) {
                //Get videos too
                String[] videoProjection = new String[]{
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DATE_MODIFIED
                };
                videosCursor = MediaStore.Video.query(context.getContentResolver(),
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection);

                addImagesToAlbums(context, videosCursor, defaultAlbum, albumsList, bucketIdAlbumMap, true);
            }
        } catch (Exception e) {
            Log.e("getAlbums", String.valueOf(e.getMessage()));
        } finally {
            if (imagesCursor != null) {
                imagesCursor.close();
            }
            if (videosCursor != null) {
                videosCursor.close();
            }
        }
        markCheckedImages(albumsList);
        for (AlbumEntry album : albumsList) {
            album.chooseCover();
        }
        return albumsList;
    }

    //Updates checked images from activity checked images
    private static void markCheckedImages(ArrayList<AlbumEntry> albumList) {
        AlbumEntry defaultAlbum = findDefaultAlbum(albumList);
        if (defaultAlbum == null)
            return;
        //Marks the default album's images that are checked in the activity
        if (!PhotoPickerActivity.sCheckedImages.isEmpty() && !defaultAlbum.images.isEmpty()) {
            // Compares every checked entry with every gallery image; the |= never clears a flag
            // set by an earlier match.
            for (ImageEntry imageEntry: PhotoPickerActivity.sCheckedImages) {
                for (ImageEntry image : defaultAlbum.images) {
                    image.selected |= image.equals(imageEntry);
                }
            }
        }
    }

    private static boolean isDarkTheme(Context context) {
        // A missing isLightTheme defaults to true, so dark is reported only when the resolved
        // style sets it to false.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                getThemeAttrResId(context), new int[]{R.attr.isLightTheme});
        boolean isDark = !attributes.getBoolean(0, true);
        attributes.recycle();
        return isDark;
    }

    public static int getThemeStyle(Context context) {
        return isDarkTheme(context) ? R.style.PhotoPickerThemeDark : R.style.PhotoPickerTheme;
    }

    public static int getThemeSecondaryStyle(Context context) {
        return isDarkTheme(context)
                ? R.style.PhotoPickerTheme_DarkSecondary
                : R.style.PhotoPickerTheme_BaseLightSecondary;
    }

    public static int getThemeTextColor(Context context) {
        return isDarkTheme(context) ? Color.WHITE : Color.BLACK;
    }

    // Resolves the style resource referenced by a theme attribute
    private static int getThemeAttrResId(Context context) {
        // Follows references, since resolveRefs is true, and returns the resulting resource id.
        context.getTheme().resolveAttribute(2130903049, typedValue, true);
        return typedValue.resourceId;
    }

    public interface OnClickImage {
        void onClick(View v);
    }

    public interface OnClickAlbum {
        void onClick(View v);
    }
}
