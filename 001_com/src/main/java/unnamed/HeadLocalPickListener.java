/*
 * Dismisses the picture-source dialog, then starts the system picker for images, with
 * ModifyUserInfoActivity as the activity that receives the result.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.justfit.client.business.modifyuserinfo.ModifyUserInfoActivity;

/**
 * Picks a head picture from the gallery; the result comes back under request code 1.
 */
public class HeadLocalPickListener implements View.OnClickListener
{
    final ModifyUserInfoActivity activity;
    final CustomViewDialog dialog;

    public HeadLocalPickListener(ModifyUserInfoActivity activity,
            CustomViewDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // Closed first, so the dialog is not left over the activity while the picker is in front.
        dialog.dismiss();

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        activity.startActivityForResult(intent, 1);
    }
}
