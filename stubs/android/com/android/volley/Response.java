// Stand-in for the HTTP response holder: status, body and headers, plus the listener interfaces.
package com.android.volley;

import java.util.Map;
import java.util.TreeMap;

/**
 * Holds raw data, like the library's NetworkResponse, not a parsed result.
 */
public class Response {
    public final int status;
    public final byte[] data;
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public Response(int status, byte[] data, Map<String, String> headers) {
        this.status = status;
        this.data = data;
        this.headers.putAll(headers);
    }

    // Success listener.
    public interface Listener {
        void onResponse(Object response);
    }

    // Error listener.
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
