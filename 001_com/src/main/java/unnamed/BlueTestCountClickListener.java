package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.bluetooth.BlueTestActivity;

/**
 * A click on the device input starts the write counter again from zero.
 */
public class BlueTestCountClickListener implements View.OnClickListener {

    final BlueTestActivity activity;

    public BlueTestCountClickListener(BlueTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BlueTestActivity.getDeviceInput(activity).setText(
                String.valueOf(BlueTestActivity.setCount(activity, 0)));
    }

}
