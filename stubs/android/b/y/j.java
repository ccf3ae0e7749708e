// Stand-in for the background-work library's one-time work request: an id and a work spec,
// copied from the builder a_2.
package b.y;

import androidx.work.ListenableWorker;

import java.util.UUID;

public class j {
    public final UUID id;
    public final b.y.r.p.j spec;

    public j(a_2 builder) {
        id = builder.b;
        spec = builder.c;
    }

    /** Builder for one worker class. */
    public static class a_2 {
        /** Whether backoff criteria were set. */
        public boolean a;
        public UUID b = UUID.randomUUID();
        public b.y.r.p.j c;

        public a_2(Class<? extends ListenableWorker> workerClass) {
            c = new b.y.r.p.j(b.toString(), workerClass.getName());
        }
    }
}
