// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt). loadAd reports no
// fill on the main thread; only a test's own call to fill(...) makes the next loads succeed with
// the texts it gives.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeBannerAd implements Ad {
    private static String[] fill;

    private NativeAdListener listener;
    private String[] texts;

    public NativeBannerAd(Context context, String placementId) {
    }

    /** For tests: later loads fill with these texts; null restores no fill. */
    public static void fill(String advertiserName, String socialContext, String callToAction) {
        fill = advertiserName == null ? null : new String[]{advertiserName, socialContext, callToAction};
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        final String[] answer = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                texts = answer;
                if (answer == null) {
                    listener.onError(NativeBannerAd.this, AdError.NO_FILL);
                } else {
                    listener.onAdLoaded(NativeBannerAd.this);
                }
            }
        });
    }

    @Override
    public void destroy() {
        texts = null;
    }

    public void unregisterView() {
    }

    /**
     * Empty here, so these views record nothing, whereas the SDK registers them to report clicks
     * and impressions.
     */
    public void registerViewForInteraction(View adView, ImageView iconView, List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return texts[0];
    }

    public String getAdSocialContext() {
        return texts[1];
    }

    public String getAdCallToAction() {
        return texts[2];
    }

    public boolean hasCallToAction() {
        return texts[2] != null;
    }

    /**
     * Always English here; the SDK gives the word in the device's language.
     */
    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
