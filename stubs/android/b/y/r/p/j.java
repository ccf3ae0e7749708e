// Stand-in for the background-work library's work spec: the work id, the worker class name and
// the constraints.
package b.y.r.p;

import b.y.c;

public class j {
    /** The work id. */
    public String a;
    public final String workerClassName;
    public final c j = new c();

    public j(String id, String workerClassName) {
        this.a = id;
        this.workerClassName = workerClassName;
    }

    /** Copies another spec. */
    public j(j other) {
        this(other.a, other.workerClassName);
        j.c = other.j.c;
    }
}
