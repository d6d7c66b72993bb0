/*
 * Finishes the user info editing screen when its bound view is clicked; this handler does not
 * submit any pending edits.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.modifyuserinfo.ModifyUserInfoActivity;

public class ModifyUserInfoCloseClickListener implements View.OnClickListener
{
    final ModifyUserInfoActivity activity;

    public ModifyUserInfoCloseClickListener(ModifyUserInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
