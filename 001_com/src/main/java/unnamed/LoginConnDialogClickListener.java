/*
 * Handles the login screen's connection dialog: every button dismisses it, and the positive button
 * also opens the connection manager and finishes the login screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.briririo.justfit.client.business.connmanager.ConnManagerActivity;
import com.briririo.justfit.client.business.login.LoginActivity;

public class LoginConnDialogClickListener implements
        DialogInterface.OnClickListener
{
    final LoginActivity activity;

    public LoginConnDialogClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // 关闭对话框
        dialog.dismiss();
        // Negative or neutral buttons just close the dialog and stay on the login screen.
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
            Intent intent = new Intent(activity, ConnManagerActivity.class);
            activity.startActivity(intent);
            // Finishing after the start keeps login off the back stack beneath the connection
            // manager.
            activity.finish();
        }
    }

}
