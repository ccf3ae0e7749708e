// Stand-in for a delivered push message: the raw extras, the data part and the notification.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    /** The message extras. */
    public final Bundle bundle;

    public RemoteMessage(Bundle extras) {
        bundle = extras;
    }

    /** The data payload: the string extras that are not reserved keys. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            // Unlike the library, a message_type extra is kept in the data here.
            if (key.equals("from") || key.startsWith("google.") || key.startsWith("gcm.")
                    || key.startsWith("collapse_key")) {
                continue;
            }
            String value = bundle.getString(key);
            if (value != null) {
                data.put(key, value);
            }
        }
        return data;
    }

    /** The notification payload, or null if there is none. */
    public Notification getNotification() {
        String body = bundle.getString("gcm.notification.body");
        if (body == null && bundle.getString("gcm.notification.title") == null) {
            return null;
        }
        return new Notification(body);
    }

    /** A notification payload. */
    public static class Notification {
        /** The body. */
        public final String body;

        Notification(String body) {
            this.body = body;
        }
    }
}
