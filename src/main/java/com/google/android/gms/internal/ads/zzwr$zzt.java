/*
 * Defines a message type shaped like zzwr$zzr: a flag int, a zzwr$zzn and a zzwr$zzp reference,
 * and an int defaulting to 1000. Its default instance is registered at class load. Every request
 * from the base class goes through the selector switch in a(int, Object).
 */
package com.google.android.gms.internal.ads;

public final class zzwr$zzt extends zzdoa<zzwr$zzt, zzwr$zzt$zza> implements zzdpl {
    private int zzdj;
    private zzwr$zzn zzcdk;
    private zzwr$zzp zzcdj;
    /**
     * New instances start with 1000 here, not zero.
     */
    private int zzcas = 1000;

    static final zzwr$zzt zzcea = new zzwr$zzt();
    private static volatile zzdpu<zzwr$zzt> zzdv;

    static {
        zzdoa.a(zzwr$zzt.class, zzcea);
    }

    private zzwr$zzt() {}

    @Override
    protected final Object a(int i, Object obj) {
        // Selectors outside the mapped cases fall to default and raise
        // UnsupportedOperationException.
        switch (zzws.a[i -1]) {
            case 1:
                return new zzwr$zzt();
            case 2:
                return new zzwr$zzt$zza((byte) 0);
            case 3:
                return a(zzcea, "", new Object[]{"", "", zzwv.a_2(), "", ""});
            case 4:
                return zzcea;
            case 5:
                // Lazily creates the shared parser with double-checked locking.
                zzdpu parser = zzdv;
                if (parser == null) {
                    synchronized (zzwr$zzt.class) {
                        // The second read inside the synchronized block means at most one parser
                        // is ever published to zzdv.
                        parser = zzdv;
                        if (parser == null) {
                            parser = new zzdoa$zzb<>(zzcea);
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
