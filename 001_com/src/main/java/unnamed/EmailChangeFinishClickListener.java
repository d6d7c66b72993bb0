/*
 * Forwards a click on its view to the email change screen's static submit trigger, passing the
 * activity captured at construction; no input is checked here.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.modifyuserinfo.EmailChangeFinishActivity;

public class EmailChangeFinishClickListener implements View.OnClickListener
{
    final EmailChangeFinishActivity activity;

    public EmailChangeFinishClickListener(EmailChangeFinishActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        EmailChangeFinishActivity.triggerSubmit(activity);
    }

}
