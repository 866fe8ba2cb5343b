/*
 * Runs one task and, if it throws, builds a failure event from the exception through the
 * executor's constructor. It stamps the executor's scope on that event when the event supports it,
 * then posts it to the executor's event bus.
 */
package de.greenrobot.event.util;

import android.util.Log;

import de.greenrobot.event.EventBus;

class AsyncExecutor$1 implements Runnable {
   final AsyncExecutor executor;
   final AsyncExecutor$RunnableEx runnable;

   AsyncExecutor$1(AsyncExecutor executor, AsyncExecutor$RunnableEx runnable) {
      this.executor = executor;
      this.runnable = runnable;
   }

   @Override
   public void run() {
      try {
         this.runnable.run();
      } catch (Exception originalError) {
         Object failureEvent;
         try {
            failureEvent = this.executor.failureEventConstructor.newInstance(originalError);
         } catch (Exception creationError) {
            Log.e(EventBus.TAG, "Original exception:", originalError);
            throw new RuntimeException("Could not create failure event", creationError);
         }
         if(failureEvent instanceof HasExecutionScope) {
            ((HasExecutionScope)failureEvent).setExecutionScope(this.executor.scope);
         }

         this.executor.eventBus.post(failureEvent);
      }

   }
}
