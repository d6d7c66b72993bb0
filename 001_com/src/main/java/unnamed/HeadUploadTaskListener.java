/*
 * Handles the end of the avatar upload from the family edit screen. It hides the progress dialog,
 * saves the head bitmap under the returned file id, tells the user the result and reloads the head
 * image.
 */
package unnamed;

import com.briririo.baselib.client.common.attachloader.LoadTaskListener;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.familymanager.ModifyFamilyActivity;

/**
 * 上传头像操作任务监听器
 */
public class HeadUploadTaskListener implements LoadTaskListener {

    final ModifyFamilyActivity activity;

    public HeadUploadTaskListener(ModifyFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWatiting() {

    }

    @Override
    public void onSizeChanged(int bytesSent) {

    }

    /**
     * The bitmap is saved before the success check, so this also runs when the upload fails. Only
     * on success is the file id stored on the family record. The success and failure toasts differ
     * only in their message, and the head image is reloaded in both cases.
     */
    @Override
    public void onPostDowned(boolean success, String fileId, String failedInfo) {
        LogUtil.i(ModifyFamilyActivity.getLogTag(), "fileid:" + fileId);
        ModifyFamilyActivity.accessDismissProgressDialog(activity);

        ModifyFamilyActivity.accessSaveHeadBitmap(activity, ModifyFamilyActivity.getHeadBitmap(activity), fileId + ".jpg");

        if (success) {

            // 记录上传后的头像文件id
            ModifyFamilyActivity.getFamily(activity).setFmheadid(fileId);

            CustomToast.longtShow(activity.getString(R.string.input_monitored_header_upload_ok));
        } else {
            CustomToast.longtShow(activity.getString(R.string.input_monitored_header_upload_fail));
        }

        ModifyFamilyActivity.accessLoadHeadImage(activity);

    }
}
