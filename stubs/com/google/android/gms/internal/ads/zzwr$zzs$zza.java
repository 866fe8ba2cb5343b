// Stand-in for a Google Mobile Ads internal type (not served): the builder of zzwr$zzs.
package com.google.android.gms.internal.ads;

public final class zzwr$zzs$zza extends zzdoa$zza<zzwr$zzs, zzwr$zzs$zza> implements zzdpl {
    private zzwr$zzs$zza() {
        super((zzwr$zzs) zzdoa.defaultInstance(zzwr$zzs.class));
    }

    zzwr$zzs$zza(byte b) {
        this();
    }
}
