// Stand-in for an asynchronous task's result view: success flag, exception and result.
package com.google.android.gms.tasks;

public abstract class Task<T> {
    /** Whether it completed successfully. */
    public abstract boolean isSuccessful();

    /** The failure, or null. */
    public abstract Exception getException();

    /** The result. */
    public abstract T getResult();
}
