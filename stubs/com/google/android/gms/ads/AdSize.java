// Stand-in for AdMob's ad sizes (not served): g is the banner size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize g = new AdSize();

    private AdSize() {
    }
}
