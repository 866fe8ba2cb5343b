/*
 * Shows the picture from the static DualEditorActivity.trimmedBitmap, which has to be set before
 * this activity starts. The share button writes that bitmap as a JPEG into the app cache and
 * offers a FileProvider content URI through the system chooser. At the same time, a background
 * thread fetches a JSON array from Utils.serverUrl, turns each object into a ServiceModel, and
 * hands the list to ServiceAdapter on the UI thread.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.oblaro.DualPhotoframe.family.Photo.frame.R;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.Utils;
import com.oblaro.DualPhotoframe.family.Photo.frame.adapter.ServiceAdapter;
import com.oblaro.DualPhotoframe.family.Photo.frame.model.ServiceModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picture the editor saved, shares it with other apps, and lists the services that the
 * server at Utils.serverUrl names.
 */
public class SharePictureActivity extends AppCompatActivity implements View.OnClickListener {

    private ServiceAdapter serviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_picture);
        ImageView picture = findViewById(R.id.share_image);
        // The picture comes through a static field, not through the intent that started this
        // activity.
        picture.setImageBitmap(DualEditorActivity.trimmedBitmap);
        findViewById(R.id.btn_share).setOnClickListener(this);
        RecyclerView servicesList = findViewById(R.id.services_list);
        servicesList.setLayoutManager(new LinearLayoutManager(this));
        serviceAdapter = new ServiceAdapter(this);
        servicesList.setAdapter(serviceAdapter);
        // The download runs off the main thread, where Android forbids network calls. The result
        // goes back through runOnUiThread because the adapter may only be changed on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ServiceModel> services = loadServices();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        serviceAdapter.setServices(services);
                    }
                });
            }
        }).start();
    }

    /** The services the server lists; none when it can't be reached or answers badly. */
    private static List<ServiceModel> loadServices() {
        List<ServiceModel> services = new ArrayList<>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Utils.serverUrl).openConnection();
            // Both timeouts are 10 seconds. A stalled server ends in an exception, which the catch
            // below turns into an empty list.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // With a non-empty buffer, read returns -1 at the end of the stream and never 0,
                // so the loop stops only at the end.
                for (int n; (n = in.read(buffer)) > 0; )
                    body.write(buffer, 0, n);
            }
            // The body must be a JSON array of objects with string fields label, url and icon_url;
            // getString throws when a key is missing.
            JSONArray array = new JSONArray(body.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject service = array.getJSONObject(i);
                services.add(new ServiceModel(service.getString("label"), service.getString("url"),
                        service.getString("icon_url")));
            }
        } catch (Exception e) {
            Log.e("SharePictureActivity", "services not loaded", e);
            // Example: if the third object lacks icon_url, the first two services already added
            // are dropped too, so a partly bad answer lists nothing.
            services.clear();
        }
        return services;
    }

    /** The share button: the picture goes to the app the user chooses. */
    @Override
    public void onClick(View v) {
        try {
            File folder = new File(getCacheDir(), "shared");
            folder.mkdirs();
            // The file name is fixed, so each share overwrites the file from the one before.
            File file = new File(folder, "picture.jpeg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                DualEditorActivity.trimmedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // The authority must match a FileProvider declared as the package name plus
            // ".fileprovider", with the cache's shared folder among its paths, or getUriForFile
            // throws.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // This lets the receiving app open the content URI without holding any storage
            // permission.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share picture"));
        } catch (Exception e) {
            // A failure is only logged, and the user sees no message.
            Log.e("SharePictureActivity", "picture not shared", e);
        }
    }
}
