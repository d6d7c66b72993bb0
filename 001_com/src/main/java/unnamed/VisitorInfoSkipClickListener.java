/*
 * Skips visitor info entry: when the screen was opened with the work-main action it just finishes,
 * otherwise it goes through the activity's input confirmation step, as the back button does.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.launch.VisitorInfoActivity;

public class VisitorInfoSkipClickListener implements View.OnClickListener
{
    final VisitorInfoActivity activity;

    public VisitorInfoSkipClickListener(VisitorInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Comparing from the constant side sends a null intent action to the else branch instead
        // of throwing.
        if ("com.action.from.workmain".equals(activity.getIntent()
                .getAction()))
        {
            activity.finish();
        }
        else
        {
            VisitorInfoActivity.confirmInputFor(activity);
        }
    }
}
