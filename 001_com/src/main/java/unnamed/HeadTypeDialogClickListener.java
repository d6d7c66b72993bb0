package unnamed;

import android.content.DialogInterface;

import com.briririo.justfit.client.business.modifyuserinfo.ModifyUserInfoActivity;

/**
 * Closes the head type dialog only; the activity is not used.
 */
public class HeadTypeDialogClickListener implements
        DialogInterface.OnClickListener
{
    final ModifyUserInfoActivity activity;

    public HeadTypeDialogClickListener(ModifyUserInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

}
