// Stand-in for a task completion listener.
package c.c.a.b.g;

public interface c_2<T> {
    void a(g<T> task);
}
