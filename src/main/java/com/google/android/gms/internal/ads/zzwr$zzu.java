/*
 * Defines the smallest of these message types, with a flag int, one zzwr$zzp reference and an int
 * that starts at 1000. The default instance is registered when the class loads. Requests from the
 * base class are answered by the switch in a(int, Object).
 */
package com.google.android.gms.internal.ads;

public final class zzwr$zzu extends zzdoa<zzwr$zzu, zzwr$zzu$zza> implements zzdpl {
    private int zzdj;
    private zzwr$zzp zzcdj;
    /**
     * Initialised to 1000, so this is its value until something sets it.
     */
    private int zzcas = 1000;

    static final zzwr$zzu zzceb = new zzwr$zzu();
    private static volatile zzdpu<zzwr$zzu> zzdv;

    static {
        zzdoa.a(zzwr$zzu.class, zzceb);
    }

    private zzwr$zzu() {}

    @Override
    protected final Object a(int i, Object obj) {
        switch (zzws.a[i -1]) {
            case 1:
                return new zzwr$zzu();
            case 2:
                return new zzwr$zzu$zza((byte) 0);
            case 3:
                // Four slots here, one fewer than in zzwr$zzr, matching the two data fields this
                // type holds.
                return a(zzceb, "", new Object[]{"", "", zzwv.a_2(), ""});
            case 4:
                return zzceb;
            case 5:
                // Lazily creates the shared parser with double-checked locking.
                zzdpu parser = zzdv;
                if (parser == null) {
                    synchronized (zzwr$zzu.class) {
                        parser = zzdv;
                        if (parser == null) {
                            // Only the thread that still sees null here creates and stores the
                            // parser; later callers reuse it.
                            parser = new zzdoa$zzb<>(zzceb);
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
