// Stand-in for the HTTP retry policy: initial timeout, retry count and timeout growth per retry.
package c.a.b;

public class d_2 {
    public final int timeoutMs;
    public final int maxRetries;
    public final float backoff;

    public d_2(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoff = backoffMultiplier;
    }
}
