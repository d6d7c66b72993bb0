/*
 * Closes the about screen when its bound view is clicked, by finishing the activity held since
 * construction; nothing else is done.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.about.AboutActivity;

public class AboutCloseClickListener implements View.OnClickListener
{
    final AboutActivity activity;

    public AboutCloseClickListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
