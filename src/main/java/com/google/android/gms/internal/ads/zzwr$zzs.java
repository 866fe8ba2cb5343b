/*
 * Defines a message type with a flag int, three further ints, a long and one nested message
 * reference. A single default instance is registered with the base class at class load. The a(int,
 * Object) override hands back new instances, a builder, field data, the default instance or a
 * lazily built parser.
 */
package com.google.android.gms.internal.ads;

public final class zzwr$zzs extends zzdoa<zzwr$zzs, zzwr$zzs$zza> implements zzdpl {
    private int zzdj;
    private int zzcdt;
    private zzwr$zzp zzcdj;
    /**
     * Defaults to 1000 instead of zero on every new instance.
     */
    private int zzcas = 1000;
    private int zzcdu;
    private long zzcdy;
    private int zzcdv;

    static final zzwr$zzs zzcdz = new zzwr$zzs();
    private static volatile zzdpu<zzwr$zzs> zzdv;

    static {
        zzdoa.a(zzwr$zzs.class, zzcdz);
    }

    private zzwr$zzs() {}

    @Override
    protected final Object a(int i, Object obj) {
        switch (zzws.a[i -1]) {
            case 1:
                return new zzwr$zzs();
            case 2:
                return new zzwr$zzs$zza((byte) 0);
            case 3:
                // The array here has eight slots, the third taken from zzwv.a_2() and the rest
                // empty strings.
                return a(zzcdz, "", new Object[]{"", "", zzwv.a_2(), "", "", "", "", ""});
            case 4:
                return zzcdz;
            case 5:
                // Lazily creates the shared parser with double-checked locking.
                zzdpu parser = zzdv;
                if (parser == null) {
                    synchronized (zzwr$zzs.class) {
                        // Reading zzdv again under the lock stops a thread that waited from
                        // replacing the parser another thread just stored.
                        parser = zzdv;
                        if (parser == null) {
                            parser = new zzdoa$zzb<>(zzcdz);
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
