// Stand-in for the HTTP retry policy: initial timeout, retry count and timeout growth per retry.
package com.android.volley;

/**
 * Only holds values here, while the library's policy counts retries and grows the timeout itself.
 */
public class DefaultRetryPolicy {
    public final int timeoutMs;
    public final int maxRetries;
    public final float backoff;

    public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoff = backoffMultiplier;
    }
}
