// Stand-in for a Google Mobile Ads internal type (not served): the base of the messages'
// builders. a is the message being built, copied from the default instance before the first set.
package com.google.android.gms.internal.ads;

public abstract class zzdoa$zza<MessageType extends zzdoa<MessageType, BuilderType>,
        BuilderType extends zzdoa$zza<MessageType, BuilderType>> implements zzdpl {
    private final MessageType defaultInstance;
    protected MessageType a;

    protected zzdoa$zza(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.a = defaultInstance;
    }

    @SuppressWarnings("unchecked")
    protected final void a_6() {
        if (a == defaultInstance) {
            a = (MessageType) defaultInstance.a(zzdoa$zze.d, null);
        }
    }
}
