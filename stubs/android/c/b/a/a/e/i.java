// Stand-in for the chart library's line data: the x axis labels plus the one data set drawn over them.
package c.b.a.a.e;

import java.util.ArrayList;
import java.util.List;

public class i {
    public final List<String> xLabels;
    public final j dataSet;

    public i(List<String> xLabels, j dataSet) {
        this.xLabels = new ArrayList<>(xLabels);
        this.dataSet = dataSet;
    }
}
