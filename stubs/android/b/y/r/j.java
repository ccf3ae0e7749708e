// Stand-in for the background-work library's manager: a process-wide instance made by the
// start-up provider; it holds the task executor and records each work's worker class and result.
package b.y.r;

import android.content.Context;

import androidx.work.ListenableWorker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class j {
    private static j instance;

    public final Context context;
    /** The task executor. */
    public final b.y.r.q.k.b_2 d = new b.y.r.q.k.b_2();
    /** Work id to worker class name, filled when work is enqueued. */
    public final Map<String, String> workers = new ConcurrentHashMap<>();
    /** Work id to the worker's result, filled when the worker has run. */
    public final Map<String, ListenableWorker.a_2> results = new ConcurrentHashMap<>();

    private j(Context context) {
        this.context = context;
    }

    /** Initialises the instance (again, with fresh records, if called again). */
    public static synchronized void a(Context context) {
        instance = new j(context.getApplicationContext());
    }

    /** The instance, or null before initialisation. */
    public static synchronized j c() {
        return instance;
    }
}
