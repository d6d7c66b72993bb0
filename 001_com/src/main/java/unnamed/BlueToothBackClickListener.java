/*
 * Click handler for the back control of the Bluetooth settings screen; a click finishes that
 * activity, returning to whatever lies beneath it.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.bluetooth.BlueToothSettingActivity;

public class BlueToothBackClickListener implements View.OnClickListener {
    final BlueToothSettingActivity activity;

    public BlueToothBackClickListener(BlueToothSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // 返回按钮监听
        activity.finish();
    }
}
