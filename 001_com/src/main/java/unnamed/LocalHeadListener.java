/*
 * Click handler for the head picture dialog in the family member editor: it closes the dialog,
 * then starts the gallery image picker, with ModifyFamilyActivity receiving the result.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.justfit.client.business.familymanager.ModifyFamilyActivity;

// 从系统相册选取新的头像
public class LocalHeadListener implements OnClickListener {

    final ModifyFamilyActivity activity;
    final CustomViewDialog dialog;

    public LocalHeadListener(ModifyFamilyActivity activity, CustomViewDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closed before the picker starts, so the dialog is not still showing when the user comes
        // back.
        dialog.dismiss();
        // The picked image's Uri comes back under request code 1 and is then cropped.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 1);
    }
}
