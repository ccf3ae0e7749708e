// Stand-in for the background-work library's work continuation: the requests to enqueue
// together, their ids, and whether (and by which operation) they were enqueued.
package b.y.r;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class f_2 {
    public static final String j = "WorkContinuationImpl";

    public final j a;
    public final List<b.y.j> requests;
    /** The work ids. */
    public final List<String> e = new ArrayList<>();
    /** Whether it was enqueued. */
    public boolean h_3;
    /** The enqueue operation. */
    public CompletableFuture<Void> i;

    @SuppressWarnings("unchecked")
    public f_2(j manager, List requests) {
        this.a = manager;
        this.requests = new ArrayList<>((List<b.y.j>) requests);
        for (b.y.j request : this.requests) {
            e.add(request.id.toString());
        }
    }
}
