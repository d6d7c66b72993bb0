package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.login.LoginActivity;

/**
 * Title bar back button; it goes straight to the work main screen.
 */
public class LoginBackClickListener implements View.OnClickListener
{
    final LoginActivity activity;

    public LoginBackClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        LoginActivity.launchWorkMain(activity);
    }

}
