// Stand-in for a Google Mobile Ads internal type (not served): the parser of a message type,
// made from its default instance.
package com.google.android.gms.internal.ads;

public final class zzdoa$zzb<T extends zzdoa<T, ?>> implements zzdpu<T> {
    public zzdoa$zzb(T defaultInstance) {
    }
}
