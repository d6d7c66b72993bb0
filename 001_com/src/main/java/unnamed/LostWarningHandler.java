package unnamed;

import android.os.Handler;
import android.os.Message;

import com.briririo.justfit.client.business.workbench.LostWarningActivity;

/**
 * Messages: 1 load the member's header, 2 play the open animation, 3 play the close animation
 * on the secondary image.
 */
public class LostWarningHandler extends Handler {
    final LostWarningActivity activity;
    public LostWarningHandler(LostWarningActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            LostWarningActivity.reloadHeader(activity);
        } else if (msg.what == 2) {
            LostWarningActivity.getSecondaryImage(activity).startAnimation(activity.openAnimation);
        } else if (msg.what == 3) {
            LostWarningActivity.getSecondaryImage(activity).startAnimation(activity.closeAnimation);
        }
    }
}
