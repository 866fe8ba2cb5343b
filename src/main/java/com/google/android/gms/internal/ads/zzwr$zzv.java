/*
 * Defines a message holding a boolean zzcec and an int zzced, with zzdj recording which were set:
 * bit 1 for zzcec, bit 2 for zzced. These fields are package-private so zzwr$zzv$zza can write
 * them directly. a_4() obtains a fresh builder, and a_5() reads the boolean back.
 */
package com.google.android.gms.internal.ads;

public final class zzwr$zzv extends zzdoa<zzwr$zzv, zzwr$zzv$zza> implements zzdpl {
    int zzdj;
    int zzced;
    boolean zzcec;

    static final zzwr$zzv zzcee = new zzwr$zzv();
    private static volatile zzdpu<zzwr$zzv> zzdv;

    static {
        zzdoa.a(zzwr$zzv.class, zzcee);
    }

    private zzwr$zzv() {}

    public static zzwr$zzv$zza a_4() {
        // Goes through the default instance's own dispatch with the zzdoa$zze.e selector and casts
        // the result to the builder type.
        return (zzwr$zzv$zza) zzcee.a(zzdoa$zze.e, null);
    }

    @Override
    protected final Object a(int i, Object obj) {
        switch (zzws.a[i -1]) {
            case 1:
                return new zzwr$zzv();
            case 2:
                return new zzwr$zzv$zza((byte) 0);
            case 3:
                // Unlike the other types, this array names its fields, zzcec then zzced.
                return a(zzcee, "", new Object[]{"", "zzcec", "zzced"});
            case 4:
                return zzcee;
            case 5:
                // Lazily creates the shared parser with double-checked locking.
                zzdpu parser = zzdv;
                if (parser == null) {
                    synchronized (zzwr$zzv.class) {
                        parser = zzdv;
                        if (parser == null) {
                            parser = new zzdoa$zzb<>(zzcee);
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

    public final boolean a_5() {
        return this.zzcec;
    }
}
