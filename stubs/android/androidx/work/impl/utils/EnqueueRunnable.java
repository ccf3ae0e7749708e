// Stand-in for the background-work library's enqueue runnable: run on the task executor, it
// enqueues a continuation's work, runs each worker, records the results and completes mOperation.
package androidx.work.impl.utils;

import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import java.util.concurrent.CompletableFuture;

public class EnqueueRunnable implements Runnable {
    private final WorkContinuationImpl continuation;
    /** Completes once the work is enqueued. */
    public final CompletableFuture<Void> mOperation = new CompletableFuture<>();

    public EnqueueRunnable(WorkContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public void run() {
        WorkManagerImpl manager = continuation.mWorkManagerImpl;
        continuation.mEnqueued = true;
        for (OneTimeWorkRequest request : continuation.requests) {
            manager.workers.put(request.id.toString(), request.spec.workerClassName);
        }
        mOperation.complete(null);
        // Runs each worker here in turn on this thread and checks no constraints, while the
        // library only schedules the work.
        for (OneTimeWorkRequest request : continuation.requests) {
            try {
                Worker worker = (Worker) Class.forName(request.spec.workerClassName)
                        .getConstructor(android.content.Context.class, WorkerParameters.class)
                        .newInstance(manager.context, new WorkerParameters(request.id));
                ListenableWorker.Result result = worker.doWork();
                manager.results.put(request.id.toString(), result);
            } catch (Exception e) {
                Log.e(WorkContinuationImpl.TAG, "Work " + request.id + " failed", e);
            }
        }
    }
}
