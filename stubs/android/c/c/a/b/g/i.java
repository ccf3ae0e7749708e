// Stand-in for the task executors: a runs on the main thread.
package c.c.a.b.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class i {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}
