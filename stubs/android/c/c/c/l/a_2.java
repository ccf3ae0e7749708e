// Stand-in for an instance-id token result.
package c.c.c.l;

public class a_2 {
    private final String token;

    public a_2(String token) {
        this.token = token;
    }

    /** The token. */
    public String a() {
        return token;
    }
}
