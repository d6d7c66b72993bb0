/*
 * Hands a click on its view straight to the email management screen's activation routine, with no
 * checks of its own before the call.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.modifyuserinfo.EmailManageActivity;

public class EmailManageActivateClickListener implements View.OnClickListener
{
    final EmailManageActivity activity;

    public EmailManageActivateClickListener(EmailManageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.doActivateEmail();
    }

}
