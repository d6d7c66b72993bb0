package unnamed;

import android.view.View;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bluetooth.WifipwSetDialogActivity;

/**
 * Title "complete" button of the Wi-Fi screen: sends the network name (the password follows when
 * the scale accepts it) and shows the loading view; without a status from the scale the loading
 * ends with a toast.
 */
public class SaveWifiClickListener implements View.OnClickListener, Runnable {

    private static final long RESULT_TIMEOUT = 30 * 1000;

    final WifipwSetDialogActivity activity;

    public SaveWifiClickListener(WifipwSetDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WifipwSetDialogActivity.setResultReceived(activity, false);
        WifipwSetDialogActivity.showLoading(activity, View.VISIBLE);
        WifipwSetDialogActivity.doSendWifiName(activity);
        WifipwSetDialogActivity.getHandler(activity).removeCallbacksAndMessages(null);
        WifipwSetDialogActivity.getHandler(activity).postDelayed(this, RESULT_TIMEOUT);
    }

    /** No status arrived in time. */
    @Override
    public void run() {
        if (!WifipwSetDialogActivity.isResultReceived(activity)) {
            WifipwSetDialogActivity.showLoading(activity, View.GONE);
            CustomToast.shortShow(activity.getString(R.string.bt_connmanager_toast_set_fail));
        }
    }

}
