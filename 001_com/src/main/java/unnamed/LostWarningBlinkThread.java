package unnamed;

import com.briririo.justfit.client.business.workbench.LostWarningActivity;

/**
 * Blinks the alert's secondary image: open and close animation messages every half second until
 * the activity finishes.
 */
public class LostWarningBlinkThread extends Thread {
    final LostWarningActivity activity;
    public LostWarningBlinkThread(LostWarningActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            while (!activity.isFinishing()) {
                activity.handler.sendEmptyMessage(2);
                Thread.sleep(500);
                activity.handler.sendEmptyMessage(3);
                Thread.sleep(500);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
