/*
 * Receives the result of a head picture upload for the user info screen: it hides the progress,
 * saves the current head bitmap under the returned file id, and records the id only on success.
 * The waiting and size callbacks do nothing.
 */
package unnamed;

import com.briririo.baselib.client.common.attachloader.LoadTaskListener;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.modifyuserinfo.ModifyUserInfoActivity;

public class ModifyUserInfoUploadListener implements LoadTaskListener
{
    final ModifyUserInfoActivity activity;

    public ModifyUserInfoUploadListener(ModifyUserInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onWatiting()
    {

    }

    @Override
    public void onSizeChanged(int size)
    {

    }

    @Override
    public void onPostDowned(boolean success, String fileId, String detail)
    {
        LogUtil.i("ModifyUserInfoActivity", "fileid:" + fileId);

        ModifyUserInfoActivity.dismissProgress(activity);
        // Saving happens before the success check, on both outcomes; the file name is fileId plus
        // ".jpg", so an id of "abc" gives "abc.jpg".
        ModifyUserInfoActivity.saveHeadBitmap(activity,
                ModifyUserInfoActivity.getHeadBitmap(activity), fileId
                        + ".jpg");
        // Only a successful upload replaces the activity's head id and shows the success toast.
        if (success)
        {
            // 保存headerid
            ModifyUserInfoActivity.setHeadId(activity, fileId);
            CustomToast.longtShow(activity
                    .getString(R.string.modify_userinfo_change_ok));
        }
        else
        {
            CustomToast.longtShow(activity
                    .getString(R.string.modify_userinfo_change_fail));
        }
    }
}
