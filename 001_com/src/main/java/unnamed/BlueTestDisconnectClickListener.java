/*
 * Passes each click to BlueTestActivity's static doDisconnect, with the activity given at
 * construction; the listener keeps no other state.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.bluetooth.BlueTestActivity;

public class BlueTestDisconnectClickListener implements View.OnClickListener {

    final BlueTestActivity activity;

    public BlueTestDisconnectClickListener(BlueTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 断开设备
        BlueTestActivity.doDisconnect(activity);
    }

}
