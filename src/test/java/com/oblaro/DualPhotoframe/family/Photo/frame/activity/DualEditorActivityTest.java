/*
 * Exercises DualEditorActivity under Robolectric with native graphics, so bitmaps hold real pixels
 * that can be compared exactly. Each test starts the editor with two solid-colour photos, then
 * presses buttons, sends finger touches through the window, answers permission prompts and
 * dialogs, and checks views, bitmaps, started activities and saved files. Posted main-looper work
 * only runs when a test idles the looper, which is why settle() follows most steps whose effects
 * are posted. The ad classes keep static fill settings that would outlive a test, so every test
 * ends by clearing them.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.oblaro.DualPhotoframe.family.Photo.frame.R;
import com.oblaro.DualPhotoframe.family.Photo.frame.TestMedia;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.TextDialog;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.Utils;
import com.oblaro.DualPhotoframe.family.Photo.frame.views.FestivalStickerImageView;
import com.oblaro.DualPhotoframe.family.Photo.frame.views.FestivalStickerTextView;
import com.oblaro.DualPhotoframe.family.Photo.frame.views.FestivalStickerView;
import com.zomato.photofilters.SampleFilters;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DualEditorActivityTest {
    /**
     * Fully opaque ARGB colours, so a solid photo's centre pixel matches one of them exactly until
     * a filter is applied.
     */
    static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF, GREEN = 0xFF00FF00;
    static final File PICTURES = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    /** Starts the editor as the picker does, with two photos the test wrote. */
    public static DualEditorActivity startEditor() throws Exception {
        // Photo one is 120x80 red and photo two is 80x120 blue, so the two differ in both colour
        // and orientation.
        Intent intent = new Intent()
                .putExtra("pic1", TestMedia.writeImage(new File(PICTURES, "one.png"), RED, 120, 80))
                .putExtra("pic2", TestMedia.writeImage(new File(PICTURES, "two.png"), BLUE, 80, 120))
                .putExtra("index", 0);
        // setup() runs create through resume; settle() then runs what start-up and layout posted.
        DualEditorActivity editor = Robolectric.buildActivity(DualEditorActivity.class, intent).setup().get();
        settle();
        return editor;
    }

    public static void settle() {
        // Runs main-looper tasks that fall due within the next 100 ms of the looper's clock;
        // anything scheduled later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static int centreColour(ImageView view) {
        // The drawable must be a BitmapDrawable or the cast fails. For a 120x80 bitmap the pixel
        // read is (60, 40).
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static int[] centreOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // getLocationOnScreen includes the view's translation, so after a drag this point follows
        // the moved view. For example, a 100x50 view at (10, 20) gives (60, 45).
        return new int[]{location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2};
    }

    /** A touch event with its pointers at these screen points, sent through the window as a finger does. */
    static void touch(Activity activity, int action, float... xy) {
        // Coordinates come in x, y pairs, so five values give two pointers and the fifth value is
        // dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids 0, 1, … in array order keep each pointer's index equal to its id, which the
            // pointer index packed into ACTION_POINTER_DOWN refers to.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. Meta and button state are 0, x and y precision
        // are 1, and device, edge flags, source and flags are 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // Dispatching at the decor view lets the window's own hit testing pick the view under the
        // points, as with a real finger.
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
    }

    static void grant(String... permissions) {
        // Afterwards, checkSelfPermission in the app reports these permissions as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The user answers the permission request the activity made last; returns its request code. */
    static int answer(Activity activity, boolean grant) {
        ShadowActivity shadow = shadowOf(activity);
        // Robolectric records a permission request both as the last requested permission and as a
        // started activity carrying the names, so a request must be pending when this is called.
        int requestCode = shadow.getLastRequestedPermission().requestCode;
        // Taking the request intent consumes it, so a later getNextStartedActivity returns
        // whatever the activity starts next.
        Intent request = shadow.getNextStartedActivity();
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // On a grant the permissions are granted first, so checks the activity makes while
        // handling the result agree with it.
        if (grant) grant(names);
        // The result goes back through the activity's result dispatch to
        // onRequestPermissionsResult under the recorded request code.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        return requestCode;
    }

    static Object onlyChild(ViewGroup parent) {
        // Fails unless there is exactly one child, so the caller's cast applies to the only view
        // the container holds.
        assertEquals(1, parent.getChildCount());
        return parent.getChildAt(0);
    }

    static View listItem(View list, int position) {
        // Treats the list's first child as the row of items and returns the item at that position.
        return ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildAt(position);
    }

    static int resId(ImageView view) {
        // The shadow drawable remembers the resource it was loaded from, which is how tests tell
        // which frame, sticker or overlay is set.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @After
    public void noFill() {
        // Both settings are static, so clearing them after every test keeps one test's ad fill
        // from reaching the next.
        NativeBannerAd.fill(null, null, null);
        InterstitialAd.setFill(false);
    }

    /**
     * A one-finger drag adds its offset to the translation; two fingers then set scale and
     * rotation from the change in the line between them.
     */
    @Test
    public void photosAreShownAndMovedScaledAndRotated() throws Exception {
        DualEditorActivity editor = startEditor();
        ImageView pic1 = editor.findViewById(R.id.pic1_image);
        assertEquals(RED, centreColour(pic1));
        assertEquals(BLUE, centreColour(editor.findViewById(R.id.pic2_image)));

        int[] c = centreOnScreen(pic1);
        touch(editor, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(editor, MotionEvent.ACTION_MOVE, c[0] + 30, c[1] + 20);
        touch(editor, MotionEvent.ACTION_UP, c[0] + 30, c[1] + 20);
        assertEquals(30, pic1.getTranslationX(), 0.01);
        assertEquals(20, pic1.getTranslationY(), 0.01);

        // Measured again because the first drag moved the view on screen.
        c = centreOnScreen(pic1);
        touch(editor, MotionEvent.ACTION_DOWN, c[0], c[1]);
        // The pointer index 1 in the action's index bits marks the second of the two pointers as
        // the finger that just went down.
        touch(editor, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c[0], c[1], c[0] + 20, c[1]);
        // The second finger goes twice as far, a quarter turn round the first.
        touch(editor, MotionEvent.ACTION_MOVE, c[0], c[1], c[0], c[1] + 40);
        // The line from finger one to finger two goes from (20, 0) to (0, 40). Its length doubles
        // from 20 to 40, giving scale 2, and its angle turns from 0 to 90 degrees, clockwise on
        // screen since y grows downward.
        assertEquals(2, pic1.getScaleX(), 0.01);
        assertEquals(2, pic1.getScaleY(), 0.01);
        assertEquals(90, pic1.getRotation(), 0.01);
    }

    /**
     * The four list buttons are pressed in turn, and the visibility of the lists is checked after
     * each press; the sequence pins down how the buttons interact.
     */
    @Test
    public void buttonsToggleTheirListsAndAFrameTapFramesTheCanvas() throws Exception {
        DualEditorActivity editor = startEditor();
        View frames = editor.findViewById(R.id.horizontal_frame_list);
        View stickers = editor.findViewById(R.id.horizontal_sticker_list);
        View overlays = editor.findViewById(R.id.overlayList);
        View filters = editor.findViewById(R.id.filterList);
        editor.findViewById(R.id.btn_frame).performClick();
        assertEquals(View.VISIBLE, frames.getVisibility());
        editor.findViewById(R.id.btn_overlay).performClick();
        assertEquals(View.VISIBLE, overlays.getVisibility());
        assertEquals(View.GONE, frames.getVisibility());
        editor.findViewById(R.id.btn_filter).performClick();
        assertEquals(View.VISIBLE, filters.getVisibility());
        assertEquals(View.GONE, overlays.getVisibility());
        // This second press of the frame button comes while the frame list is already hidden by
        // the overlay button, yet it leaves every list hidden, the frame list included.
        editor.findViewById(R.id.btn_frame).performClick();
        for (View list : new View[]{frames, stickers, overlays, filters})
            assertEquals(View.GONE, list.getVisibility());
        editor.findViewById(R.id.btn_sticker).performClick();
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals(View.GONE, frames.getVisibility());

        // A third press opens the frame list again; settle() lets it lay out before item positions
        // are read.
        editor.findViewById(R.id.btn_frame).performClick();
        settle();
        ViewGroup row = (ViewGroup) ((ViewGroup) frames).getChildAt(0);
        // There are 25 frame items. The second starts at or past the first one's right edge, so
        // items sit side by side and overflow to the right.
        assertEquals(25, row.getChildCount());
        assertTrue(row.getChildAt(1).getLeft() >= row.getChildAt(0).getRight());
        assertTrue(frames.canScrollHorizontally(1));
        row.getChildAt(1).performClick();
        // The tapped item's frame is shown stretched to fill the frame view.
        assertEquals(2131165347, resId(editor.frameImage));
        assertEquals(ImageView.ScaleType.FIT_XY, editor.frameImage.getScaleType());
    }

    @Test
    public void stickersAreAddedMovedResizedRotatedFlippedAndDeleted() throws Exception {
        DualEditorActivity editor = startEditor();
        View list = editor.findViewById(R.id.horizontal_sticker_list);
        editor.findViewById(R.id.btn_sticker).performClick();
        // Each tap on a sticker item adds one sticker, and its generated view id is appended to
        // editor.stickerIds.
        listItem(list, 0).performClick();
        listItem(list, 1).performClick();
        settle();
        FestivalStickerImageView first = editor.findViewById(editor.stickerIds.get(0));
        FestivalStickerImageView second = editor.findViewById(editor.stickerIds.get(1));
        assertTrue(first.getId() > 0 && second.getId() > 0);
        // The newer sticker is the canvas's last child, so it draws above the first.
        assertSame(second, editor.canvasLayout.getChildAt(editor.canvasLayout.getChildCount() - 1));
        assertEquals(2131165314, resId((ImageView) second.getChildAt(0)));
        // A canvas click followed by a click on the first sticker leaves only that sticker's extra
        // control showing.
        editor.canvasLayout.performClick();
        first.performClick();
        assertEquals(View.VISIBLE, first.getExtraControlView().getVisibility());
        assertEquals(View.INVISIBLE, second.getExtraControlView().getVisibility());

        // Dragging the body moves it.
        int[] c = centreOnScreen(second);
        touch(editor, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(editor, MotionEvent.ACTION_MOVE, c[0] - 100, c[1] + 10);
        touch(editor, MotionEvent.ACTION_UP, c[0] - 100, c[1] + 10);
        // The finger's offset (-100, 10) becomes the translation exactly, with no scaling of the
        // motion.
        assertEquals(-100, second.getTranslationX(), 0.01);
        assertEquals(10, second.getTranslationY(), 0.01);

        // Touching the first sticker selects it and hides the second one's handles.
        c = centreOnScreen(first);
        touch(editor, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(editor, MotionEvent.ACTION_UP, c[0], c[1]);
        assertSame(first, editor.selectedSticker);
        assertEquals(View.VISIBLE, first.getExtraControlView().getVisibility());
        assertEquals(View.INVISIBLE, second.getExtraControlView().getVisibility());

        // The bottom right handle, taken twice as far out and a quarter turn on, resizes and rotates.
        settle();
        int width = first.getWidth();
        c = centreOnScreen(first);
        int[] h = centreOnScreen(first.getChildAt(4));
        touch(editor, MotionEvent.ACTION_DOWN, h[0], h[1]);
        // The target is the centre plus the handle's offset, turned 90 degrees clockwise and
        // doubled. A handle 50 right of and 40 below the centre is dragged to 80 left of and 100
        // below it: twice the distance at a quarter turn.
        touch(editor, MotionEvent.ACTION_MOVE, c[0] - 2 * (h[1] - c[1]), c[1] + 2 * (h[0] - c[0]));
        touch(editor, MotionEvent.ACTION_UP, c[0] - 2 * (h[1] - c[1]), c[1] + 2 * (h[0] - c[0]));
        settle();
        assertEquals(2 * width, first.getWidth(), 2);
        assertEquals(90, first.getRotation(), 0.5);

        // Clicking the extra control mirrors the sticker's image horizontally, seen as a scale x
        // of -1 on child 0.
        first.getExtraControlView().performClick();
        assertEquals(-1, first.getChildAt(0).getScaleX(), 0);

        // A tap on the canvas hides every handle; the delete handle removes its sticker.
        editor.canvasLayout.performClick();
        assertEquals(View.INVISIBLE, first.getExtraControlView().getVisibility());
        assertEquals(View.INVISIBLE, first.getChildAt(2).getVisibility());
        // Child 2 is hidden too, but performClick still runs its listener, which removes the
        // sticker.
        first.getChildAt(2).performClick();
        assertNull(editor.canvasLayout.findViewById(first.getId()));
        // Only the first sticker leaves the canvas; the second is still found by its id.
        assertSame(second, editor.findViewById(second.getId()));
    }

    @Test
    public void anOverlayTapSetsThatOverlay() throws Exception {
        DualEditorActivity editor = startEditor();
        editor.findViewById(R.id.btn_overlay).performClick();
        settle();
        // Settled first, because findViewHolderForAdapterPosition returns null for items the list
        // has not laid out.
        android.support.v7.widget.RecyclerView overlays = editor.findViewById(R.id.overlayList);
        overlays.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping item 2 puts that overlay's drawable on the overlay image.
        assertEquals(2131165418, resId(editor.findViewById(R.id.image_overlay)));
    }

    @Test
    public void aFilterTapFiltersBothPhotos() throws Exception {
        DualEditorActivity editor = startEditor();
        editor.findViewById(R.id.btn_filter).performClick();
        settle();
        android.support.v7.widget.RecyclerView filters = editor.findViewById(R.id.filterList);
        // There are six filters. Thumbnail 0 shows photo one unfiltered, and thumbnail 4 shows it
        // through the LimeStutter filter.
        assertEquals(6, filters.getAdapter().getItemCount());
        assertEquals(RED, centreColour((ImageView) filters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.overlay_view)));
        assertEquals(filtered(RED), centreColour((ImageView) filters.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.overlay_view)));

        // Tapping filter 4 applies it to both photos, not only to photo one.
        filters.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(filtered(RED), centreColour(editor.findViewById(R.id.pic1_image)));
        assertEquals(filtered(BLUE), centreColour(editor.findViewById(R.id.pic2_image)));
        // The bitmap shown for photo one after filtering is 960 pixels wide, although the file
        // written was 120 pixels wide.
        assertEquals(960, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.pic1_image)).getDrawable()).getBitmap().getWidth());
    }

    /**
     * Runs the LimeStutter filter on a single pixel of the colour. Matching a solid photo's centre
     * this way relies on the filter treating each pixel by its colour alone.
     */
    static int filtered(int colour) {
        Bitmap one = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        one.eraseColor(colour);
        return SampleFilters.getLimeStutterFilter().processFilter(one).getPixel(0, 0);
    }

    @Test
    public void textDialogAddsATextStickerInTheChosenColourAndFont() throws Exception {
        DualEditorActivity editor = startEditor();
        editor.findViewById(R.id.btn_text).performClick();
        TextDialog dialog = (TextDialog) ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.text_dialog_edittext);
        // Whitespace-only text counts as empty: confirming sets an error on the field and keeps
        // the dialog open.
        field.setText("  ");
        dialog.findViewById(R.id.text_dialog_confirm_button).performClick();
        assertEquals("Please enter text.", field.getError().toString());
        assertTrue(dialog.isShowing());

        field.setText("Hello");
        Spinner fonts = dialog.findViewById(R.id.text_dialog_font_spinner);
        // Sixteen fonts are offered. Choosing item 3 changes the field's typeface once the
        // selection callback has run, hence settle().
        assertEquals(16, fonts.getAdapter().getCount());
        android.graphics.Typeface before = field.getTypeface();
        fonts.setSelection(3);
        settle();
        assertNotSame(before, field.getTypeface());

        // The colour preview opens the colour picker; its OK reopens the dialog with the picked colour.
        dialog.findViewById(R.id.text_dialog_preview).performClick();
        assertFalse(dialog.isShowing());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        int[] c = centreOnScreen(hue);
        // The down event is in the hue view's own coordinates, at its centre, and goes straight to
        // that view rather than through the window.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, hue.getWidth() / 2f, hue.getHeight() / 2f, 0);
        hue.dispatchTouchEvent(down);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // The picker's OK opens a new TextDialog that keeps the typed text and the font choice.
        TextDialog reopened = (TextDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, reopened);
        EditText kept = reopened.findViewById(R.id.text_dialog_edittext);
        assertEquals("Hello", kept.getText().toString());
        assertEquals(3, ((Spinner) reopened.findViewById(R.id.text_dialog_font_spinner)).getSelectedItemPosition());
        int colour = kept.getCurrentTextColor();
        // The picked hue must give a colour other than -12285748, the starting colour that the
        // cancel test expects back.
        assertNotEquals(-12285748, colour);

        reopened.findViewById(R.id.text_dialog_confirm_button).performClick();
        settle();
        assertFalse(reopened.isShowing());
        // The confirmed text becomes the first sticker, whose child 0 is the TextView showing it.
        FestivalStickerTextView sticker = editor.findViewById(editor.stickerIds.get(0));
        TextView text = (TextView) sticker.getChildAt(0);
        assertEquals("Hello", text.getText().toString());
        assertEquals(colour, text.getCurrentTextColor());
        assertNotSame(new TextView(editor).getTypeface(), text.getTypeface());
        // The text size is in pixels and must be at least 30 and under 500.
        assertTrue(text.getTextSize() >= 30 && text.getTextSize() < 500);
        // TextView turns a null text into an empty one.
        text.setText(null);
        assertEquals("", text.getText().toString());
        // Asking to show the controls still leaves this sticker's extra control gone.
        sticker.setControlItemsHidden(false);
        assertEquals(View.GONE, sticker.getExtraControlView().getVisibility());
    }

    @Test
    public void colourPickerCancelReopensTheDialogWithTheStartingColour() throws Exception {
        DualEditorActivity editor = startEditor();
        editor.findViewById(R.id.btn_text).performClick();
        TextDialog dialog = (TextDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text_dialog_edittext)).setText("Hi");
        dialog.findViewById(R.id.text_dialog_preview).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        TextDialog reopened = (TextDialog) ShadowDialog.getLatestDialog();
        EditText kept = reopened.findViewById(R.id.text_dialog_edittext);
        assertEquals("Hi", kept.getText().toString());
        // The picker's cancel reopens the dialog with the text kept and the starting colour
        // unchanged.
        assertEquals(-12285748, kept.getCurrentTextColor());
        reopened.findViewById(R.id.text_dialog_cancel_button).performClick();
        assertFalse(reopened.isShowing());
        // Cancelling the text dialog adds no sticker.
        assertTrue(editor.stickerIds.isEmpty());
    }

    @Test
    public void saveAsksForWritePermissionAndSavesOnlyOnGrant() throws Exception {
        DualEditorActivity editor = startEditor();
        ShadowActivity shadow = shadowOf(editor);
        editor.findViewById(R.id.btn_save).performClick();
        // Save asks for the permission under request code 6. After a denial nothing starts and the
        // editor stays open.
        assertEquals(6, answer(editor, false));
        settle();
        assertNull(shadow.getNextStartedActivity());
        assertFalse(editor.isFinishing());

        editor.findViewById(R.id.btn_save).performClick();
        // After the grant, the share screen starts only once the looper is settled, and then the
        // editor finishes.
        assertEquals(6, answer(editor, true));
        // With a network the interstitial is asked for first; the stand-in has no fill.
        assertNull(shadow.getNextStartedActivity());
        settle();
        assertEquals(SharePictureActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());

        // Exactly one image is written in the folder named Utils.appName in external storage, the
        // same size as the static trimmedBitmap.
        File[] saved = new File(Environment.getExternalStorageDirectory(), Utils.appName).listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(DualEditorActivity.trimmedBitmap.getWidth(), picture.getWidth());
        assertEquals(DualEditorActivity.trimmedBitmap.getHeight(), picture.getHeight());
        // The photos fill the canvas's width and leave transparent rows above and below.
        assertEquals(editor.canvasLayout.getWidth(), picture.getWidth());
        assertTrue(picture.getHeight() < editor.canvasLayout.getHeight());
        // The first broadcast the app sent asks the media scanner to index the file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void saveOpensTheShareScreenAtOnceWithoutANetworkAndAfterAShownAd() throws Exception {
        // Write permission is granted before start, so save goes ahead with no prompt, and fill
        // lets the interstitial load and show.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InterstitialAd.setFill(true);
        DualEditorActivity editor = startEditor();
        editor.findViewById(R.id.btn_save).performClick();
        // Running a single queued task does not start the share screen; after settling it has
        // started.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNull(shadowOf(editor).getNextStartedActivity());
        settle();
        assertEquals(SharePictureActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        editor = startEditor();
        ConnectivityManager connectivity = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the click starts the share screen at once, with no looper run.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals(SharePictureActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void galleryAsksReadPermissionAndItsPhotoReplacesPhotoOne() throws Exception {
        TestMedia media = TestMedia.install();
        // Row 7 is a 60x60 green image in bucket 1, named Pictures.
        media.add(7, 1, "Pictures", TestMedia.writeImage(new File(PICTURES, "green.png"), GREEN, 60, 60), 1);
        DualEditorActivity editor = startEditor();
        ShadowActivity shadow = shadowOf(editor);
        editor.findViewById(R.id.btn_gallery).performClick();
        // A denial asks again while the system still shows the prompt; then it stops asking.
        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // With the rationale flag set, a denial makes the activity ask again under code 5, which
        // the next answer handles.
        assertEquals(5, answer(editor, false));
        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        // With the flag cleared, a denial ends the asking and no picker opens.
        assertEquals(5, answer(editor, false));
        assertNull(shadow.getNextStartedActivity());
        // Empty arrays are what a cancelled request delivers, and the activity must take them
        // without throwing.
        editor.onRequestPermissionsResult(5, new String[0], new int[0]);
        editor.findViewById(R.id.btn_gallery).performClick();
        assertEquals(5, answer(editor, true));
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // After the grant, the system picker starts under request code 2.
        assertEquals(2, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        // The returned URI .../media/7 has four path segments, so TestMedia answers with row 7
        // only: photo one turns green while photo two stays blue.
        assertEquals(GREEN, centreColour(editor.findViewById(R.id.pic1_image)));
        assertEquals(BLUE, centreColour(editor.findViewById(R.id.pic2_image)));
        // A filter picked afterwards applies to the new photo one.
        editor.onFilterSelected(SampleFilters.getLimeStutterFilter());
        assertEquals(filtered(GREEN), centreColour(editor.findViewById(R.id.pic1_image)));
    }

    @Test
    public void cameraAsksItsPermissionsExplainsDenialsAndItsPhotoReplacesPhotoOne() throws Exception {
        TestMedia media = TestMedia.install();
        DualEditorActivity editor = startEditor();
        ShadowActivity shadow = shadowOf(editor);
        editor.findViewById(R.id.btn_camera).performClick();
        // The camera button asks for two permissions together, under request code 4.
        assertEquals(2, shadow.getLastRequestedPermission().requestedPermissions.length);
        assertEquals(4, answer(editor, false));
        // Without the rationale flag, a denial only shows this toast.
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());

        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        editor.findViewById(R.id.btn_camera).performClick();
        assertEquals(4, answer(editor, false));
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        // Write is granted before OK, so the repeated request names only the permission still
        // missing.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // OK asks again, for what is still missing.
        assertEquals(1, shadow.getLastRequestedPermission().requestedPermissions.length);
        assertEquals(4, answer(editor, true));
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(1, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture intent carries the content URI where the camera app is to write its photo.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // The system recreates the editor while the camera app is in front.
        Bundle state = new Bundle();
        // The saved state is handed to a new editor built with the same intent; the camera result
        // must still land in that new editor.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(editor, state);
        editor = Robolectric.buildActivity(DualEditorActivity.class, editor.getIntent()).setup(state).get();
        shadow = shadowOf(editor);

        // The camera app writes its photo where the media store row says.
        String path = TestMedia.writeImage(new File(PICTURES, "camera.png"), GREEN, 50, 70);
        // The row id is taken from the output URI's last segment, so a query on that URI finds
        // this file.
        media.add(Long.parseLong(output.getLastPathSegment()), 2, "Camera", path, 2);
        // The result carries no data intent, so the photo can only be found through the output URI
        // known from before recreation.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(GREEN, centreColour(editor.findViewById(R.id.pic1_image)));
    }

    @Test
    public void bannerFallsBackToAdMobWithoutFillAndShowsTheNativeAdWithIt() throws Exception {
        DualEditorActivity editor = startEditor();
        // With no native fill, the container holds a single AdView.
        assertTrue(onlyChild((NativeAdLayout) editor.findViewById(R.id.native_ad_container)) instanceof AdView);

        // Setting native fill before starting a second editor makes its banner show the native ad
        // instead.
        NativeBannerAd.fill("Advertiser", "Liked by friends", "Install");
        editor = startEditor();
        LinearLayout banner = (LinearLayout) onlyChild((NativeAdLayout) editor.findViewById(R.id.native_ad_container));
        assertEquals("Advertiser", ((TextView) banner.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Liked by friends", ((TextView) banner.findViewById(R.id.native_ad_social_context)).getText().toString());
        // The sponsored label's text is not one of the fill's values.
        assertEquals("Sponsored", ((TextView) banner.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        Button action = banner.findViewById(R.id.native_ad_call_to_action);
        assertEquals("Install", action.getText().toString());
        assertEquals(View.VISIBLE, action.getVisibility());

        // The cross button finishes the editor.
        editor.findViewById(R.id.btn_cross).performClick();
        assertTrue(editor.isFinishing());
    }
}
