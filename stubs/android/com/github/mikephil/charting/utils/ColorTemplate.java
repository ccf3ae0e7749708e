// Stand-in for the chart library's colour templates: one palette of distinct, readable colours.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int[] a = {
        0xFF1F77B4, // blue
        0xFFFF7F0E, // orange
        0xFF2CA02C, // green
        0xFFD62728, // red
        0xFF9467BD, // purple
    };
}
