// Stand-in for an asynchronous task's result view: success flag, exception and result.
package c.c.a.b.g;

public abstract class g<T> {
    /** Whether it completed successfully. */
    public abstract boolean d();

    /** The failure, or null. */
    public abstract Exception a();

    /** The result. */
    public abstract T b();
}
