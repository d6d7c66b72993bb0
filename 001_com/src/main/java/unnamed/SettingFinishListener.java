/*
 * Click handler that closes the settings screen by calling finish on the SettingActivity captured
 * when the listener was built.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.setting.SettingActivity;

public class SettingFinishListener implements View.OnClickListener {
    final SettingActivity  activity;

    public SettingFinishListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
