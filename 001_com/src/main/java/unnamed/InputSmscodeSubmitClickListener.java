/*
 * Guards the password reset submit: the SMS code, new password and confirmation are read from the
 * activity's inputs, trimmed, and must all be non-empty, with the two passwords equal, before the
 * SMS code check starts.
 */
package unnamed;

import android.view.View;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.findpassword.InputSmscodeAndNewPwdActivity;

public class InputSmscodeSubmitClickListener implements View.OnClickListener
{
    final InputSmscodeAndNewPwdActivity activity;

    public InputSmscodeSubmitClickListener(
            InputSmscodeAndNewPwdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Any one blank field gives the same toast, so the user is not told which field is empty.
        if (StringUtil.isEmpty(InputSmscodeAndNewPwdActivity
                .getSmsCodeInput(activity).getText().toString().trim())
                || StringUtil.isEmpty(InputSmscodeAndNewPwdActivity
                        .getNewPwdInput(activity).getText().toString().trim())
                || StringUtil.isEmpty(InputSmscodeAndNewPwdActivity
                        .getConfirmPwdInput(activity).getText().toString()
                        .trim()))
        {
            CustomToast.longtShow(activity
                    .getString(R.string.input_smscode_toast_input_pwd));
        }
        else if (!InputSmscodeAndNewPwdActivity.getNewPwdInput(activity)
                .getText().toString().trim()
                .equals(InputSmscodeAndNewPwdActivity.getConfirmPwdInput(
                        activity).getText().toString().trim()))
        {
            CustomToast.longtShow(activity
                    .getString(R.string.input_smscode_toast_pwd_unlike));
        }
        else
        {
            // Reached only when all three fields are filled and the trimmed passwords match, e.g.
            // "abc " and "abc" count as equal.
            activity.doCheckSmsCode();
        }

    }

}
