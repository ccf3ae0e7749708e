// Stand-in for the HTTP request base class: method, URL, error listener and retry policy.
package com.android.volley;

import java.util.Collections;
import java.util.Map;

/**
 * Has no retry policy until one is set, while the library's constructor sets a DefaultRetryPolicy.
 */
public abstract class Request {
    public final int method; // 0 = GET, 1 = POST
    public final String url;
    private final Response.ErrorListener errorListener;
    // Retry policy; callers may set it after queueing, so it is read when the request runs.
    public DefaultRetryPolicy mRetryPolicy;

    protected Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    // Extra request headers.
    public Map<String, String> headers() {
        return Collections.emptyMap();
    }

    // Request body, or null for none.
    public byte[] body() {
        return null;
    }

    // Turns the raw response into the result; runs on a worker thread.
    protected abstract Object parse(Response response);

    // Hands the result to the listener; runs on the main thread.
    protected abstract void deliver(Object result);

    void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
