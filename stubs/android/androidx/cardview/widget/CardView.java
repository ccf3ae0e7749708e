// Stand-in for the support library's CardView: a frame on a white rounded card.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        // Card XML attributes such as cardCornerRadius are ignored here; the library's CardView
        // applies them.
        super(context, attrs);
        GradientDrawable card = new GradientDrawable();
        card.setColor(0xFFFFFFFF);
        card.setStroke(1, 0xFFCFD8DC);
        card.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(card);
        setElevation(2 * getResources().getDisplayMetrics().density);
    }
}
