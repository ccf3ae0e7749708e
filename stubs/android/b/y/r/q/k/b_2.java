// Stand-in for the background-work library's task executor: e runs tasks in order on one
// background thread.
package b.y.r.q.k;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class b_2 {
    public final Executor e = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "work-manager");
        t.setDaemon(true);
        return t;
    });
}
