/*
 * Finishes the find-password screen when its bound view is clicked, ending that flow through the
 * activity given at construction.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.findpassword.FindPasswordActivity;

public class FindPasswordCloseClickListener implements View.OnClickListener
{
    final FindPasswordActivity activity;

    public FindPasswordCloseClickListener(FindPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
