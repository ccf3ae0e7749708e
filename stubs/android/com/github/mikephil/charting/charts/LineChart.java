// Stand-in for the chart library's line chart view: draws one data set as an axis-framed line
// on its Canvas and can animate the line growing from left to right.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    // The data last given to setData, or null.
    public LineData data;
    // Share of the plot width revealed so far (1 = whole line).
    private float progress = 1f;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        this.data = data;
        progress = 1f;
        invalidate();
    }

    // Animates the line drawing from left to right over the given milliseconds.
    public void animateX(int durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, durationMillis));
        animator.addUpdateListener(anim -> {
            progress = (float) anim.getAnimatedValue();
            invalidate();
        });
        progress = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(12 * dp);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        List<Entry> entries = data == null || data.dataSet == null ? null : data.dataSet.entries;
        if (entries == null || entries.isEmpty()) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        LineDataSet set = data.dataSet;

        // Plot area: room for the set label and values on top, x labels below, label halves at the sides.
        float left = 16 * dp, top = 36 * dp, right = getWidth() - 16 * dp, bottom = getHeight() - 20 * dp;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        int lastIndex = Math.max(data.xLabels.size() - 1, 1);
        for (Entry e : entries) {
            min = Math.min(min, e.value);
            max = Math.max(max, e.value);
            lastIndex = Math.max(lastIndex, e.xIndex);
        }
        if (max == min) {
            max += 1;
            min -= 1;
        }
        float xStep = (right - left) / lastIndex;
        float yScale = (bottom - top) / (max - min);

        // Axes.
        paint.setStrokeWidth(dp);
        // Only these two axis lines are drawn, with no grid and no y-axis labels, unlike the
        // library chart, which draws both by default.
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);

        // Data set label with a colour swatch, top left.
        int lineColor = set.colors[0];
        paint.setColor(lineColor);
        canvas.drawRect(left, 6 * dp, left + 10 * dp, 16 * dp, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(set.label == null ? "" : set.label, left + 14 * dp, 16 * dp, paint);

        // X labels under their points.
        paint.setTextAlign(Paint.Align.CENTER);
        for (int k = 0; k < data.xLabels.size(); k++) {
            canvas.drawText(data.xLabels.get(k), left + k * xStep, bottom + 14 * dp, paint);
        }

        // The line (and its fill and values) revealed up to the animation progress.
        canvas.save();
        canvas.clipRect(0, 0, progress >= 1f ? getWidth() : left + (right - left) * progress, getHeight());
        Path line = new Path();
        for (int k = 0; k < entries.size(); k++) {
            Entry e = entries.get(k);
            float px = left + e.xIndex * xStep, py = bottom - (e.value - min) * yScale;
            if (k == 0) line.moveTo(px, py);
            else line.lineTo(px, py);
        }
        if (set.mDrawFilled) {
            Path fill = new Path(line);
            fill.lineTo(left + entries.get(entries.size() - 1).xIndex * xStep, bottom);
            fill.lineTo(left + entries.get(0).xIndex * xStep, bottom);
            fill.close();
            paint.setColor((lineColor & 0x00FFFFFF) | 0x50000000);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * dp);
        paint.setColor(lineColor);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int k = 0; k < entries.size(); k++) {
            Entry e = entries.get(k);
            float px = left + e.xIndex * xStep, py = bottom - (e.value - min) * yScale;
            paint.setColor(set.colors[k % set.colors.length]);
            canvas.drawCircle(px, py, 3 * dp, paint);
            if (set.mDrawValues) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(formatValue(e.value), px, py - 6 * dp, paint);
            }
        }
        canvas.restore();
    }

    private static String formatValue(float v) {
        return v == (long) v ? Long.toString((long) v) : Float.toString(v);
    }
}
