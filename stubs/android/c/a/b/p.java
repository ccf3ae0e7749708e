// Stand-in for the HTTP response holder: status, body and headers, plus the listener interfaces.
package c.a.b;

import java.util.Map;
import java.util.TreeMap;

public class p {
    public final int status;
    public final byte[] data;
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public p(int status, byte[] data, Map<String, String> headers) {
        this.status = status;
        this.data = data;
        this.headers.putAll(headers);
    }

    // Success listener.
    public interface b_2 {
        void a(Object response);
    }

    // Error listener.
    public interface a_2 {
        void a(t error);
    }
}
