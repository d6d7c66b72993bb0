/*
 * Click handler in the Bluetooth settings screen that opens the Wi-Fi password dialog activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.briririo.justfit.client.business.bluetooth.BlueToothSettingActivity;
import com.briririo.justfit.client.business.bluetooth.WifipwSetDialogActivity;

public class WifiPwSetClickListener implements View.OnClickListener {

    final BlueToothSettingActivity activity;

    public WifiPwSetClickListener(BlueToothSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 开启设置wifi密码Activity
        Intent intent = new Intent(activity, WifipwSetDialogActivity.class);
        // SINGLE_TOP reuses that activity when it is already on top instead of stacking a second
        // copy, e.g. on a double tap.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

}
