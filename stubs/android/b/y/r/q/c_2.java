// Stand-in for the background-work library's enqueue runnable: run on the task executor, it
// enqueues a continuation's work, runs each worker, records the results and completes c.
package b.y.r.q;

import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import b.y.r.f_2;
import b.y.r.j;

import java.util.concurrent.CompletableFuture;

public class c_2 implements Runnable {
    private final f_2 continuation;
    /** Completes once the work is enqueued. */
    public final CompletableFuture<Void> c = new CompletableFuture<>();

    public c_2(f_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void run() {
        j manager = continuation.a;
        continuation.h_3 = true;
        for (b.y.j request : continuation.requests) {
            manager.workers.put(request.id.toString(), request.spec.workerClassName);
        }
        c.complete(null);
        for (b.y.j request : continuation.requests) {
            try {
                Worker worker = (Worker) Class.forName(request.spec.workerClassName)
                        .getConstructor(android.content.Context.class, WorkerParameters.class)
                        .newInstance(manager.context, new WorkerParameters(request.id));
                ListenableWorker.a_2 result = worker.d();
                manager.results.put(request.id.toString(), result);
            } catch (Exception e) {
                Log.e(f_2.j, "Work " + request.id + " failed", e);
            }
        }
    }
}
