// Stand-in for the background-work library's logger: debug lines go to android.util.Log.
package androidx.work;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    /** Logs a debug line. */
    public void debug(String tag, String msg) {
        // Always logs here, while the library's default logger drops lines below info level.
        Log.d(tag, msg);
    }
}
