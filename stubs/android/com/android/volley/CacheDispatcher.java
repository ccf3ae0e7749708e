// Stand-in for the HTTP cache dispatcher thread: answers from a fresh cache entry or passes the
// request on to the network queue. Set mQuit and interrupt to stop it.
package com.android.volley;

import com.android.volley.toolbox.DiskBasedCache;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;

public class CacheDispatcher extends Thread {
    public volatile boolean mQuit;
    private final BlockingQueue<Request> cacheQueue;
    private final BlockingQueue<Request> networkQueue;
    private final DiskBasedCache cache;
    private final Executor delivery;

    public CacheDispatcher(BlockingQueue<Request> cacheQueue, BlockingQueue<Request> networkQueue, DiskBasedCache cache, Executor delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        cache.initialize();
        while (true) {
            Request request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                if (mQuit) {
                    return;
                }
                continue;
            }
            // No cancel check, soft-expiry refresh or merging of duplicate requests here, all of
            // which the library's dispatcher does.
            Response cached = cache.get(request.url);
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
