// Stand-in for a Google Mobile Ads internal type (not served): the builder of zzwr$zzu.
package com.google.android.gms.internal.ads;

public final class zzwr$zzu$zza extends zzdoa$zza<zzwr$zzu, zzwr$zzu$zza> implements zzdpl {
    private zzwr$zzu$zza() {
        super((zzwr$zzu) zzdoa.defaultInstance(zzwr$zzu.class));
    }

    zzwr$zzu$zza(byte b) {
        this();
    }
}
