/*
 * Validates the find-password form before any request goes out: the typed image code must be
 * non-empty and equal to the activity's current verify code, and the account must look like a
 * phone number. Each failed check shows a toast and stops; only a phone account triggers the
 * request.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.findpassword.FindPasswordActivity;

public class FindPasswordNextClickListener implements View.OnClickListener
{
    final FindPasswordActivity activity;
    final EditText codeInput;

    public FindPasswordNextClickListener(FindPasswordActivity activity,
            EditText codeInput)
    {
        this.activity = activity;
        this.codeInput = codeInput;
    }

    @Override
    public void onClick(View v)
    {
        String accountInput = FindPasswordActivity.getAccountInput(activity)
                .getText().toString().trim();
        String imageCodeInput = codeInput.getText().toString().trim();

        // The code is checked before the account, so a wrong code is reported even when the
        // account is also malformed.
        if (StringUtil.isEmpty(imageCodeInput))
        {
            CustomToast.shortShow(activity
                    .getString(R.string.register_smscode_null));
        }
        else if (!imageCodeInput.equals(FindPasswordActivity
                .getVerifyCode(activity)))
        {
            CustomToast.shortShow(activity
                    .getString(R.string.select_randomcode_incorr));
        }
        else if (StringUtil.isPhoneFormat(accountInput))
        {
            // Phone format is tested before email, so an input matching both is treated as a phone
            // number.
            activity.doFindPasswordReqByPhone();
        }
        else if (StringUtil.isEmailFormat(accountInput))
        {
            // 邮箱格式不支持
            CustomToast.longtShow(activity
                    .getString(R.string.email_pwd_not_spport));
        }
        else
        {
            CustomToast.longtShow(activity
                    .getString(R.string.find_pwd_toast_bad_format));
        }
    }

}
