/*
 * Passes each click to BlueTestActivity's static doConnect, with the activity given at
 * construction; the listener keeps no other state.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.bluetooth.BlueTestActivity;

public class BlueTestConnectClickListener implements View.OnClickListener {

    final BlueTestActivity activity;

    public BlueTestConnectClickListener(BlueTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 连接设备
        BlueTestActivity.doConnect(activity);
    }

}
