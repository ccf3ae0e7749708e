// Stand-in for the HTTP request queue: holds the queues, cache, network, delivery and dispatcher slots.
// The owner creates and starts the dispatcher threads itself.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Has no start or stop here and keeps no record of added requests, while the library's queue
 * starts its own dispatchers and routes by shouldCache.
 */
public class RequestQueue {
    public final BlockingQueue<Request> mCacheQueue = new LinkedBlockingQueue<>(); // cache queue
    public final BlockingQueue<Request> mNetworkQueue = new LinkedBlockingQueue<>(); // network queue
    public final DiskBasedCache mCache;
    public final BasicNetwork mNetwork;
    public final Executor mDelivery; // posts results to the main thread
    public final NetworkDispatcher[] mDispatchers = new NetworkDispatcher[4];
    public CacheDispatcher mCacheDispatcher;

    public RequestQueue(DiskBasedCache cache, BasicNetwork network) {
        mCache = cache;
        mNetwork = network;
        Handler main = new Handler(Looper.getMainLooper());
        mDelivery = main::post;
    }

    // GET requests check the cache first; others go straight to the network.
    public Request add(Request request) {
        (request.method == 0 ? mCacheQueue : mNetworkQueue).add(request);
        return request;
    }
}
