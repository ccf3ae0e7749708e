// Stand-in for the material FloatingActionButton: a round button with a word on it.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class FloatingActionButton extends Button {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shows text here; the library's button is an ImageButton showing an icon.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFE65100);
        setBackground(circle);
        setTextColor(0xFFFFFFFF);
        setElevation(6 * getResources().getDisplayMetrics().density);
    }
}
