/*
 * Runnable that starts the DFU service for the settings screen. It reads the device address from
 * the activity at run time, not at construction, so the latest address is used.
 */
package unnamed;

import com.briririo.justfit.client.business.setting.SettingActivity;

public class SettingRefreshTask implements Runnable {

    final SettingActivity  activity;

    public SettingRefreshTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SettingActivity.launchDfuService(this.activity, SettingActivity.getDeviceAddress(this.activity));
    }
}
