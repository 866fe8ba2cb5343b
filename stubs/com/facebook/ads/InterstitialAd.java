// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt). loadAd reports no
// fill on the main thread unless a test's own call to setFill(true) makes it load; show() then
// reports the ad displayed and, at once, dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private static boolean fill;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * Both arguments are ignored and nothing is requested, unlike the SDK, which loads an ad for
     * this placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    /** For tests: whether later loads fill. */
    public static void setFill(boolean fills) {
        fill = fills;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        final boolean fills = fill;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                loaded = fills;
                if (fills) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
