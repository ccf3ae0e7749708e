/*
 * Dialog button handler that dismisses the dialog for whichever button was pressed; the
 * MainActivity argument is not kept.
 */
package app.dashboard;

import android.content.DialogInterface;

import hemanth.com.dam.MainActivity;

public class DismissClickListener2 implements DialogInterface.OnClickListener
{

    public DismissClickListener2(MainActivity dashboard)
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
