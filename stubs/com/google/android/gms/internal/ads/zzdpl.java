// Stand-in for a Google Mobile Ads internal type (not served): a message or its builder.
package com.google.android.gms.internal.ads;

public interface zzdpl {
}
