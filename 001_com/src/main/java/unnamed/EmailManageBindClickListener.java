/*
 * Moves from email management to the phone/email verification screen, tagging the intent so that
 * screen receives the email change mode.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.briririo.justfit.client.business.modifyuserinfo.EmailManageActivity;
import com.briririo.justfit.client.business.modifyuserinfo.PhoneEmailVerifyActivity;

public class EmailManageBindClickListener implements View.OnClickListener
{
    final EmailManageActivity activity;

    public EmailManageBindClickListener(EmailManageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity.getApplicationContext(),
                PhoneEmailVerifyActivity.class);
        // The mode travels as the intent action rather than as an extra.
        intent.setAction("modify_email");
        activity.startActivity(intent);
        // Finishing here drops email management from the back stack, so going back from
        // verification does not return to it.
        activity.finish();
    }
}
