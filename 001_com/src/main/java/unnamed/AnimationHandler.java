package unnamed;

import android.os.Handler;
import android.os.Message;

import com.briririo.justfit.client.business.workbench.view.UISwitchButton;

/**
 * Runs the animation frames that UISwitchButton.requestAnimationFrame posts (what 1000, the frame
 * Runnable in obj).
 */
public class AnimationHandler extends Handler {
    final UISwitchButton button;

    public AnimationHandler(UISwitchButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000 && msg.obj instanceof Runnable) {
            ((Runnable) msg.obj).run();
        }
    }
}
