// Stand-in for a delivered push message: the raw extras, the data part and the notification.
package c.c.c.p;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    /** The message extras. */
    public final Bundle b_4;

    public b_2(Bundle extras) {
        b_4 = extras;
    }

    /** The data payload: the string extras that are not reserved keys. */
    public Map<String, String> a() {
        Map<String, String> data = new HashMap<>();
        for (String key : b_4.keySet()) {
            if (key.equals("from") || key.startsWith("google.") || key.startsWith("gcm.")
                    || key.startsWith("collapse_key")) {
                continue;
            }
            String value = b_4.getString(key);
            if (value != null) {
                data.put(key, value);
            }
        }
        return data;
    }

    /** The notification payload, or null if there is none. */
    public a_2 e() {
        String body = b_4.getString("gcm.notification.body");
        if (body == null && b_4.getString("gcm.notification.title") == null) {
            return null;
        }
        return new a_2(body);
    }

    /** A notification payload. */
    public static class a_2 {
        /** The body. */
        public final String a;

        a_2(String body) {
            a = body;
        }
    }
}
