/*
 * Runnable that reports a DFU failure to the settings screen by calling
 * SettingActivity.dispatchDfuFailure when it is executed.
 */
package unnamed;

import com.briririo.justfit.client.business.setting.SettingActivity;

public class SettingLoadTask implements Runnable {
    final SettingActivity  activity;

    public SettingLoadTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SettingActivity.dispatchDfuFailure(this.activity);
    }
}
