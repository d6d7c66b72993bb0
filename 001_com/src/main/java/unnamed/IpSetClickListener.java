/*
 * Opens the screen for setting the server IP and port when the view on the Bluetooth settings
 * screen is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.briririo.justfit.client.business.bluetooth.BlueToothSettingActivity;
import com.briririo.justfit.client.business.bluetooth.IpSetActivity;

public class IpSetClickListener implements View.OnClickListener {

    final BlueToothSettingActivity activity;

    public IpSetClickListener(BlueToothSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 开启设置服务器IP端口Activity
        Intent intent = new Intent(activity, IpSetActivity.class);
        // With SINGLE_TOP, if IpSetActivity is already on top of the task, it is reused rather
        // than stacked as a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

}
