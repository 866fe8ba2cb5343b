// Stand-in for a Google Mobile Ads internal type (not served): the base of the generated
// messages. Each message answers a zzdoa$zze call through its a(int, Object).
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class zzdoa<MessageType extends zzdoa<MessageType, BuilderType>,
        BuilderType extends zzdoa$zza<MessageType, BuilderType>> implements zzdpl {
    private static final Map<Class<?>, zzdoa<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    protected abstract Object a(int call, Object argument);

    /** Registers a message type's default instance. */
    protected static <T extends zzdoa<?, ?>> void a(Class<T> type, T defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    /** The message info: the default instance, its field layout and the objects it names. */
    protected static Object a(zzdpl defaultInstance, String info, Object[] objects) {
        return new Object[]{defaultInstance, info, objects};
    }

    static zzdoa<?, ?> defaultInstance(Class<?> type) {
        return defaultInstances.get(type);
    }
}
