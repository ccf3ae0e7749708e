// Stand-in for the background-work library's worker base class: holds the app context and the
// run's parameters; Result is the result of a run, Result.Success a successful one.
package androidx.work;

import android.content.Context;

/**
 * Declares no startWork, which the library's worker class requires.
 */
public abstract class ListenableWorker {
    protected final Context context;
    protected final WorkerParameters params;

    public ListenableWorker(Context context, WorkerParameters params) {
        this.context = context;
        this.params = params;
    }

    /** The result of a run. */
    public abstract static class Result {
        /** A successful run. */
        public static class Success extends ListenableWorker.Result {
        }
    }
}
