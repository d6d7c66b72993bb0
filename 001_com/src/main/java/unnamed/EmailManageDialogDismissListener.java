/*
 * Dialog button handler that dismisses the dialog whichever button was pressed, leaving the email
 * management screen as it was.
 */
package unnamed;

import android.content.DialogInterface;

import com.briririo.justfit.client.business.modifyuserinfo.EmailManageActivity;

public class EmailManageDialogDismissListener implements
        DialogInterface.OnClickListener
{
    final EmailManageActivity activity;

    public EmailManageDialogDismissListener(EmailManageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

}
