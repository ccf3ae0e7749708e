// Stand-in for the HTTP request base class: method, URL, error listener and retry policy.
package c.a.b;

import java.util.Collections;
import java.util.Map;

public abstract class n {
    public final int method; // 0 = GET, 1 = POST
    public final String url;
    private final p.a_2 errorListener;
    // Retry policy; callers may set it after queueing, so it is read when the request runs.
    public d_2 m;

    protected n(int method, String url, p.a_2 errorListener) {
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
    protected abstract Object parse(p response);

    // Hands the result to the listener; runs on the main thread.
    protected abstract void deliver(Object result);

    void deliverError(t error) {
        if (errorListener != null) {
            errorListener.a(error);
        }
    }
}
