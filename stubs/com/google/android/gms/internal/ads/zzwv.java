// Stand-in for a Google Mobile Ads internal type (not served): an enum whose verifier the
// message info names.
package com.google.android.gms.internal.ads;

final class zzwv {
    private static final Object VERIFIER = new Object();

    private zzwv() {
    }

    static Object a_2() {
        return VERIFIER;
    }
}
