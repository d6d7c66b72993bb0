/*
 * Finishes the phone/email verification screen when its bound view is clicked, leaving that step
 * without checking the password.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.modifyuserinfo.PhoneEmailVerifyActivity;

public class PhoneEmailVerifyCloseClickListener implements
        View.OnClickListener
{
    final PhoneEmailVerifyActivity activity;

    public PhoneEmailVerifyCloseClickListener(PhoneEmailVerifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
