// Stand-in for a Google Mobile Ads internal message (not served), a field of the zzwr$ messages.
package com.google.android.gms.internal.ads;

public final class zzwr$zzp {
}
