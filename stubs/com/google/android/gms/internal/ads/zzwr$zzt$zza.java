// Stand-in for a Google Mobile Ads internal type (not served): the builder of zzwr$zzt.
package com.google.android.gms.internal.ads;

public final class zzwr$zzt$zza extends zzdoa$zza<zzwr$zzt, zzwr$zzt$zza> implements zzdpl {
    private zzwr$zzt$zza() {
        super((zzwr$zzt) zzdoa.defaultInstance(zzwr$zzt.class));
    }

    zzwr$zzt$zza(byte b) {
        this();
    }
}
