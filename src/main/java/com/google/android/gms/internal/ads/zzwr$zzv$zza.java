/*
 * Builder over zzwr$zzv, started from its default instance. Each setter calls a_6() first, then
 * sets one presence bit in zzdj and stores its value.
 */
package com.google.android.gms.internal.ads;

public final class zzwr$zzv$zza extends zzdoa$zza<zzwr$zzv, zzwr$zzv$zza> implements zzdpl {
    private zzwr$zzv$zza() {
        super(zzwr$zzv.zzcee);
    }

    zzwr$zzv$zza(byte b) {
        this();
    }

    public final zzwr$zzv$zza a(int i) {
        a_6();
        ((zzwr$zzv) this.a).zzdj |= 2;
        ((zzwr$zzv) this.a).zzced = i;
        return this;
    }

    public final zzwr$zzv$zza a(boolean z) {
        a_6();
        ((zzwr$zzv) this.a).zzdj |= 1;
        ((zzwr$zzv) this.a).zzcec = z;
        return this;
    }

    public final boolean a() {
        return ((zzwr$zzv) this.a).a_5();
    }
}
