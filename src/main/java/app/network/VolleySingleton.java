package app.network;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * One shared instance per process. The static context is overwritten by every constructor call.
 */
public class VolleySingleton {
    public static Context context;
    // No need to create object every time
    public RequestQueue queue;
    public static VolleySingleton instance;
    // Use get Instance to avoid getting multiple versions of VolleySingleton
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }
    /**
     * The constructor is public, so calling it directly replaces the static context and builds a
     * separate queue beside the instance's.
     */
    public VolleySingleton(Context context) {
        VolleySingleton.context = context;
        queue = getQueue();
    }
    /**
     * Builds the queue only while queue is null; every later call returns the same object.
     */
    public final RequestQueue getQueue() {
        if (queue == null) {
            Context applicationContext = context.getApplicationContext();
            File cacheDir = new File(applicationContext.getCacheDir(), "volley");
            try {
                String packageName = applicationContext.getPackageName();
                int cachedVersion = applicationContext.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
            HurlStack stack = new HurlStack();
            BasicNetwork network = new BasicNetwork(stack);
            // The disk cache size is 5 * 1024 * 1024 = 5,242,880 bytes, kept in the "volley"
            // folder under the app cache directory.
            RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir, 5 * 1024 * 1024), network);
            // stop any dispatchers that are already running
            CacheDispatcher cacheDispatcher = requestQueue.mCacheDispatcher;
            // Sets mQuit and interrupts every thread already held in mCacheDispatcher and in
            // mDispatchers before they are replaced, so the old threads are signalled to stop first.
            if (cacheDispatcher != null) {
                cacheDispatcher.mQuit = true;
                cacheDispatcher.interrupt();
            }
            for (int i = 0; i < requestQueue.mDispatchers.length; i++) {
                if (requestQueue.mDispatchers[i] != null) {
                    NetworkDispatcher dispatcher = requestQueue.mDispatchers[i];
                    dispatcher.mQuit = true;
                    dispatcher.interrupt();
                }
            }
            // start a new cache dispatcher and the network dispatchers
            (requestQueue.mCacheDispatcher = new CacheDispatcher(requestQueue.mCacheQueue, requestQueue.mNetworkQueue, requestQueue.mCache, requestQueue.mDelivery)).start();
            // Creates and starts one new NetworkDispatcher for each slot of mDispatchers, so the
            // array length decides how many threads start.
            for (int i = 0; i < requestQueue.mDispatchers.length; i++) {
                NetworkDispatcher dispatcher = new NetworkDispatcher(requestQueue.mNetworkQueue, requestQueue.mNetwork, requestQueue.mCache, requestQueue.mDelivery);
                requestQueue.mDispatchers[i] = dispatcher;
                dispatcher.start();
            }
            queue = requestQueue;
        }
        return queue;
    }}
