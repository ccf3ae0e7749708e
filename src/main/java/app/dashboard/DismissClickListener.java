/*
 * Dialog button listener that closes the dialog whichever button was pressed; the LandingActivity
 * argument is not kept.
 */
package app.dashboard;

import android.content.DialogInterface;

import hemanth.com.dam.LandingActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(LandingActivity landingActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
