// Stand-in for the background-work library's manager: a process-wide instance made by the
// start-up provider; it holds the task executor and records each work's worker class and result.
package androidx.work.impl;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WorkManagerImpl {
    private static WorkManagerImpl instance;

    public final Context context;
    /** The task executor. */
    public final WorkManagerTaskExecutor mWorkTaskExecutor = new WorkManagerTaskExecutor();
    /** Work id to worker class name, filled when work is enqueued. */
    public final Map<String, String> workers = new ConcurrentHashMap<>();
    /** Work id to the worker's result, filled when the worker has run. */
    public final Map<String, ListenableWorker.Result> results = new ConcurrentHashMap<>();

    private WorkManagerImpl(Context context) {
        this.context = context;
    }

    /** Initialises the instance (again, with fresh records, if called again). */
    public static synchronized void initialize(Context context) {
        // A second call replaces the instance here, while the library throws
        // IllegalStateException.
        instance = new WorkManagerImpl(context.getApplicationContext());
    }

    /** The instance, or null before initialisation. */
    public static synchronized WorkManagerImpl getInstance() {
        return instance;
    }
}
