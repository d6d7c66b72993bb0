package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briririo.justfit.client.business.bluetooth.BlueTestActivity;
import com.briririo.justfit.client.business.bluetooth.BtLeManager;

/**
 * Shows BtLeManager's local broadcasts on the test screen: connection state, the data received,
 * and the number of writes in the device input.
 */
public class BlueTestReceiver extends BroadcastReceiver {

    final BlueTestActivity activity;

    public BlueTestReceiver(BlueTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BtLeManager.ACTION_GATT_CONNECTED.equals(action)) {
            BlueTestActivity.getStatusView(activity).setText("已连接");
        } else if (BtLeManager.ACTION_GATT_DISCONNECTED.equals(action)) {
            BlueTestActivity.getStatusView(activity).setText("已断开");
        } else if (BtLeManager.ACTION_DATA_AVAILABLE.equals(action)) {
            BlueTestActivity.getValueView(activity).setText(
                    String.valueOf(intent.getSerializableExtra(BtLeManager.EXTRA_DATA)));
        } else if (BtLeManager.ACTION_WRITE_WRITING.equals(action)) {
            // Each write counts once, when it goes out.
            BlueTestActivity.getDeviceInput(activity).setText(
                    String.valueOf(BlueTestActivity.addCount(activity, 1)));
        }
    }

}
