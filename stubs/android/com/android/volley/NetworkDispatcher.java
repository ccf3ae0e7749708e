// Stand-in for the HTTP network dispatcher thread: performs queued requests, caches what may be
// cached and delivers the result or error on the main thread. Set mQuit and interrupt to stop it.
package com.android.volley;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;

public class NetworkDispatcher extends Thread {
    public volatile boolean mQuit;
    private final BlockingQueue<Request> queue;
    private final BasicNetwork network;
    private final DiskBasedCache cache;
    private final Executor delivery;

    public NetworkDispatcher(BlockingQueue<Request> queue, BasicNetwork network, DiskBasedCache cache, Executor delivery) {
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            Request request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                if (mQuit) {
                    return;
                }
                continue;
            }
            try {
                // No cancel check or not-modified handling here, both of which the library's
                // dispatcher has.
                Response response = network.performRequest(request);
                Object result = request.parse(response);
                if (request.method == 0) {
                    cache.put(request.url, response);
                }
                delivery.execute(() -> request.deliver(result));
            } catch (VolleyError e) {
                delivery.execute(() -> request.deliverError(e));
            } catch (RuntimeException e) {
                VolleyError error = new VolleyError(e);
                delivery.execute(() -> request.deliverError(error));
            }
        }
    }
}
