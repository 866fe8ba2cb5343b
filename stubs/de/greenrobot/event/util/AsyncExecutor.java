// Stand-in for eventbus 2.4's AsyncExecutor: the served jar keeps the fields that the first
// commit's AsyncExecutor$1 reads private, so this one holds them. Tasks run on a thread pool
// through AsyncExecutor$1; a failure posts failureEventConstructor's event on eventBus.
package de.greenrobot.event.util;

import java.lang.reflect.Constructor;
import java.util.concurrent.Executor;

import de.greenrobot.event.EventBus;

public class AsyncExecutor {
    private final Executor threadPool;
    final Constructor<?> failureEventConstructor;
    final EventBus eventBus;
    final Object scope;

    /**
     * Public here; in eventbus 2.4 this constructor is private, and instances come from builder()
     * or create().
     */
    public AsyncExecutor(Executor threadPool, EventBus eventBus, Class<?> failureEventType, Object scope) {
        this.threadPool = threadPool;
        this.eventBus = eventBus;
        this.scope = scope;
        try {
            failureEventConstructor = failureEventType.getConstructor(Throwable.class);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Failure event class must have a constructor with one parameter of type Throwable", e);
        }
    }

    public void execute(AsyncExecutor$RunnableEx runnable) {
        threadPool.execute(new AsyncExecutor$1(this, runnable));
    }
}
