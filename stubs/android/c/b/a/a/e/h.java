// Stand-in for the chart library's entry: one y value at an x position (index into the x labels).
package c.b.a.a.e;

public class h {
    public final float value;
    public final int xIndex;

    public h(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }
}
