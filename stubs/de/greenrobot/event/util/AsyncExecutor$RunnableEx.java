// Stand-in for eventbus 2.4's AsyncExecutor.RunnableEx, which the served jar nests in its own
// AsyncExecutor: a task that may throw.
package de.greenrobot.event.util;

public interface AsyncExecutor$RunnableEx {
    void run() throws Exception;
}
