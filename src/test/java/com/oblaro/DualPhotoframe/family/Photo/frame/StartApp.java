/*
 * Starts the app's launcher activity in Robolectric with three solid-colour photos in its gallery
 * and a local ServicesServer, lets it run for about a second, then draws its window into a PNG.
 * The server URL goes into the static Utils.serverUrl, and the media provider is installed before
 * launch, so both are in place before any lifecycle code of the activity runs.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import servicehost.ServicesServer;

/**
 * README's start command: starts the manifest's launcher activity on a phone (Robolectric) whose
 * gallery holds a few photos, with Utils.serverUrl pointed at the services stand-in, and saves a
 * screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ServicesServer services = new ServicesServer(0);
        Utils.serverUrl = services.servicesUrl();
        TestMedia media = TestMedia.install();
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        int[] colours = {0xFFE53935, 0xFF1E88E5, 0xFF43A047};
        // Photo 0 goes to DCIM/Camera as bucket 1, and photos 1 and 2 go to Pictures as bucket 2,
        // each 200x150. Modified times run 10, 9, 8, so photo 0 is the newest.
        for (int i = 0; i < colours.length; i++)
            media.add(i, i == 0 ? 1 : 2, i == 0 ? "Camera" : "Pictures",
                    TestMedia.writeImage(new File(i == 0 ? camera : pictures, "photo" + i + ".png"), colours[i], 200, 150), 10 - i);
        // Granted before launch, so the app's permission checks already report read access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is loaded by name from the manifest's launch intent. setup() then
        // takes it through create, start, resume and visible in one call.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Twenty rounds of a real 50 ms sleep and a 50 ms idle: the sleeps let background threads
        // finish and post back, and the idles run those posts on the main looper and move its
        // clock, one second in all.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. Native graphics mode makes the draw
        // render real pixels.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File("target/screenshot.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + activity.getClass().getSimpleName() + ": " + file);
        services.stop();
    }
}
