// Stand-in for the concrete asynchronous task: completed once, and calls each listener once on
// its executor when complete (at once if already complete).
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class c0<T> extends Task<T> {
    private boolean complete;
    private T result;
    private Exception error;
    private final List<Runnable> pending = new ArrayList<>();

    /** Adds a completion listener. */
    public synchronized c0<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
        Runnable call = () -> executor.execute(() -> listener.onComplete(this));
        if (complete) {
            call.run();
        } else {
            pending.add(call);
        }
        return this;
    }

    /** Completes with a result, or with an error if error is not null. */
    public synchronized void complete(T result, Exception error) {
        // A second call completes again; the library throws instead.
        complete = true;
        this.result = result;
        this.error = error;
        pending.forEach(Runnable::run);
        pending.clear();
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && error == null;
    }

    @Override
    public synchronized Exception getException() {
        return error;
    }

    @Override
    public synchronized T getResult() {
        // No checks here; the library throws for an incomplete or failed task.
        return result;
    }
}
