package unnamed;

import android.view.View;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.bluetooth.BlueTestActivity;

/**
 * Starts the shared manager's scan for the latest device; it connects to it when found, and the
 * receiver shows the new state.
 */
public class BlueTestSearchClickListener implements View.OnClickListener {

    final BlueTestActivity activity;

    public BlueTestSearchClickListener(BlueTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (STApplication.getmService() == null) {
            CustomToast.shortShow("请链接蓝牙");
            return;
        }
        BlueTestActivity.getStatusView(activity).setText("正在搜索...");
        STApplication.getmService().getmBtLeManager().scanLeDevice();
    }

}
