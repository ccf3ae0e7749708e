// Stand-in for the support library's AlertDialog, on the framework's. Its builder a_2 holds the
// parameters in field a: f title, t custom view, s custom view layout (used when t is null),
// u whether custom view spacing is given (not supported here), k and l the positive button's text
// and listener. a() creates the dialog, b() creates and shows it.
package b.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class g extends AlertDialog {

    public g(Context context) {
        super(context);
    }

    public static class Params {
        public CharSequence f;
        public View t;
        public int s;
        public boolean u;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
    }

    public static class a_2 {

        public final Params a = new Params();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public g a() {
            g dialog = new g(context);
            dialog.setTitle(a.f);
            if (a.t != null) {
                dialog.setView(a.t);
            } else if (a.s != 0) {
                dialog.setView(View.inflate(context, a.s, null));
            }
            if (a.k != null) {
                dialog.setButton(BUTTON_POSITIVE, a.k, a.l);
            }
            return dialog;
        }

        public g b() {
            g dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
