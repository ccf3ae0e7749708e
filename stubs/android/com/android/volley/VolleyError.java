// Stand-in for the HTTP request error: an HTTP error status or an I/O failure.
package com.android.volley;

public class VolleyError extends Exception {
    public final int status; // HTTP status, or -1 when no response arrived

    public VolleyError(int status, String message) {
        super(message);
        this.status = status;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.status = -1;
    }
}
