// Stand-in for the HTTP cache dispatcher thread: answers from a fresh cache entry or passes the
// request on to the network queue. Set f and interrupt to stop it.
package c.a.b;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;

public class c_2 extends Thread {
    public volatile boolean f;
    private final BlockingQueue<n> cacheQueue;
    private final BlockingQueue<n> networkQueue;
    private final c.a.b.v.c_2 cache;
    private final Executor delivery;

    public c_2(BlockingQueue<n> cacheQueue, BlockingQueue<n> networkQueue, c.a.b.v.c_2 cache, Executor delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        cache.initialize();
        while (true) {
            n request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                if (f) {
                    return;
                }
                continue;
            }
            p cached = cache.get(request.url);
            if (cached != null) {
                try {
                    Object result = request.parse(cached);
                    delivery.execute(() -> request.deliver(result));
                    continue;
                } catch (RuntimeException e) {
                    // unreadable entry: fetch it again
                }
            }
            networkQueue.add(request);
        }
    }
}
