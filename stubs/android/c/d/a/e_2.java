// Stand-in for the image load callback: told whether the image arrived.
package c.d.a;

public interface e_2 {
    void onSuccess();

    void onError();
}
