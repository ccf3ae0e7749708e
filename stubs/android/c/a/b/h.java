// Stand-in for the HTTP network dispatcher thread: performs queued requests, caches what may be
// cached and delivers the result or error on the main thread. Set f and interrupt to stop it.
package c.a.b;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;

public class h extends Thread {
    public volatile boolean f;
    private final BlockingQueue<n> queue;
    private final c.a.b.v.a_2 network;
    private final c.a.b.v.c_2 cache;
    private final Executor delivery;

    public h(BlockingQueue<n> queue, c.a.b.v.a_2 network, c.a.b.v.c_2 cache, Executor delivery) {
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            n request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                if (f) {
                    return;
                }
                continue;
            }
            try {
                p response = network.a(request);
                Object result = request.parse(response);
                if (request.method == 0) {
                    cache.put(request.url, response);
                }
                delivery.execute(() -> request.deliver(result));
            } catch (t e) {
                delivery.execute(() -> request.deliverError(e));
            } catch (RuntimeException e) {
                t error = new t(e);
                delivery.execute(() -> request.deliverError(error));
            }
        }
    }
}
