// Stand-in for a Google Mobile Ads internal type (not served): the calls that a message's
// a(int, Object) answers.
package com.google.android.gms.internal.ads;

public final class zzdoa$zze {
    public static final int a = 1; // memoized is-initialized
    public static final int b = 2; // set memoized is-initialized
    public static final int c = 3; // message info
    public static final int d = 4; // new mutable instance
    public static final int e = 5; // new builder
    public static final int f = 6; // default instance
    public static final int g = 7; // parser

    private zzdoa$zze() {
    }
}
