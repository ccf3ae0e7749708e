// Stand-in for the support library's AlertDialog, on the framework's. Its Builder holds the
// parameters in P: the title, the custom view, the custom view layout (used when mView is null),
// whether custom view spacing is given (not supported here), and the positive button's text and
// listener. create() creates the dialog, show() creates and shows it.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {

    public AlertDialog(Context context) {
        super(context);
    }

    public static class Params {
        public CharSequence mTitle;
        public View mView;
        public int mViewLayoutResId;
        public boolean mViewSpacingSpecified;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
    }

    public static class Builder {

        public final Params P = new Params();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Only the title, custom view and positive button are applied here. The support library's
         * create() also applies the negative and neutral buttons, list items, icon and cancel
         * settings.
         */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setTitle(P.mTitle);
            if (P.mView != null) {
                dialog.setView(P.mView);
            } else if (P.mViewLayoutResId != 0) {
                dialog.setView(View.inflate(context, P.mViewLayoutResId, null));
            }
            if (P.mPositiveButtonText != null) {
                dialog.setButton(BUTTON_POSITIVE, P.mPositiveButtonText, P.mPositiveButtonListener);
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
