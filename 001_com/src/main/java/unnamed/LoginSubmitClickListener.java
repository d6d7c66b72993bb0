package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.login.LoginActivity;

/**
 * Login submit; it goes straight to the work main screen.
 */
public class LoginSubmitClickListener implements View.OnClickListener
{
    final LoginActivity activity;

    public LoginSubmitClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        LoginActivity.launchWorkMain(activity);
    }

}
