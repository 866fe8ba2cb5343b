// Stand-in for a Google Mobile Ads internal type (not served): the builder of zzwr$zzr.
package com.google.android.gms.internal.ads;

public final class zzwr$zzr$zza extends zzdoa$zza<zzwr$zzr, zzwr$zzr$zza> implements zzdpl {
    private zzwr$zzr$zza() {
        super((zzwr$zzr) zzdoa.defaultInstance(zzwr$zzr.class));
    }

    zzwr$zzr$zza(byte b) {
        this();
    }
}
