// Stand-in for the background-work library's worker base class: holds the app context and the
// run's parameters; a_2 is the result of a run, a_2.c_2 a successful one.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    protected final Context context;
    protected final WorkerParameters params;

    public ListenableWorker(Context context, WorkerParameters params) {
        this.context = context;
        this.params = params;
    }

    /** The result of a run. */
    public abstract static class a_2 {
        /** A successful run. */
        public static class c_2 extends a_2 {
        }
    }
}
