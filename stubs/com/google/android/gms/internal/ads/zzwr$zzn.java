// Stand-in for a Google Mobile Ads internal message (not served), a field of zzwr$zzr and zzwr$zzt.
package com.google.android.gms.internal.ads;

public final class zzwr$zzn {
}
