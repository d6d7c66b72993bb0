package unnamed;

import android.view.View;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bluetooth.IpSetActivity;

/**
 * Title "complete" button of the IP setting screen: a valid IP and a port are sent to the
 * scale; sendIpPort saves the address it sends.
 */
public class IpSetCompleteClickListener implements View.OnClickListener {

    final IpSetActivity activity;

    public IpSetCompleteClickListener(IpSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String ip = IpSetActivity.getIpEditText(activity).getText().toString().trim();
        String port = IpSetActivity.getPortEditText(activity).getText().toString().trim();
        if (!IpSetActivity.isValidIpText(activity, ip)) {
            CustomToast.shortShow(activity.getString(R.string.body_ip_format));
        } else if (StringUtil.isEmpty(port)) {
            CustomToast.shortShow(activity.getString(R.string.body_port_format));
        } else {
            IpSetActivity.doSendIpPort(activity);
        }
    }

}
