// Stand-in for the HTTP network: performs a request through the stack, retrying I/O failures as the
// request's retry policy allows; a non-2xx status is an error.
package c.a.b.v;

import c.a.b.d_2;
import c.a.b.n;
import c.a.b.p;
import c.a.b.t;

import java.io.IOException;

public class a_2 {
    private final e_2 stack;

    public a_2(e_2 stack) {
        this.stack = stack;
    }

    public p a(n request) throws t {
        d_2 policy = request.m != null ? request.m : new d_2(2500, 1, 1f);
        int timeout = policy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            p response;
            try {
                response = stack.a(request, timeout);
            } catch (IOException e) {
                if (attempt >= policy.maxRetries) {
                    throw new t(e);
                }
                timeout += (int) (timeout * policy.backoff);
                continue;
            }
            if (response.status < 200 || response.status > 299) {
                throw new t(response.status, "HTTP " + response.status + " for " + request.url);
            }
            return response;
        }
    }
}
