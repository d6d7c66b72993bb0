/*
 * Finishes the pregnancy model screen when its bound view is clicked, without setting a result,
 * unlike the save handler.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.modifyuserinfo.PregnantModelActivity;

public class PregnantModelCloseClickListener implements View.OnClickListener
{
    final PregnantModelActivity activity;

    public PregnantModelCloseClickListener(PregnantModelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
