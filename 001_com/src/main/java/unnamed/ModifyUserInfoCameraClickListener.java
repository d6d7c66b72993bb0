/*
 * Starts the system camera to capture a new head picture, writing the photo straight into the
 * activity's head file; the result returns to the activity with request code 0.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.justfit.client.business.modifyuserinfo.ModifyUserInfoActivity;

public class ModifyUserInfoCameraClickListener implements View.OnClickListener
{
    final ModifyUserInfoActivity activity;
    final CustomViewDialog dialog;

    public ModifyUserInfoCameraClickListener(ModifyUserInfoActivity activity,
            CustomViewDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // With no head file there is nowhere to write, so the click does nothing and the dialog
        // stays open.
        if (null != ModifyUserInfoActivity.getHeadFile(activity))
        {
            dialog.dismiss();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(ModifyUserInfoActivity.getHeadFile(activity)));
            activity.startActivityForResult(intent, 0);
        }
    }
}
