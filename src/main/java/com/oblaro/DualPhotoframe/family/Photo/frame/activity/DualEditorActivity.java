/*
 * Edits a pair of pictures on one canvas. onCreate decodes the two images named by the launch
 * intent into views given a MultiTouchListener, and builds the frame, sticker, overlay and filter
 * pickers that onClick shows and hides. Image and text stickers are added to canvasLayout with
 * random positive ids collected in stickerIds, and deselectAllStickers walks that list to hide
 * their controls before saves and most button taps. Saving trims the rendered canvas into the
 * static trimmedBitmap, writes it as a JPEG and moves to SharePictureActivity, after an
 * interstitial ad when a network is available. Camera and gallery results replace only the first
 * picture, and every permission request returns through onRequestPermissionsResult by request
 * code.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.oblaro.DualPhotoframe.family.Photo.frame.R;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.MultiTouchListener;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.TextDialog;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.ThumbnailsManager;
import com.oblaro.DualPhotoframe.family.Photo.frame.Utils.Utils;
import com.oblaro.DualPhotoframe.family.Photo.frame.adapter.FestivalStickerAdapter;
import com.oblaro.DualPhotoframe.family.Photo.frame.adapter.FilterAdapter;
import com.oblaro.DualPhotoframe.family.Photo.frame.adapter.OverlayAdapter;
import com.oblaro.DualPhotoframe.family.Photo.frame.adapter.PhotoFrameAdapter;
import com.oblaro.DualPhotoframe.family.Photo.frame.listner.OnStickerClickListner;
import com.oblaro.DualPhotoframe.family.Photo.frame.listner.ThumbnailCallback;
import com.oblaro.DualPhotoframe.family.Photo.frame.model.PhotoFrameModel;
import com.oblaro.DualPhotoframe.family.Photo.frame.model.ThumbnailItem;
import com.oblaro.DualPhotoframe.family.Photo.frame.views.FestivalStickerImageView;
import com.oblaro.DualPhotoframe.family.Photo.frame.views.FestivalStickerTextView;
import com.oblaro.DualPhotoframe.family.Photo.frame.views.HorizontalListView;
import com.zomato.photofilters.SampleFilters;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

public class DualEditorActivity extends AppCompatActivity implements View.OnClickListener, OnStickerClickListner, ThumbnailCallback {

    /**
     * Implemented only by textCallback, which every TextDialog opened here receives.
     * addTextSticker places finished text on the canvas, and pickTextColor detours through a
     * colour picker that reopens the dialog with the text and font kept.
     */
    public interface AddText {
        void addTextSticker(String text, int colorCode, String fontName);

        void pickTextColor(String text, String fontName);
    }

    /**
     * Set by saveAndOpenShare to the trimmed canvas just before SharePictureActivity starts. As a
     * static field it stays set after this activity finishes, until the next save overwrites it.
     */
    public static Bitmap trimmedBitmap;

    private String pic1Path;
    private String pic2Path;
    /**
     * Read from the launch intent's "index" extra in onCreate.
     */
    private int selectedIndex = 0;

    private ImageView pic1View, pic2View;
    private ImageView closeButton;
    private ImageView saveButton;
    /**
     * Unfiltered full-size pictures decoded from files. Filters and thumbnails are built from
     * these, and camera or gallery results replace only pic1Bitmap.
     */
    private Bitmap pic1Bitmap, pic2Bitmap;

    FrameLayout canvasLayout;

    /**
     * Non-cancelable progress dialog shown while an interstitial loads; onAdLoaded and onError are
     * what cancel it.
     */
    ProgressDialog loadingDialog;
    private HorizontalListView frameList, stickerList;
    ImageView frameImage;

    ArrayList<PhotoFrameModel> photoFrames;
    ArrayList<Integer> stickerResIds;
    private PhotoFrameAdapter photoFrameAdapter;

    private LinearLayout stickerButton;
    private LinearLayout frameButton;
    private LinearLayout cameraButton;
    private LinearLayout galleryButton;

    private LinearLayout overlayButton;
    private LinearLayout filterButton;
    private LinearLayout textButton;

    /**
     * File path of the last picture picked from the gallery, set in onActivityResult.
     */
    private String galleryPath;

    private RecyclerView overlayRecycler;
    private OverlayAdapter overlayAdapter;
    ArrayList<Integer> overlayResIds;

    private FilterAdapter filterAdapter;
    private RecyclerView filterRecycler;
    private List<ThumbnailItem> thumbnailItems;

    /**
     * MediaStore row created by openCamera for the camera to write into. onActivityResult reads it
     * back, and onSaveInstanceState and onCreate carry it across recreation.
     */
    private Uri captureUri;

    private Bundle resultExtras;

    private FestivalStickerAdapter stickerAdapter;

    private SharedPreferences preferences;

    private Activity activity;

    /**
     * Last image sticker added or clicked; set to null when a text sticker is clicked.
     */
    FestivalStickerImageView selectedSticker;
    InterstitialAd interstitialAd;

    int textStickerId;

    int stickerId;

    /**
     * Ids of every image and text sticker view added to canvasLayout. deselectAllStickers finds
     * each view again through canvasLayout.findViewById, so a sticker whose id is missing here
     * keeps its controls showing.
     */
    ArrayList<Integer> stickerIds = new ArrayList<Integer>();
    int stickerResId;

    /**
     * A true flag means the next tap on that list's button opens the list and sets the flag false.
     * A tap while it is false hides all four lists and sets all four flags back to true.
     */
    private Boolean frameListOpen = true;
    private Boolean stickerListOpen = true;
    private Boolean filterListOpen = true;
    private Boolean overlayListOpen = true;

    AddText textCallback = new AddText() {
        @Override
        public void addTextSticker(String text, int colorCode, String fontName) {
            FestivalStickerTextView stickerText = new FestivalStickerTextView(DualEditorActivity.this, DualEditorActivity.this);
            stickerText.setText(text);
            canvasLayout.addView(stickerText);
            stickerText.setTextColor(colorCode);
            stickerText.applyFont(fontName);
            // The id lets deselectAllStickers find this view again through stickerIds; for
            // example, nextInt() returning -905 gives the id 905.
            textStickerId = new Random().nextInt();
            // make the random view id positive
            if (textStickerId < 0)
                textStickerId = -textStickerId;
            stickerText.setId(textStickerId);
            stickerIds.add(textStickerId);
        }

        @Override
        public void pickTextColor(String text, String fontName) {
            // Both listener callbacks reopen TextDialog with the same text and font.
            // onCancel passes the starting colour again, and onOk passes the picked colour.
            AmbilWarnaDialog dialogColor = new AmbilWarnaDialog(activity, -12285748, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onCancel(AmbilWarnaDialog dialog) {
                    new TextDialog(DualEditorActivity.this, textCallback, -12285748, text, fontName).show();
                }

                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {
                    new TextDialog(DualEditorActivity.this, textCallback, color, text, fontName).show();
                }
            });
            dialogColor.show();
        }
    };

    // Captures the canvas and crops away the transparent border around its content.
    private Bitmap captureTrimmedBitmap() {
        // The drawing cache renders canvasLayout together with all of its child views into one
        // bitmap. Caching is switched back off once that bitmap has been made.
        canvasLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        canvasLayout.setDrawingCacheEnabled(false);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // left and top start at the far edges, and right and bottom at the full size, so the first
        // non-transparent pixel shrinks all four. right and bottom are margins measured inward
        // from the right and bottom edges, not coordinates.
        int left = w;
        int right = left;
        int bottom = h;
        int top = h;
        // Every pixel is read with getPixel, and only the packed value 0, fully transparent black,
        // counts as empty. For w=100 and h=80, with content spanning x 10..89 and y 5..74, the
        // margins end as left 10, right 100-89-1=10, top 5 and bottom 80-74-1=5.
        for (int x = 0; x < w; ++x) {
            for (int y = 0; y < h; ++y) {
                if (bitmap.getPixel(x, y) != 0) {
                    if (x < left)
                        left = x;
                    if ((w - x - 1) < right)
                        right = (w - x - 1);
                    if (y < top)
                        top = y;
                    if ((h - y - 1) < bottom)
                        bottom = (h - y - 1);
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // The crop keeps the content box: with those margins it starts at (10, 5) and is 100-10-10
        // = 80 wide and 80-5-5 = 70 high.
        return Bitmap.createBitmap(bitmap, left, top, w - left - right, h - top - bottom);
    }

    /**
     * Resizes so the longer side is 960 pixels and the other side follows by integer division:
     * 4000x3000 becomes 960x720, 1080x1920 becomes 540x960, and a square becomes 960x960. Smaller
     * pictures are enlarged the same way, and the false argument turns off bilinear filtering.
     */
    private static Bitmap scaleBitmap(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        int nw, nh;
        if (width > height) {
            nw = 960;
            nh = height * 960 / width;

        } else {
            nh = 960;
            nw = width * 960 / height;

        }
        return Bitmap.createScaledBitmap(bm, nw, nh, false);
    }

    static {
        // Loads the native library used by the photofilters image processors when this class is
        // first loaded, before any filter can run.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Turns the URI strings passed in as pic1 and pic2 into file paths for BitmapFactory. When the
     * content resolver returns a cursor, the first row's MediaStore DATA column is used; when it
     * returns null, the URI's own path is used instead.
     */
    private String resolvePath(String path) {
        Uri uri = Uri.parse(path);
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null)
            return uri.getPath();
        cursor.moveToFirst();
        String dataPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();
        return dataPath;
    }

    /**
     * Captures and saves the canvas, then always ends on SharePictureActivity and finishes this
     * editor. Offline this happens at once; online it happens through the ad listener, after the
     * ad is dismissed or when it fails to load.
     */
    private void saveAndOpenShare() {
        Log.v("TAG", "saveImageInCache is called");
        // The caller deselects every sticker first, so no control items appear in the captured
        // image.
        trimmedBitmap = captureTrimmedBitmap();
        saveBitmapToFile(trimmedBitmap);
        if (isNetworkAvailable()) {
            // An ad left from an earlier save attempt in this activity is destroyed and replaced.
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
            // The user cannot dismiss this dialog; it stays up until onAdLoaded or onError cancels
            // it.
            loadingDialog.show();
            interstitialAd = new InterstitialAd(this, Utils.fbAdIdFirst);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    startActivity(new Intent(DualEditorActivity.this, SharePictureActivity.class));
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    loadingDialog.cancel();
                    startActivity(new Intent(DualEditorActivity.this, SharePictureActivity.class));
                    finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    loadingDialog.cancel();
                    // Once shown, the ad's dismissal reaches onInterstitialDismissed, which opens
                    // the share screen.
                    interstitialAd.show();

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            interstitialAd.setAdListener(interstitialAdListener);
            interstitialAd.loadAd();
        } else {
            startActivity(new Intent(DualEditorActivity.this, SharePictureActivity.class));
            finish();
        }
    }

    /**
     * Writes a JPEG at quality 100 into a folder named Utils.appName under the external storage
     * root. The file name has one-second resolution, so two saves within the same second share a
     * name. A failure is printed and told in a toast, and the caller carries on to the share screen
     * either way.
     */
    private void saveBitmapToFile(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        // Saves go under the external storage root, not app-private storage, which is why onClick
        // checks WRITE_EXTERNAL_STORAGE before saving.
        File extStore = Environment.getExternalStorageDirectory();
        File myPath = new File(extStore.getAbsolutePath() + "/" + Utils.appName);
        // mkdirs returns false when the folder already exists. Its result is ignored, and if the
        // folder cannot be made, opening the stream below fails into the catch.
        myPath.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = timeStamp + ".jpeg";
        File newFile = new File(myPath, fileName);
        newFile.renameTo(newFile);
        String fileUri = "file://" + extStore.getAbsolutePath() + "/" + Utils.appName + "/" + fileName;
        String filePath = extStore.getAbsolutePath() + "/" + Utils.appName + "/" + fileName;
        Log.d("cache uri=", fileUri);
        try {
            FileOutputStream outStream = new FileOutputStream(newFile);

            // JPEG has no alpha channel, so any transparent pixels left inside the crop lose their
            // transparency in the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

            outStream.flush();
            outStream.close();
            // Asks the media scanner to index the new file so it appears in the MediaStore and in
            // gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Picture not saved", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A network that is still connecting also counts as available.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network yields null, which is treated the same as a disconnected one.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    /**
     * Hides the control items of every sticker listed in stickerIds. An id whose view is no longer
     * under canvasLayout gives null, which fails both instanceof checks and is skipped.
     */
    private void deselectAllStickers() {
        View v;
        for (int i = 0; i < stickerIds.size(); i++) {
            v = canvasLayout.findViewById(stickerIds.get(i));
            if (v instanceof FestivalStickerImageView)
                ((FestivalStickerImageView) v).setControlItemsHidden(true);
            if (v instanceof FestivalStickerTextView)
                ((FestivalStickerTextView) v).setControlItemsHidden(true);
        }
    }

    /**
     * Returns true only when camera and storage write are both already granted. Otherwise it
     * requests just the missing ones with code 4 and returns false, and onRequestPermissionsResult
     * case 4 opens the camera once both are granted. PermissionDialogClickListener also calls it
     * from the dialog's OK button.
     */
    final boolean checkCameraPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(DualEditorActivity.this, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(DualEditorActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final List<String> permission = new ArrayList<>();
        if (storagePermission != PackageManager.PERMISSION_GRANTED)
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED)
            permission.add(Manifest.permission.CAMERA);

        if (!permission.isEmpty()) {
            ActivityCompat.requestPermissions(DualEditorActivity.this, permission.toArray(new String[permission.size()]), 4);
            return false;
        }
        return true;
    }

    private void pickImageFromGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 2 routes the picked image to onActivityResult, which replaces the first
        // picture with it.
        startActivityForResult(galleryIntent, 2);
    }

    private void openCamera() {
        ContentValues values = new ContentValues();
        // An empty MediaStore image row is inserted first, and its URI is handed to the camera as
        // EXTRA_OUTPUT so the full-size photo is written into that row. Request code 1 then lets
        // onActivityResult read the row's file path.
        captureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        startActivityForResult(cameraIntent, 1);
    }

    /**
     * Only an image sticker becomes selectedSticker. Clicking a text sticker clears the field.
     */
    @Override
    public final void onStickerClick(View v, int i) {
        Log.d("Sticke Clicked", "Id : " + v.getId() + " : " + i);
        // Deselecting everything first leaves at most one sticker with visible controls, the one
        // just clicked.
        deselectAllStickers();
        if (v instanceof FestivalStickerImageView) {
            ((FestivalStickerImageView) v).setControlItemsHidden(false);
            selectedSticker = ((FestivalStickerImageView) v);
        }
        if (v instanceof FestivalStickerTextView) {
            ((FestivalStickerTextView) v).setControlItemsHidden(false);
            selectedSticker = null;
        }
    }

    /**
     * Each filter starts again from pic1Bitmap and pic2Bitmap run through scaleBitmap, not from
     * the image on screen, so choosing a second filter replaces the first instead of stacking on
     * it. Both views end up with 960 pixels on the longer side.
     */
    @Override
    public final void onFilterSelected(Filter photoFilter) {
        pic1View.setImageBitmap(photoFilter.processFilter(scaleBitmap(pic1Bitmap)));
        pic2View.setImageBitmap(photoFilter.processFilter(scaleBitmap(pic2Bitmap)));
    }

    /**
     * Only RESULT_OK is handled; a cancelled camera, gallery or other result leaves everything
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Reads the file path of the MediaStore row that openCamera inserted and the
                    // camera filled, then decodes it at full size into the first picture only.
                    String[] projection = new String[]{
                            MediaStore.Images.ImageColumns._ID,
                            MediaStore.Images.ImageColumns.ORIENTATION,
                            MediaStore.Images.ImageColumns.DATA
                    };
                    Cursor cursor = getContentResolver().query(captureUri,
                            projection,
                            null, null, null);
                    cursor.moveToFirst();
                    String capturedImageFilePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    cursor.close();
                    pic1Bitmap = BitmapFactory.decodeFile(capturedImageFilePath);
                    pic1View.setImageBitmap(pic1Bitmap);
                    break;
                case 2:
                    // Utils.getPathFromUri maps the picked content URI to a file path for
                    // decodeFile; again, only the first picture changes.
                    galleryPath = Utils.getPathFromUri(DualEditorActivity.this, data.getData());
                    pic1Bitmap = BitmapFactory.decodeFile(galleryPath);
                    pic1View.setImageBitmap(pic1Bitmap);
                    break;
                // Request code 20 returns extras with a "ToHome" flag; when it is true, this
                // editor finishes too.
                case 20:
                    resultExtras = data.getExtras();
                    if (resultExtras.getBoolean("ToHome")) {
                        finish();
                    }
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Every branch except close first hides all sticker
     * controls, so a tap outside a sticker, including on canvasLayout itself, deselects it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cross:
                finish();
                break;
            case R.id.btn_save:
                deselectAllStickers();
                // Below Android M, storage permission is granted at install, so the save runs at
                // once. From M on, a missing write permission is requested with code 6, and
                // onRequestPermissionsResult case 6 runs the save once it is granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    saveAndOpenShare();
                } else {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                    } else {
                        saveAndOpenShare();
                    }
                }
                break;
            case R.id.canvas_image:
                deselectAllStickers();
                break;
            case R.id.btn_frame:
                deselectAllStickers();
                // With the flag true, the sticker list is hidden and the frame list shown. With it
                // false, all four lists close and every flag resets to true, so the next tap on
                // any list button opens its list.
                if (frameListOpen) {
                    stickerList.setVisibility(View.GONE);
                    frameList.setVisibility(View.VISIBLE);
                    frameListOpen = false;
                } else {
                    stickerList.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);
                    overlayRecycler.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.GONE);
                    stickerListOpen = true;
                    frameListOpen = true;
                    filterListOpen = true;
                    overlayListOpen = true;
                }

                break;
            case R.id.btn_sticker:
                deselectAllStickers();
                if (stickerListOpen) {
                    stickerList.setVisibility(View.VISIBLE);
                    frameList.setVisibility(View.GONE);
                    stickerListOpen = false;
                } else {
                    stickerList.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);
                    overlayRecycler.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.GONE);
                    stickerListOpen = true;
                    frameListOpen = true;
                    filterListOpen = true;
                    overlayListOpen = true;
                }

                break;
            case R.id.btn_overlay:
                deselectAllStickers();
                if (overlayListOpen) {
                    stickerList.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);
                    overlayRecycler.setVisibility(View.VISIBLE);
                    overlayListOpen = false;
                } else {
                    overlayRecycler.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);
                    stickerListOpen = true;
                    frameListOpen = true;
                    filterListOpen = true;
                    overlayListOpen = true;
                }
                break;
            case R.id.btn_text:
                deselectAllStickers();
                stickerList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                overlayRecycler.setVisibility(View.GONE);
                filterRecycler.setVisibility(View.GONE);
                stickerListOpen = true;
                frameListOpen = true;
                filterListOpen = true;
                overlayListOpen = true;
                // Text entry closes every list and resets all four flags before opening an empty
                // TextDialog wired to textCallback.
                new TextDialog(this, "", textCallback).show();
                break;
            case R.id.btn_filter:
                deselectAllStickers();
                if (filterListOpen) {
                    stickerList.setVisibility(View.GONE);
                    filterListOpen = false;
                    frameList.setVisibility(View.GONE);
                    overlayRecycler.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.VISIBLE);
                } else {
                    filterRecycler.setVisibility(View.GONE);
                    overlayRecycler.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);
                    stickerListOpen = true;
                    frameListOpen = true;
                    filterListOpen = true;
                    overlayListOpen = true;
                }
                break;
            case R.id.btn_gallery:
                // The sticker list is made INVISIBLE, which keeps its layout space, while the
                // frame list is removed with GONE.
                stickerList.setVisibility(View.INVISIBLE);
                frameList.setVisibility(View.GONE);
                deselectAllStickers();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    pickImageFromGallery();
                } else {
                    // Read permission is requested with code 5, and onRequestPermissionsResult
                    // case 5 opens the picker once it is granted.
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        pickImageFromGallery();
                    } else {
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                    }
                }
                break;
            case R.id.btn_camera:
                stickerList.setVisibility(View.INVISIBLE);
                frameList.setVisibility(View.GONE);
                deselectAllStickers();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    openCamera();
                } else {
                    // checkCameraPermissions returns false while it is requesting; in that case
                    // the camera is opened from onRequestPermissionsResult case 4 instead.
                    if (checkCameraPermissions()) {
                        openCamera();
                    }
                }
                break;
        }
    }

    /**
     * The launch intent must carry extras, because getExtras() is used without a null check:
     * "index", plus "pic1" and "pic2" as image URI strings. The status bar colour is set on the
     * window before super.onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_create);
        NativeAdLayout adContainer = findViewById(R.id.native_ad_container);
        new Utils().loadNativeBannerAd(DualEditorActivity.this, adContainer);
        pic1View = findViewById(R.id.pic1_image);
        pic1View.setOnTouchListener(new MultiTouchListener());
        pic2View = findViewById(R.id.pic2_image);
        pic2View.setOnTouchListener(new MultiTouchListener());
        frameImage = findViewById(R.id.frameImage);
        if (savedInstanceState != null)
            captureUri = savedInstanceState.getParcelable("captureUri");
        Intent intent = getIntent();
        selectedIndex = intent.getExtras().getInt("index");
        pic1Path = intent.getExtras().getString("pic1");
        pic2Path = intent.getExtras().getString("pic2");
        // Both pictures are decoded at full size; filters later work on scaled versions made by
        // scaleBitmap.
        pic1Bitmap = BitmapFactory.decodeFile(resolvePath(pic1Path));
        pic2Bitmap = BitmapFactory.decodeFile(resolvePath(pic2Path));
        pic1View.setImageBitmap(pic1Bitmap);
        pic2View.setImageBitmap(pic2Bitmap);
        canvasLayout = findViewById(R.id.canvas_image);
        closeButton = findViewById(R.id.btn_cross);
        closeButton.setOnClickListener(this);
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        galleryButton = findViewById(R.id.btn_gallery);
        galleryButton.setOnClickListener(this);
        cameraButton = findViewById(R.id.btn_camera);
        cameraButton.setOnClickListener(this);
        stickerButton = findViewById(R.id.btn_sticker);
        stickerButton.setOnClickListener(this);
        textButton = findViewById(R.id.btn_text);
        textButton.setOnClickListener(this);
        frameButton = findViewById(R.id.btn_frame);
        frameButton.setOnClickListener(this);
        canvasLayout.setOnClickListener(this);
        overlayButton = findViewById(R.id.btn_overlay);
        overlayButton.setOnClickListener(this);
        filterButton = findViewById(R.id.btn_filter);
        filterButton.setOnClickListener(this);


        activity = this;
        // Entries are shown in list order, and PhotoFrameItemClickListener uses the tapped
        // position as the index into this list.
        photoFrames = new ArrayList<>();
        photoFrames.add(new PhotoFrameModel(2131165336, 2131165425));
        photoFrames.add(new PhotoFrameModel(2131165347, 2131165436));
        photoFrames.add(new PhotoFrameModel(2131165354, 2131165443));
        photoFrames.add(new PhotoFrameModel(2131165355, 2131165444));
        photoFrames.add(new PhotoFrameModel(2131165356, 2131165445));
        photoFrames.add(new PhotoFrameModel(2131165357, 2131165446));
        photoFrames.add(new PhotoFrameModel(2131165358, 2131165447));
        photoFrames.add(new PhotoFrameModel(2131165359, 2131165448));
        photoFrames.add(new PhotoFrameModel(2131165360, 2131165449));
        photoFrames.add(new PhotoFrameModel(2131165337, 2131165426));
        photoFrames.add(new PhotoFrameModel(2131165338, 2131165427));
        photoFrames.add(new PhotoFrameModel(2131165339, 2131165428));
        photoFrames.add(new PhotoFrameModel(2131165340, 2131165429));
        photoFrames.add(new PhotoFrameModel(2131165341, 2131165430));
        photoFrames.add(new PhotoFrameModel(2131165342, 2131165431));
        photoFrames.add(new PhotoFrameModel(2131165343, 2131165432));
        photoFrames.add(new PhotoFrameModel(2131165344, 2131165433));
        photoFrames.add(new PhotoFrameModel(2131165345, 2131165434));
        photoFrames.add(new PhotoFrameModel(2131165346, 2131165435));
        photoFrames.add(new PhotoFrameModel(2131165348, 2131165437));
        photoFrames.add(new PhotoFrameModel(2131165349, 2131165438));
        photoFrames.add(new PhotoFrameModel(2131165350, 2131165439));
        photoFrames.add(new PhotoFrameModel(2131165351, 2131165440));
        photoFrames.add(new PhotoFrameModel(2131165352, 2131165441));
        photoFrames.add(new PhotoFrameModel(2131165353, 2131165442));
        frameList = findViewById(R.id.horizontal_frame_list);
        photoFrameAdapter = new PhotoFrameAdapter(this, photoFrames);
        frameList.setListAdapter(photoFrameAdapter);
        frameList.setOnItemClickListener(new PhotoFrameItemClickListener(this));

        // StickerItemClickListener uses the tapped position in stickerList as the index into this
        // list to choose the sticker image.
        stickerResIds = new ArrayList<>();
        stickerResIds.add(2131165303);
        stickerResIds.add(2131165314);
        stickerResIds.add(2131165325);
        stickerResIds.add(2131165327);
        stickerResIds.add(2131165328);
        stickerResIds.add(2131165329);
        stickerResIds.add(2131165330);
        stickerResIds.add(2131165331);
        stickerResIds.add(2131165332);
        stickerResIds.add(2131165304);
        stickerResIds.add(2131165305);
        stickerResIds.add(2131165306);
        stickerResIds.add(2131165307);
        stickerResIds.add(2131165308);
        stickerResIds.add(2131165309);
        stickerResIds.add(2131165310);
        stickerResIds.add(2131165311);
        stickerResIds.add(2131165312);
        stickerResIds.add(2131165313);
        stickerResIds.add(2131165315);
        stickerResIds.add(2131165316);
        stickerResIds.add(2131165317);
        stickerResIds.add(2131165318);
        stickerResIds.add(2131165319);
        stickerResIds.add(2131165320);
        stickerResIds.add(2131165321);
        stickerResIds.add(2131165322);
        stickerResIds.add(2131165323);
        stickerResIds.add(2131165324);
        stickerResIds.add(2131165326);
        stickerList = findViewById(R.id.horizontal_sticker_list);
        stickerAdapter = new FestivalStickerAdapter(this, stickerResIds);
        stickerList.setListAdapter(stickerAdapter);
        stickerList.setOnItemClickListener(new StickerItemClickListener(this));


        overlayResIds = new ArrayList<>();
        overlayResIds.add(2131165410);
        overlayResIds.add(2131165417);
        overlayResIds.add(2131165418);
        overlayResIds.add(2131165419);
        overlayResIds.add(2131165420);
        overlayResIds.add(2131165421);
        overlayResIds.add(2131165422);
        overlayResIds.add(2131165423);
        overlayResIds.add(2131165424);
        overlayResIds.add(2131165411);
        overlayResIds.add(2131165412);
        overlayResIds.add(2131165413);
        overlayResIds.add(2131165414);
        overlayResIds.add(2131165415);
        overlayResIds.add(2131165416);
        overlayRecycler = findViewById(R.id.overlayList);
        overlayRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        overlayAdapter = new OverlayAdapter(this, overlayResIds);
        overlayRecycler.setAdapter(overlayAdapter);
        // A tapped overlay replaces whatever image the image_overlay view holds; the index is the
        // adapter position within overlayResIds.
        overlayAdapter.setClickListener(new OverlayAdapter.OverlayClickLisner() {
            @Override
            public void onOverlayClick(int index) {
                ImageView overlayImage = findViewById(R.id.image_overlay);
                overlayImage.setImageResource(overlayResIds.get(index));
            }
        });

        // Six filter thumbnails, all built from the first picture: t0 has no filter assigned, and
        // t1 to t5 get one sample filter each.
        thumbnailItems = new ArrayList<>();
        ThumbnailItem t0 = new ThumbnailItem();
        ThumbnailItem t1 = new ThumbnailItem();
        ThumbnailItem t2 = new ThumbnailItem();
        ThumbnailItem t3 = new ThumbnailItem();
        ThumbnailItem t4 = new ThumbnailItem();
        ThumbnailItem t5 = new ThumbnailItem();
        t0.image = this.pic1Bitmap;
        t1.image = this.pic1Bitmap;
        t2.image = this.pic1Bitmap;
        t3.image = this.pic1Bitmap;
        t4.image = this.pic1Bitmap;
        t5.image = this.pic1Bitmap;
        // ThumbnailsManager is used only through static calls, so it is cleared before this
        // editor's six items are added.
        ThumbnailsManager.clear();
        ThumbnailsManager.addThumbnail(t0);
        t1.filter = SampleFilters.getStarLitFilter();
        ThumbnailsManager.addThumbnail(t1);
        t2.filter = SampleFilters.getBlueMessFilter();
        ThumbnailsManager.addThumbnail(t2);
        t3.filter = SampleFilters.getAweStruckVibeFilter();
        ThumbnailsManager.addThumbnail(t3);
        t4.filter = SampleFilters.getLimeStutterFilter();
        ThumbnailsManager.addThumbnail(t4);
        t5.filter = SampleFilters.getNightWhisperFilter();
        ThumbnailsManager.addThumbnail(t5);
        // processThumbnails returns the items FilterAdapter shows. This activity is passed as the
        // ThumbnailCallback, whose onFilterSelected applies a chosen filter to both pictures.
        thumbnailItems = ThumbnailsManager.processThumbnails(this);
        filterRecycler = findViewById(R.id.filterList);
        filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new FilterAdapter(thumbnailItems, this);
        filterRecycler.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();

        // Shown by saveAndOpenShare while an interstitial loads, and not cancelable by the user.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.setCancelable(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept for a camera result that comes back after the system recreated this activity.
        outState.putParcelable("captureUri", captureUri);
    }

    @Override
    protected void onDestroy() {
        // Releases any interstitial still held, for example when the activity is destroyed while
        // an ad is loading.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request codes match the requests made here: 4 for camera and storage from
        // checkCameraPermissions, 5 for gallery read, and 6 for storage write when saving.
        switch (requestCode) {
            case 4: {
                // Both permissions default to granted in the map, so only those in this request
                // are overwritten by their results. For example, if only CAMERA was requested and
                // denied, the map holds CAMERA denied and storage granted, so the camera stays
                // closed.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // An empty result array means the request was interrupted, and nothing happens.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("DualEditorActivity", "sms & location services permission granted");
                        openCamera();
                    } else {
                        Log.d("DualEditorActivity", "Some permissions are not granted ask again ");
                        // While the system would still show the prompt, a dialog offers to ask
                        // again; once it would not, only a toast points to the settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(DualEditorActivity.this, Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(DualEditorActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            DialogInterface.OnClickListener dialogClickListener = new PermissionDialogClickListener(DualEditorActivity.this);
                            AlertDialog.Builder builder = new AlertDialog.Builder(DualEditorActivity.this);
                            builder.setMessage("SMS and Location Services Permission required for this app").setPositiveButton("OK", dialogClickListener)
                                    .setNegativeButton("Cancel", dialogClickListener).create().show();
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            break;

            case 5:
                // A denial asks again only while the system still shows the prompt.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery();
                } else {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                    }
                }
                break;

            case 6:
                // A denied write permission ends here, with nothing saved and the editor left
                // open.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveAndOpenShare();
                }
                break;
        }
    }

}
