// Stand-in for the HTTP network: performs a request through the stack, retrying I/O failures as the
// request's retry policy allows; a non-2xx status is an error.
package com.android.volley.toolbox;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;

public class BasicNetwork {
    private final HurlStack stack;

    public BasicNetwork(HurlStack stack) {
        this.stack = stack;
    }

    public Response performRequest(Request request) throws VolleyError {
        DefaultRetryPolicy policy = request.mRetryPolicy != null ? request.mRetryPolicy : new DefaultRetryPolicy(2500, 1, 1f);
        int timeout = policy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            Response response;
            try {
                response = stack.executeRequest(request, timeout);
            } catch (IOException e) {
                // Retries every I/O failure here, while the library retries only timeouts and
                // certain statuses such as 401 and 403.
                if (attempt >= policy.maxRetries) {
                    throw new VolleyError(e);
                }
                timeout += (int) (timeout * policy.backoff);
                continue;
            }
            if (response.status < 200 || response.status > 299) {
                throw new VolleyError(response.status, "HTTP " + response.status + " for " + request.url);
            }
            return response;
        }
    }
}
