// Stand-in for a Google Mobile Ads internal type (not served): maps a zzdoa$zze call to the case
// of the messages' a(int, Object) switch.
package com.google.android.gms.internal.ads;

final class zzws {
    static final int[] a = {6, 7, 3, 1, 2, 4, 5};

    private zzws() {
    }
}
