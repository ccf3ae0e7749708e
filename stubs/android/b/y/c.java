// Stand-in for the background-work library's work constraints: c means requires-device-idle.
package b.y;

public class c {
    public boolean c;
}
