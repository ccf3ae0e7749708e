package app.upload.dialog;

import android.content.DialogInterface;

import b.b.k.g;

/**
 * Closes the dialog held since construction, not the interface passed to onClick.
 */
public class DismissListener implements DialogInterface.OnClickListener {

    public final g dialog;

    public DismissListener(DialogBuilder dialogBuilder, g dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
    }
}
