/*
 * Click handler that closes the wrong-tips activity it was given by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.bodyweight.activity.BodyWrongTipsActivity;

public class BodyWrongTipsCloseListener implements View.OnClickListener {

    public BodyWrongTipsCloseListener(BodyWrongTipsActivity activity) {
        this.activity = activity;
    }

    final BodyWrongTipsActivity activity;

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
