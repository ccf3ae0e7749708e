// Stand-in for the background-work library's synchronous worker: doWork() is the work, called on a
// background thread by the manager.
package androidx.work;

import android.content.Context;

public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Does the work and returns its result. */
    public abstract ListenableWorker.Result doWork();
}
