/*
 * Holds app-wide string settings such as the app name, a server endpoint and ad unit ids. It also
 * loads bundled fonts from assets, resolves a media-store content URI to a file path, and shows a
 * native banner ad. loadNativeBannerAd is the only instance method: it stores the ad it creates in
 * a field and starts loading. Its listener fills the given container with an inflated ad layout on
 * success, or adds an AdMob banner to the same container on error. The font getters and
 * getPathFromUri are independent static calls.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.Utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.oblaro.DualPhotoframe.family.Photo.frame.R;

import java.util.ArrayList;
import java.util.List;

public class Utils {

   public static String serverUrl = "http://203.0.113.10/appsserv/chg_example.php";

    public static String appName = "family Dual Photo Frame";

    /**
     * Ad unit ids are public, static and mutable, so any class can read or reassign them before an
     * ad is requested.
     */
    public static String fbAdIdFirst = "YOUR_FB_PLACEMENT_ID_FIRST";
    public static  String fbAdIdSecond = "YOUR_FB_PLACEMENT_ID_SECOND";


    public static String adMobBannerId = "YOUR_ADMOB_BANNER_ID";//AdMob banner id
    public static String adMobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";//AdMob Interstitial id


    /*********************** Love Font *******************************/
    public static Typeface getLoveTypeface(Context context) {
        // Each getter builds a new Typeface from its asset path on every call, so callers reusing
        // a font should keep the returned object; createFromAsset throws if the asset is missing.
        return Typeface.createFromAsset(context.getAssets(),"font/love_font.ttf");
    }

    /*********************** vintile Font *******************************/
    public static Typeface getVantileTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/vantile_font.ttf");
    }
    public static Typeface getVantilesTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/vantiles_font.ttf");
    }

    public static Typeface getDecorationsTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/decorations_font.ttf");
    }

    /*********************** Festival Button Font *******************************/
    public static Typeface getFestivalTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/festival_fornt.ttf");
    }
    public static Typeface getFestival1Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/festival_fornt1.ttf");
    }
    public static Typeface getFestival2Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/festival_fornt2.ttf");
    }
    public static Typeface getFestival3Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/festival_fornt3.ttf");
    }
    public static Typeface getFestival4Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/festival_fornt4.ttf");
    }
    public static Typeface getFestival5Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/festival_fornt5.ttf");
    }
    public static Typeface getFestival6Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/festival_fornt6.ttf");
    }

    public static Typeface getPremTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/prem_font.ttf");
    }

    public static Typeface getLoveriaTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/loveria_font.ttf");
    }

    public static Typeface getKalichaudasTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/kalichaudas_font.ttf");
    }

    public static Typeface getNewyearTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"font/newyear_font.ttf");
    }

    /**
     * Queries only the DATA column for contentUri and returns the value in the first row. It needs
     * a non-null cursor with at least one row; the cursor is closed after the read.
     */
    public static String getPathFromUri(Context context,Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        cursor.moveToFirst();
        String result = cursor.getString(cursor.getColumnIndex(proj[0]));
        cursor.close();
        return result;
    }


    /*-//////////////////////////////// Native Banner Ad /////////////////////////////////////////-*/

    private static String fbNativeBannerAdId = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID"; //Native Banner
    /**
     * Holds the most recently requested ad; onAdLoaded compares against it to ignore callbacks
     * from an older request.
     */
    NativeBannerAd nativeBannerAd;

    /**
     * Replaces nativeBannerAd with a new ad for the fixed placement id, sets the listener, then
     * starts loading. The listener captures context and the container, so both must outlive the
     * request.
     */
    public final void loadNativeBannerAd(final Context context, final NativeAdLayout nativeBannerAdContainer) {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(context, fbNativeBannerAdId);
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load, show an AdMob banner instead
                AdView adView = new AdView(context);
                // On failure an AdMob banner is created, added to the same container and then
                // loaded, so the container shows the fallback instead of the native layout.
                adView.setAdSize(AdSize.g);
                adView.setAdUnitId(Utils.adMobBannerId);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                nativeBannerAdContainer.addView(adView);
                adView.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                // Ignore ads other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container

                nativeBannerAd.unregisterView();
                //Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with attachToRoot false so the layout params come from the container,
                // then added explicitly on the next line.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.banner_ad, nativeBannerAdContainer, false);
                nativeBannerAdContainer.addView(adView);
                // Add the AdOptionsView
                RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // The options view is put first in the emptied choices container, so repeated
                // fills do not stack icons.
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeBannerAdContainer);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                //Create Native UI using the ad support
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label); //sponsored label
                TextView adTitle = adView.findViewById(R.id.native_ad_title); //ad title
                TextView adSocialContext = adView.findViewById(R.id.native_ad_social_context); //ad social context(body)
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon); //ad icon
                Button adCallToAction = adView.findViewById(R.id.native_ad_call_to_action); //ad call to action

                //set the ad attributes into the right textview,imageview and call to action button
                adCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE keeps the button's space when the ad has no call to action, so the
                // rest of the layout does not shift.
                adCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                adTitle.setText(nativeBannerAd.getAdvertiserName());
                adSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                //Register the view to the Native Banner Ad
                //All of these views are clickable
                List<View> clickableviews = new ArrayList<>();
                clickableviews.add(adTitle);
                clickableviews.add(adCallToAction);
                nativeBannerAd.registerViewForInteraction(adView,nativeAdIcon,clickableviews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });
        // Call this method to load the ad
        nativeBannerAd.loadAd();
    }
}
