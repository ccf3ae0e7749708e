// Stand-in for a support-library class whose static String field j the news screens use to hand
// an image address from one screen to the next.
package b.u;

public class z {

    public static String j;
}
