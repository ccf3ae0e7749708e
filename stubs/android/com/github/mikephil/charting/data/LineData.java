// Stand-in for the chart library's line data: the x axis labels plus the one data set drawn over them.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    public final List<String> xLabels;
    public final LineDataSet dataSet;

    public LineData(List<String> xLabels, LineDataSet dataSet) {
        this.xLabels = new ArrayList<>(xLabels);
        this.dataSet = dataSet;
    }
}
