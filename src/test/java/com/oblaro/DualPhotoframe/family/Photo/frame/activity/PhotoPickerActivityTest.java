/*
 * Drives the photo picker under Robolectric against three test images: a.png and b.png written to
 * Pictures and c.png to DCIM/Camera, each registered through TestMedia. launch() checks that the
 * picker is the app's launcher activity and starts it, and the album list fills only after
 * answer(picker, true) and another settle. One test walks from album list to image grid to two
 * picks and checks the editor intent those picks produce. Another reloads the albums and compares
 * each image's selected flag with the static pick list, and the last checks theme style and text
 * colour. clearPicks empties that static list after every test, because it outlives each activity.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.activity;

import static com.oblaro.DualPhotoframe.family.Photo.frame.activity.DualEditorActivityTest.answer;
import static com.oblaro.DualPhotoframe.family.Photo.frame.activity.DualEditorActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.oblaro.DualPhotoframe.family.Photo.frame.R;
import com.oblaro.DualPhotoframe.family.Photo.frame.TestMedia;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.PhotoPicker;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.Util;
import com.oblaro.DualPhotoframe.family.Photo.frame.model.AlbumEntry;
import com.oblaro.DualPhotoframe.family.Photo.frame.model.ImageEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerActivityTest {
    /**
     * Public DCIM folder of the test's external storage; c.png is written under its Camera
     * subfolder and registered with the album name Camera.
     */
    static final File DCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

    /** Two pictures in Pictures, then one in the camera folder. */
    static String[] serveMedia() throws Exception {
        TestMedia media = TestMedia.install();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Each image is a 40 by 40 square of a single opaque colour, so the three files differ,
        // and writeImage hands back the path that media.add registers and the editor extras are
        // later compared with.
        String[] paths = {TestMedia.writeImage(new File(pictures, "a.png"), 0xFFFF0000, 40, 40),
                TestMedia.writeImage(new File(pictures, "b.png"), 0xFF00FF00, 40, 40),
                TestMedia.writeImage(new File(DCIM, "Camera/c.png"), 0xFF0000FF, 40, 40)};
        // a.png and b.png share 10 and the name Pictures, c.png has 20 and Camera; the first test
        // shows the Gallery grid lists a.png at position 0 and b.png at position 1.
        media.add(1, 10, "Pictures", paths[0], 300);
        media.add(2, 10, "Pictures", paths[1], 200);
        media.add(3, 20, "Camera", paths[2], 100);
        return paths;
    }

    /**
     * Resolving the launcher intent first makes the test fail at once if the manifest's launcher
     * is not PhotoPickerActivity; the picker is then started with that same intent through
     * setup(), and settle runs before it is returned.
     */
    static PhotoPickerActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertEquals(PhotoPickerActivity.class.getName(), launcher.activityInfo.name);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, main).setup().get();
        settle();
        return picker;
    }

    @After
    public void clearPicks() {
        // sCheckedImages is static, so picks left by one test, such as the two the reload test
        // adds by hand, would otherwise be seen by the next test.
        PhotoPickerActivity.sCheckedImages.clear();
    }

    @Test
    public void picksTwoPhotosFromAnAlbumAndOpensTheEditorWithThem() throws Exception {
        String[] paths = serveMedia();
        PhotoPickerActivity picker = launch();
        RecyclerView albums = picker.findViewById(R.id.album_list);
        // Until answer(picker, true) returns 1 and settle runs again, the list holds no albums;
        // only then are the three albums bound.
        assertEquals(0, albums.getAdapter().getItemCount());
        assertEquals(1, answer(picker, true));
        settle();

        // Gallery is not a registered album name; it is the album that holds all three images, as
        // the grid of 3 below shows.
        assertEquals(3, albums.getAdapter().getItemCount());
        String[] names = new String[3];
        // Each row must already be laid out, or findViewHolderForAdapterPosition gives null and
        // this line throws.
        for (int i = 0; i < 3; i++)
            names[i] = ((TextView) albums.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.album_name)).getText().toString();
        assertEquals("Camera", names[0]);
        assertEquals("Gallery", names[1]);
        assertEquals("Pictures", names[2]);

        // Position 1 is Gallery; tapping it puts an ImagesFragment into picker_container, and that
        // fragment's root view is the image grid.
        albums.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        PhotoPickerActivity.ImagesFragment fragment = (PhotoPickerActivity.ImagesFragment)
                picker.getSupportFragmentManager().findFragmentById(R.id.picker_container);
        RecyclerView grid = (RecyclerView) fragment.getView();
        assertEquals(3, grid.getAdapter().getItemCount());

        ShadowActivity shadow = shadowOf(picker);
        // Tapping the same image twice picks and then unpicks it, so the list ends empty.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(PhotoPickerActivity.sCheckedImages.isEmpty());
        // A single pick is kept and marked selected, but no activity starts until there is a
        // second one.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, PhotoPickerActivity.sCheckedImages.size());
        assertTrue(PhotoPickerActivity.sCheckedImages.get(0).selected);
        assertNull(shadow.getNextStartedActivity());
        // The second pick opens the editor at once: pic1 is the first image picked (position 1,
        // b.png) and pic2 the second (position 0, a.png), so the extras follow pick order rather
        // than grid order, and the pick list is emptied afterwards.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent editor = shadow.getNextStartedActivity();
        assertEquals(DualEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(paths[1], editor.getStringExtra("pic1"));
        assertEquals(paths[0], editor.getStringExtra("pic2"));
        assertTrue(PhotoPickerActivity.sCheckedImages.isEmpty());
    }

    @Test
    public void aReloadMarksThePickedImagesInTheGallery() throws Exception {
        String[] paths = serveMedia();
        // Two separate loads give two sets of entries; the picks come from the first load and the
        // check runs on the second.
        ArrayList<AlbumEntry> albums = Util.loadAlbums(RuntimeEnvironment.getApplication(), new PhotoPicker());
        ImageEntry picked = Util.findDefaultAlbum(albums).images.get(2);
        // Picks Gallery images 2 and 0 by hand, as taps in the picker would, before reloading.
        PhotoPickerActivity.sCheckedImages.add(picked);
        PhotoPickerActivity.sCheckedImages.add(Util.findDefaultAlbum(albums).images.get(0));

        AlbumEntry gallery = Util.findDefaultAlbum(Util.loadAlbums(RuntimeEnvironment.getApplication(), new PhotoPicker()));
        assertEquals(3, gallery.images.size());
        // contains compares with equals, so a second-load entry counts as picked only if
        // ImageEntry.equals matches it with a first-load entry; either way, selected must agree
        // with that for all three images.
        for (ImageEntry image : gallery.images)
            assertEquals(PhotoPickerActivity.sCheckedImages.contains(image), image.selected);
        // The Gallery cover is a.png, the same image that sits at grid position 0 in the first
        // test.
        assertEquals(paths[0], gallery.cover.path);
    }

    @Test
    public void themeFollowsTheStyleTheAppThemeNames() {
        // The application context gives PhotoPickerTheme with opaque black text; wrapping it in
        // PhotoPickerThemeDark switches both answers to the dark style and opaque white.
        android.content.Context light = RuntimeEnvironment.getApplication();
        assertEquals(R.style.PhotoPickerTheme, Util.getThemeStyle(light));
        assertEquals(0xFF000000, Util.getThemeTextColor(light));
        android.content.Context dark = new ContextThemeWrapper(light, R.style.PhotoPickerThemeDark);
        assertEquals(R.style.PhotoPickerThemeDark, Util.getThemeStyle(dark));
        assertEquals(0xFFFFFFFF, Util.getThemeTextColor(dark));
    }
}
