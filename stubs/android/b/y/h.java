// Stand-in for the background-work library's logger: debug lines go to android.util.Log.
package b.y;

import android.util.Log;

public class h {
    private static final h INSTANCE = new h();

    public static h a() {
        return INSTANCE;
    }

    /** Logs a debug line. */
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
