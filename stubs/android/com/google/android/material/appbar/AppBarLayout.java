// Stand-in for the material AppBarLayout: placed at the top of a ScrollView's content, it scrolls
// away with it and tells its listeners its offset (0 expanded, -getTotalScrollRange() collapsed).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends FrameLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<AppBarLayout.OnOffsetChangedListener> listeners = new ArrayList<>();
    private int offset;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    public int getTotalScrollRange() {
        // The whole height here; the library sums only the children that have scroll flags.
        return getHeight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ScrollView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((ScrollView) parent).setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                int newOffset = -Math.min(y, getTotalScrollRange());
                if (newOffset != offset) {
                    offset = newOffset;
                    for (AppBarLayout.OnOffsetChangedListener listener : listeners) {
                        listener.onOffsetChanged(this, offset);
                    }
                }
            });
        }
    }
}
