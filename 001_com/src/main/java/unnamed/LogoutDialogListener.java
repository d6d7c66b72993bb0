/*
 * Confirms logout from the main work activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;
import com.briririo.justfit.client.common.SharePreUtil;

public class LogoutDialogListener implements DialogInterface.OnClickListener {

    final WorkMainActivity activity;
    public LogoutDialogListener(WorkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 退出登录提示对话框的确认和取消按钮点击
        dialog.dismiss();
        switch (which) {
        // On confirm the value stored under "key_password" is overwritten with an empty string,
        // the activity state is reset, a long toast reports success and the activity's change tip
        // is shown, in that order; any other button only closes the dialog.
        case DialogInterface.BUTTON_POSITIVE:
            SharePreUtil.getInstance().putString("key_password", "");
            WorkMainActivity.resetState(activity);
            String msg = activity.getString(R.string.workmain_menu_logout_ok);
            CustomToast.longtShow(msg);
            WorkMainActivity.showChangeTip(activity);
            break;
        default:
            break;
        }
    }
}
