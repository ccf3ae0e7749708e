/*
 * Dialog button listener that dismisses the AlertDialog it was constructed with, whatever dialog
 * interface the click arrives from.
 */
package app.upload.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DismissListener implements DialogInterface.OnClickListener {

    public final AlertDialog dialog;

    public DismissListener(DialogBuilder dialogBuilder, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
    }
}
