package app.network;

import android.content.Context;
import android.content.pm.PackageManager;

import c.a.b.h;
import c.a.b.o;
import c.a.b.v.a_2;
import c.a.b.v.c_2;
import c.a.b.v.e_2;

import java.io.File;

/**
 * One shared instance per process. The static context is overwritten by every constructor call.
 */
public class VolleySingleton {
    public static Context context;
    // No need to create object every time
    public o queue;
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
    public final o getQueue() {
        if (queue == null) {
            Context applicationContext = context.getApplicationContext();
            File cacheDir = new File(applicationContext.getCacheDir(), "volley");
            try {
                String packageName = applicationContext.getPackageName();
                int cachedVersion = applicationContext.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
            e_2 stack = new e_2();
            a_2 network = new a_2(stack);
            // The disk cache size is 5 * 1024 * 1024 = 5,242,880 bytes, kept in the "volley"
            // folder under the app cache directory.
            o requestQueue = new o(new c_2(cacheDir, 5 * 1024 * 1024), network);
            // stop any dispatchers that are already running
            c.a.b.c_2 cacheDispatcher = requestQueue.j;
            // Sets f and interrupts every thread already held in j and in i before they are
            // replaced, so the old threads are signalled to stop first.
            if (cacheDispatcher != null) {
                cacheDispatcher.f = true;
                cacheDispatcher.interrupt();
            }
            for (int i = 0; i < requestQueue.i.length; i++) {
                if (requestQueue.i[i] != null) {
                    h dispatcher = requestQueue.i[i];
                    dispatcher.f = true;
                    dispatcher.interrupt();
                }
            }
            // start a new cache dispatcher and the network dispatchers
            (requestQueue.j = new c.a.b.c_2(requestQueue.d, requestQueue.e, requestQueue.f, requestQueue.h)).start();
            // Creates and starts one new h for each slot of i, so the array length decides how
            // many threads start.
            for (int i = 0; i < requestQueue.i.length; i++) {
                h dispatcher = new h(requestQueue.e, requestQueue.g, requestQueue.f, requestQueue.h);
                requestQueue.i[i] = dispatcher;
                dispatcher.start();
            }
            queue = requestQueue;
        }
        return queue;
    }}
