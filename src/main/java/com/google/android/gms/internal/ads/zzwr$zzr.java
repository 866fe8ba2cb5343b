/*
 * Defines a message type with an int flag field, two nested message references and an int that
 * starts at 1000. One shared default instance is created and registered with the base class when
 * the class loads. The overridden a(int, Object) answers each per-type request the base class
 * routes through it.
 */
package com.google.android.gms.internal.ads;

public final class zzwr$zzr extends zzdoa<zzwr$zzr, zzwr$zzr$zza> implements zzdpl {
    private int zzdj;
    private zzwr$zzn zzcdk;
    private zzwr$zzp zzcdj;
    /**
     * Starts at 1000, so a fresh instance holds that value rather than zero.
     */
    private int zzcas = 1000;

    static final zzwr$zzr zzcdx = new zzwr$zzr();
    private static volatile zzdpu<zzwr$zzr> zzdv;

    static {
        zzdoa.a(zzwr$zzr.class, zzcdx);
    }

    private zzwr$zzr() {}

    @Override
    protected final Object a(int i, Object obj) {
        // The selector is looked up in zzws.a at i - 1, so incoming selectors are 1-based; any
        // looked-up value other than 1 to 7 throws.
        switch (zzws.a[i -1]) {
            case 1:
                return new zzwr$zzr();
            case 2:
                return new zzwr$zzr$zza((byte) 0);
            case 3:
                return a(zzcdx, "", new Object[]{"", "", zzwv.a_2(), "", ""});
            case 4:
                return zzcdx;
            case 5:
                // Lazily creates the shared parser with double-checked locking.
                zzdpu parser = zzdv;
                if (parser == null) {
                    synchronized (zzwr$zzr.class) {
                        parser = zzdv;
                        if (parser == null) {
                            parser = new zzdoa$zzb<>(zzcdx);
                            zzdv = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
