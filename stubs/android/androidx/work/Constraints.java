// Stand-in for the background-work library's work constraints: mRequiresDeviceIdle means requires-device-idle.
package androidx.work;

public class Constraints {
    public boolean mRequiresDeviceIdle;
}
