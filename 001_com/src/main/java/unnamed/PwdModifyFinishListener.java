/*
 * Click handler that closes the password-change screen by finishing PwdModifyActivity, which
 * returns to the activity beneath it in the back stack.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.modifyuserinfo.PwdModifyActivity;

public class PwdModifyFinishListener implements View.OnClickListener {
    final PwdModifyActivity  activity;

    public PwdModifyFinishListener(PwdModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
