// Stand-in for the material BottomNavigationView: one button per item of the menu that the
// layout names (app:menu); each button has its item's id. A tap asks the listener, and the item
// becomes the selected one when the listener returns true.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private BottomNavigationView.OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            // Buttons show titles only; the library's items also show their menu icons.
            TextView button = new TextView(context);
            button.setId(item.getItemId());
            button.setText(item.getTitle());
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(v -> {
                // With no listener set, a tap selects nothing here, while the library's view
                // selects the tapped item when no listener is set.
                if (listener != null && listener.onNavigationItemSelected(item)) {
                    select(item.getItemId());
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (menu.size() > 0) {
            select(menu.getItem(0).getItemId());
        }
    }

    public void setOnNavigationItemSelectedListener(BottomNavigationView.OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int itemId) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView button = (TextView) getChildAt(i);
            boolean selected = button.getId() == itemId;
            button.setSelected(selected);
            button.setTextColor(selected ? 0xFFFFFFFF : 0xFFB0BEC5);
            button.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
