// Stand-in for the HTTP request queue: holds the queues, cache, network, delivery and dispatcher slots.
// The owner creates and starts the dispatcher threads itself.
package c.a.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class o {
    public final BlockingQueue<n> d = new LinkedBlockingQueue<>(); // cache queue
    public final BlockingQueue<n> e = new LinkedBlockingQueue<>(); // network queue
    public final c.a.b.v.c_2 f;
    public final c.a.b.v.a_2 g;
    public final Executor h; // posts results to the main thread
    public final h[] i = new h[4];
    public c_2 j;

    public o(c.a.b.v.c_2 cache, c.a.b.v.a_2 network) {
        f = cache;
        g = network;
        Handler main = new Handler(Looper.getMainLooper());
        h = main::post;
    }

    // GET requests check the cache first; others go straight to the network.
    public n a(n request) {
        (request.method == 0 ? d : e).add(request);
        return request;
    }
}
