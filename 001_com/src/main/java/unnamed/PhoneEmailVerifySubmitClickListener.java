/*
 * Checks that a password was entered on the verification screen, then starts its login request
 * through the activity's static helper.
 */
package unnamed;

import android.view.View;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.modifyuserinfo.PhoneEmailVerifyActivity;

public class PhoneEmailVerifySubmitClickListener implements
        View.OnClickListener
{
    final PhoneEmailVerifyActivity activity;

    public PhoneEmailVerifySubmitClickListener(
            PhoneEmailVerifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Unlike the other forms here, the text is not trimmed, so a password made only of spaces
        // passes this check.
        if (StringUtil.isEmpty(PhoneEmailVerifyActivity
                .getPasswordEditText(activity).getText().toString()))
        {
            CustomToast.shortShow(activity.getString(R.string.login_account_pwd_null));
        }
        else
        {
            PhoneEmailVerifyActivity.invokeRequestLogin(activity);
        }
    }
}
