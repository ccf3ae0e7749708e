// Stand-in for the background-work library's task executor: mBackgroundExecutor runs tasks in order on one
// background thread.
package androidx.work.impl.utils.taskexecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WorkManagerTaskExecutor {
    public final Executor mBackgroundExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "work-manager");
        t.setDaemon(true);
        return t;
    });
}
