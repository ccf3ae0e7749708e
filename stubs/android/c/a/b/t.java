// Stand-in for the HTTP request error: an HTTP error status or an I/O failure.
package c.a.b;

public class t extends Exception {
    public final int status; // HTTP status, or -1 when no response arrived

    public t(int status, String message) {
        super(message);
        this.status = status;
    }

    public t(Throwable cause) {
        super(cause);
        this.status = -1;
    }
}
