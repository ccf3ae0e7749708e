// Stand-in for the concrete asynchronous task: completed once, and calls each listener once on
// its executor when complete (at once if already complete).
package c.c.a.b.g;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class c0<T> extends g<T> {
    private boolean complete;
    private T result;
    private Exception error;
    private final List<Runnable> pending = new ArrayList<>();

    /** Adds a completion listener. */
    public synchronized c0<T> a(Executor executor, c_2<T> listener) {
        Runnable call = () -> executor.execute(() -> listener.a(this));
        if (complete) {
            call.run();
        } else {
            pending.add(call);
        }
        return this;
    }

    /** Completes with a result, or with an error if error is not null. */
    public synchronized void complete(T result, Exception error) {
        complete = true;
        this.result = result;
        this.error = error;
        pending.forEach(Runnable::run);
        pending.clear();
    }

    @Override
    public synchronized boolean d() {
        return complete && error == null;
    }

    @Override
    public synchronized Exception a() {
        return error;
    }

    @Override
    public synchronized T b() {
        return result;
    }
}
