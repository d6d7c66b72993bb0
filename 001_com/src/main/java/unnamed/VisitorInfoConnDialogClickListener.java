/*
 * Handles the visitor info connection dialog: each button dismisses it, and only the positive
 * button opens the connection manager and finishes visitor info.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.briririo.justfit.client.business.connmanager.ConnManagerActivity;
import com.briririo.justfit.client.business.launch.VisitorInfoActivity;

public class VisitorInfoConnDialogClickListener implements
        DialogInterface.OnClickListener
{
    final VisitorInfoActivity activity;

    public VisitorInfoConnDialogClickListener(VisitorInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // 关闭对话框
        dialog.dismiss();
        // Finishing after starting the manager removes visitor info from the back stack; other
        // buttons keep the user on the form.
        if (DialogInterface.BUTTON_POSITIVE == which)
        {
            Intent intent = new Intent(activity, ConnManagerActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
