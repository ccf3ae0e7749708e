package app.upload.dialog;

import android.content.DialogInterface;

import hemanth.com.dam.upload.UploadActivity;

/**
 * Forwards any button click on the dialog to the callback given at construction. The callback
 * fires whichever button was pressed.
 */
public class UploadConfirmListener implements DialogInterface.OnClickListener {

    public final DialogBuilder.Callback callback;

    public UploadConfirmListener(DialogBuilder dialogBuilder, DialogBuilder.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        UploadActivity.getTag();
        // The callback belongs to the upload screen and starts the upload there.
        callback.onConfirm();

    }
}
