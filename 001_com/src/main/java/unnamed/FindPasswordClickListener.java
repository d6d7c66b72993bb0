/*
 * Delegates each click to the activity's static refresh helper, so whichever view this is bound to
 * fetches a new verification code.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.briririo.justfit.client.business.findpassword.FindPasswordActivity;

/**
 * 刷新验证码
 */
public class FindPasswordClickListener implements OnClickListener {

    final FindPasswordActivity  activity;

    public FindPasswordClickListener(FindPasswordActivity fp) {

        activity = fp;
    }

    @Override
    public void onClick(View arg0) {
        FindPasswordActivity.refreshVerifyCode(activity);
    }

}
