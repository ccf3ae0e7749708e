// Stand-in for the background-work library's work continuation: the requests to enqueue
// together, their ids, and whether (and by which operation) they were enqueued.
package androidx.work.impl;

import androidx.work.OneTimeWorkRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Has no enqueue() here, unlike the library's continuation; EnqueueRunnable does that work.
 */
public class WorkContinuationImpl {
    public static final String TAG = "WorkContinuationImpl";

    public final WorkManagerImpl mWorkManagerImpl;
    public final List<OneTimeWorkRequest> requests;
    /** The work ids. */
    public final List<String> mIds = new ArrayList<>();
    /** Whether it was enqueued. */
    public boolean mEnqueued;
    /** The enqueue operation. */
    public CompletableFuture<Void> mOperation;

    @SuppressWarnings("unchecked")
    public WorkContinuationImpl(WorkManagerImpl manager, List requests) {
        this.mWorkManagerImpl = manager;
        this.requests = new ArrayList<>((List<OneTimeWorkRequest>) requests);
        for (OneTimeWorkRequest request : this.requests) {
            mIds.add(request.id.toString());
        }
    }
}
