// Stand-in for the chart library's line data set: the entries of one line, its label and colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    public final List<Entry> entries;
    public final String label;
    public int[] colors = {0xFF4A90E2};
    // mDrawFilled: fill the area between the line and the x axis with a translucent copy of the line colour.
    public boolean mDrawFilled;
    // mDrawValues: draw each entry's value as text just above its point.
    public boolean mDrawValues;

    /**
     * Both flags start false here, whereas a library data set draws values by default.
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    // Sets the colours: the first one draws the line, points cycle through all of them.
    public void setColors(int[] colours) {
        if (colours != null && colours.length > 0) {
            colors = colours.clone();
        }
    }
}
