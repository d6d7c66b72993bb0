/*
 * Routes the visitor info back button to the activity's input confirmation step instead of
 * finishing directly, the same step the skip handler uses.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.launch.VisitorInfoActivity;

public class VisitorInfoBackClickListener implements View.OnClickListener
{
    final VisitorInfoActivity activity;

    public VisitorInfoBackClickListener(
            VisitorInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        VisitorInfoActivity.confirmInputFor(activity);
    }

}
