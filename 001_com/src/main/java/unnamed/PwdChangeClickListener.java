/*
 * Validates the password-change form before sending it. All three fields are read with surrounding
 * spaces trimmed. The request goes to doChangePwdReq only when both new entries are non-empty,
 * equal, different from the old password and at least 6 characters long. Each failed check shows
 * its own long toast instead.
 */
package unnamed;

import android.view.View;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.modifyuserinfo.PwdModifyActivity;

public class PwdChangeClickListener implements View.OnClickListener {
    final PwdModifyActivity  activity;

    public PwdChangeClickListener(PwdModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String oldPwd = PwdModifyActivity.getOldPwdEdit(this.activity).getText().toString()
                .trim();
        String newPwd = PwdModifyActivity.getNewPwdEdit(this.activity).getText().toString()
                .trim();
        String reNewPwd = PwdModifyActivity.getReNewPwdEdit(this.activity).getText().toString()
                .trim();
        // This check runs first, so an empty new or repeat entry shows the empty-input message
        // whatever the other fields hold.
        if (!StringUtil.isEmpty(newPwd) && !StringUtil.isEmpty(reNewPwd)) {
            if (!newPwd.equals(reNewPwd)) {
                CustomToast.longtShow(this.activity.getString(R.string.change_pwd_input_not_match));
            } else if (oldPwd.equals(newPwd)) {
                CustomToast.longtShow(this.activity.getString(R.string.change_pwd_input_not_change));
            } else if (reNewPwd.length() >= 6) {
                this.activity.doChangePwdReq(oldPwd, newPwd);
            } else {
                CustomToast.longtShow(this.activity.getString(R.string.register_email_pwd_too_short));
            }
        } else {
            CustomToast.longtShow(this.activity.getString(R.string.change_pwd_newpwd_null));
        }
    }
}
