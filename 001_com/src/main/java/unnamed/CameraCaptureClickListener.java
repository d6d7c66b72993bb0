/*
 * Launches the camera with the activity's head photo file as the output target.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.justfit.client.business.familymanager.ModifyFamilyActivity;

// 通过相机组件拍照获取新的头像
public class CameraCaptureClickListener implements OnClickListener {

    final ModifyFamilyActivity activity;
    final CustomViewDialog dialog;

    public CameraCaptureClickListener(ModifyFamilyActivity activity, CustomViewDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * With no head photo file the click is ignored and the dialog stays open. Otherwise the file
     * URI is stored on the activity and then read back as EXTRA_OUTPUT, so the camera writes the
     * full image there. The result returns with request code 0.
     */
    @Override
    public void onClick(View v) {
        if (ModifyFamilyActivity.getHeadPhotoFile(activity) == null) {
            return;
        }
        dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ModifyFamilyActivity.setImageUri(activity, Uri.fromFile(ModifyFamilyActivity.getHeadPhotoFile(activity)));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ModifyFamilyActivity.getImageUri(activity));
        activity.startActivityForResult(intent, 0);
    }

}
