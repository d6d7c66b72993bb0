/*
 * Finishes the email management screen when its bound view is clicked; the activity is the one
 * passed to the constructor.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.modifyuserinfo.EmailManageActivity;

public class EmailManageCloseClickListener implements View.OnClickListener
{
    final EmailManageActivity activity;

    public EmailManageCloseClickListener(EmailManageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
