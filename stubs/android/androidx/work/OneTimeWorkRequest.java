// Stand-in for the background-work library's one-time work request: an id and a work spec,
// copied from its Builder.
package androidx.work;

import androidx.work.impl.model.WorkSpec;

import java.util.UUID;

public class OneTimeWorkRequest {
    public final UUID id;
    public final WorkSpec spec;

    /**
     * Copies from the Builder directly here; the library's Builder makes the request through
     * build().
     */
    public OneTimeWorkRequest(OneTimeWorkRequest.Builder builder) {
        id = builder.mId;
        spec = builder.mWorkSpec;
    }

    /** Builder for one worker class. */
    public static class Builder {
        /** Whether backoff criteria were set. */
        public boolean mBackoffCriteriaSet;
        public UUID mId = UUID.randomUUID();
        public WorkSpec mWorkSpec;

        public Builder(Class<? extends ListenableWorker> workerClass) {
            mWorkSpec = new WorkSpec(mId.toString(), workerClass.getName());
        }
    }
}
