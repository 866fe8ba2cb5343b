/*
 * Checks five default message instances against the same set of expectations about what their
 * a(int, Object) calls return. It then builds one message through a chained builder and reads the
 * built fields back. Identity checks (assertSame, assertNotSame) tell a returned default apart
 * from a new instance.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The first commit's zzwr$ messages build through their a(int, Object) switch. */
public class ZzwrMessagesTest {

    @Test
    public void messagesAnswerTheirCallsAndTheFlagBuilderSetsItsFlags() {
        zzdoa<?, ?>[] defaults = {zzwr$zzr.zzcdx, zzwr$zzs.zzcdz, zzwr$zzt.zzcea, zzwr$zzu.zzceb, zzwr$zzv.zzcee};
        // Each default must return itself for zzdoa$zze.f, a new object of its own class for
        // zzdoa$zze.d, and the same object on both zzdoa$zze.g calls.
        for (zzdoa<?, ?> message : defaults) {
            assertSame(message, message.a(zzdoa$zze.f, null));
            assertSame(message.getClass(), message.a(zzdoa$zze.d, null).getClass());
            assertNotSame(message, message.a(zzdoa$zze.d, null));
            assertTrue(message.a(zzdoa$zze.e, null) instanceof zzdoa$zza);
            assertSame(message.a(zzdoa$zze.g, null), message.a(zzdoa$zze.g, null));
            assertEquals((byte) 1, message.a(zzdoa$zze.a, null));
        }

        // The chained calls must return the builder. The built message is read straight from the
        // builder's field, and the shared default zzcee must still answer false to a_5 afterwards.
        zzwr$zzv$zza builder = zzwr$zzv.a_4().a(true).a(7);
        assertTrue(builder.a());
        zzwr$zzv built = builder.a;
        assertEquals(3, built.zzdj);
        assertEquals(7, built.zzced);
        assertFalse(zzwr$zzv.zzcee.a_5());
    }
}
