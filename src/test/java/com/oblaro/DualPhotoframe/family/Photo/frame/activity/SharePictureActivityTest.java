/*
 * Tests the share screen that the editor's save opens: it shows the saved bitmap, shares it
 * through a chooser with a content uri, and lists services fetched in the background from
 * Utils.serverUrl. Each test points that static url at a local ServicesServer, and
 * restoreServerUrl puts back the value captured when the instance was made and clears
 * FileProvider's static path cache. saveAndShare goes from granted storage permission through the
 * editor's save button to the share activity it starts. services polls that list until the
 * background answer is shown. One test checks sharing, the list and opening a service with and
 * without an app for it; the other checks a server that is down.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.activity;

import static com.oblaro.DualPhotoframe.family.Photo.frame.activity.DualEditorActivityTest.grant;
import static com.oblaro.DualPhotoframe.family.Photo.frame.activity.DualEditorActivityTest.settle;
import static com.oblaro.DualPhotoframe.family.Photo.frame.activity.DualEditorActivityTest.startEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblaro.DualPhotoframe.family.Photo.frame.R;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

import servicehost.ServicesServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharePictureActivityTest {
    /**
     * JUnit makes a new instance for each test, so this holds Utils.serverUrl as it was before the
     * test changed it.
     */
    private final String configuredUrl = Utils.serverUrl;

    @After
    public void restoreServerUrl() throws Exception {
        Utils.serverUrl = configuredUrl;
        // FileProvider keeps the paths it found in a static; each test has its own app folders.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    /** Saves from the editor and opens the share screen it starts. */
    static SharePictureActivity saveAndShare() throws Exception {
        // Storage permission is granted before the editor starts; the save button must then start
        // the share screen, and the intent taken from the editor's shadow is what
        // SharePictureActivity is built with.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DualEditorActivity editor = startEditor();
        editor.findViewById(R.id.btn_save).performClick();
        settle();
        Intent share = shadowOf(editor).getNextStartedActivity();
        return Robolectric.buildActivity(SharePictureActivity.class, share).setup().get();
    }

    static Intent started() {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next start,
        // or null when nothing more was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the background request to come back to the main thread. */
    static RecyclerView.Adapter services(SharePictureActivity share, int expected) throws InterruptedException {
        RecyclerView list = share.findViewById(R.id.services_list);
        // Polls up to 100 times, 50 ms apart (about 5 s), settling each time so the answer posted
        // to the main thread is applied; if the count never comes, as with expected 1 in the
        // down-server test, the whole wait runs and the adapter is returned anyway.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != expected; i++) {
            Thread.sleep(50);
            settle();
        }
        // A last pause and settle after the count matched lets a later change still show before
        // the caller checks.
        Thread.sleep(200);
        settle();
        return list.getAdapter();
    }

    @Test
    public void showsAndSharesThePictureAndListsTheServerServices() throws Exception {
        ServicesServer server = new ServicesServer(0);
        try {
            Utils.serverUrl = server.servicesUrl();
            SharePictureActivity share = saveAndShare();
            ImageView picture = share.findViewById(R.id.share_image);
            // assertSame means the screen shows the editor's trimmedBitmap object itself, not a
            // decoded copy.
            assertSame(DualEditorActivity.trimmedBitmap, ((BitmapDrawable) picture.getDrawable()).getBitmap());

            share.findViewById(R.id.btn_share).performClick();
            // Sharing starts a chooser wrapping an ACTION_SEND whose EXTRA_STREAM uri the app's
            // own content resolver can open; the decoded image has the width of trimmedBitmap.
            Intent chooser = started();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            try (InputStream in = share.getContentResolver().openInputStream(uri)) {
                assertEquals(DualEditorActivity.trimmedBitmap.getWidth(), BitmapFactory.decodeStream(in).getWidth());
            }

            // The server answers with three services, and the row at position 1 is labelled Photo
            // Editor.
            assertEquals(3, services(share, 3).getItemCount());
            RecyclerView list = share.findViewById(R.id.services_list);
            assertEquals("Photo Editor", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                    .findViewById(R.id.service_label)).getText().toString());
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent open = started();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            // Tapping a service opens its page: the services url with /services replaced by
            // /app/1, so an url ending in /services becomes one ending in /app/1.
            assertEquals(Uri.parse(server.servicesUrl().replace("/services", "/app/1")), open.getData());

            // With no app for the url, a tap tells so and the screen stays.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            // With checkActivities(true), Robolectric throws ActivityNotFoundException for an
            // intent that no activity resolves; the screen catches it, so only the toast appears.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals("No app can open " + open.getData(), ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void aServerThatIsDownLeavesTheListEmpty() throws Exception {
        ServicesServer server = new ServicesServer(0);
        // The url points at a server that is stopped before the screen opens, so the services
        // request fails.
        Utils.serverUrl = server.servicesUrl();
        server.stop();
        SharePictureActivity share = saveAndShare();
        // Expected 1 is never reached, so services waits its full 5 s; a count still at 0 after
        // that shows the failed request added nothing.
        assertEquals(0, services(share, 1).getItemCount());
        // Sharing does not depend on the services list: the chooser still starts.
        share.findViewById(R.id.btn_share).performClick();
        assertNotNull(started());
    }
}
