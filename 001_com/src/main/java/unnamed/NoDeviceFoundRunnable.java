/*
 * Ends a connection attempt that found nothing. It clears the activity's connecting flag, closes
 * the connecting dialog, and shows a no-device toast only when the session still has no local
 * device.
 */
package unnamed;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.connmanager.ConnManagerActivity;

public class NoDeviceFoundRunnable
        implements Runnable {
    final ConnManagerActivity activity;

    public NoDeviceFoundRunnable(ConnManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConnManagerActivity.setConnecting(activity, false);
        ConnManagerActivity.dismissConnectingDialog(activity);
        // If a device has been stored in the session by now, the flag and dialog are still cleared
        // but no toast appears.
        if (null == STSession.getLocalDevice()) {
            CustomToast.shortShow(activity.getString(R.string.no_device_found));
        }
    }
}
