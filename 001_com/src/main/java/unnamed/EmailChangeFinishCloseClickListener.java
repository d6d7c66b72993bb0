/*
 * Finishes the email change finish screen when its bound view is clicked, using the activity
 * reference stored at construction; no result is set.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.modifyuserinfo.EmailChangeFinishActivity;

public class EmailChangeFinishCloseClickListener implements
        View.OnClickListener
{
    final EmailChangeFinishActivity activity;

    public EmailChangeFinishCloseClickListener(
            EmailChangeFinishActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
