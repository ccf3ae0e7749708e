// Stand-in for the background-work library's work spec: the work id, the worker class name and
// the constraints.
package androidx.work.impl.model;

import androidx.work.Constraints;

public class WorkSpec {
    /** The work id. */
    public String id;
    public final String workerClassName;
    public final Constraints constraints = new Constraints();

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    /** Copies another spec. */
    public WorkSpec(WorkSpec other) {
        this(other.id, other.workerClassName);
        // Copies only these fields, while the library's copy constructor copies every field of the
        // spec.
        constraints.mRequiresDeviceIdle = other.constraints.mRequiresDeviceIdle;
    }
}
