/*
 * Holds a Context with cancelable and shown flags, made through a synchronized static factory that
 * returns a new instance on every call.
 */
package app.upload.dialog;

import android.content.Context;

public class DialogBuilder {

    public interface Callback<T> {

        // Invoked when the user confirms the dialog.
        void onConfirm();
    }

    public Context context;
    public boolean cancelable = true;
    public boolean shown = false;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public static synchronized DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

}
