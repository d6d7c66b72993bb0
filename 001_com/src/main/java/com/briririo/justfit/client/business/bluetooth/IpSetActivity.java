/*
 * Screen for entering a server IP and port and sending them to the device over Bluetooth as
 * command B5. The fields start with the values saved under key_ip and key_port. The title's
 * complete button is handled by IpSetCompleteClickListener, given this activity. sendIpPort
 * encodes address and port as hex, writes the frame through BtSdkManager, saves the address and
 * shows a progress dialog. A receiver registered through DataReceiverEngine passes the answer to
 * dataReceive, which closes the screen on success or hides the dialog on a failure broadcast.
 */
package com.briririo.justfit.client.business.bluetooth;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverEngine;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverHandler;
import com.briririo.justfit.client.common.SharePreUtil;
import com.zenmerel.sdk.bluetooth.BtSdkManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.IpSetCompleteClickListener;

/**
 * Ip设置页面
 *
 */
public class IpSetActivity extends BaseActivity implements DataReceiverHandler {

    private static final String TAG = IpSetActivity.class.toString();
    private EditText etIp;
    private EditText etPort;
    private DataReceiverEngine receiverEngine;

    // 以下静态方法供标题栏按钮监听使用
    public static EditText getIpEditText(IpSetActivity activity) {
        return activity.etIp;
    }

    public static boolean isValidIpText(IpSetActivity activity, String text) {
        return activity.isValidIp(text);
    }

    public static EditText getPortEditText(IpSetActivity activity) {
        return activity.etPort;
    }

    public static void doSendIpPort(IpSetActivity activity) {
        activity.sendIpPort();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置标题
        requestCustomTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ipport_input);

        // 自定义标题栏
        setupTitleBar();
        initInputs();
        receiverEngine = new DataReceiverEngine(this, this);
        // The receiver is registered here and again in onResume; unRegister runs once, in
        // onDestroy.
        receiverEngine.register(BtSdkManager.getIntentFilter());

    }

    /**
     * 标题栏设置
     */
    private void setupTitleBar() {
        setCustomTitle();
        getTitleHelper().setStyle(3);
        getTitleHelper().setTitle(getString(R.string.body_ip_port_title));
        getTitleHelper().setRightTextNoButton(getString(R.string.visitor_complete));
        getTitleHelper().setRightButton(new IpSetCompleteClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        receiverEngine.register(BtSdkManager.getIntentFilter());
    }

    /**
     * 获取输入框控件实例
     */
    private void initInputs() {
        // 初始化控件实例
        etIp = (EditText) findViewById(R.id.et_ip);
        etPort = (EditText) findViewById(R.id.et_port);
        String ip = SharePreUtil.getInstance().getString("key_ip");
        String port = SharePreUtil.getInstance().getString("key_port");
        if (!StringUtil.isEmpty(ip)) {
            etIp.setText(ip);
        }

        if (!StringUtil.isEmpty(port)) {
            etPort.setText(port);
        }
    }

    /**
     * ip port格式校验并发送
     */
    private void sendIpPort() {
        BlueToothHelper.BlueToothBean bean = new BlueToothHelper.BlueToothBean();
        bean.setCmd("B5");
        bean.setPackgeSerial("00");
        String ip = etIp.getText().toString().trim();
        String iptext = ip;
        // This method checks only the number of dot-separated parts; the regex in isValidIp is not
        // applied here.
        String[] split = iptext.split("\\.");
        if (split.length != 4) {
            CustomToast.shortShow(getString(R.string.body_ip_format));
        } else {
            StringBuffer param = new StringBuffer();
            for (int i = 0; i < split.length; i++) {
                String val = Integer.parseInt(split[i]) + "";
                val = Integer.toHexString(Integer.parseInt(val));
                val = BlueToothHelper.padPreFix(val, 1);
                param.append(val);
            }

            String p1 = etPort.getText().toString().trim();
            // An empty or non-numeric port likewise throws NumberFormatException.
            int pport = Integer.parseInt(p1);

            // Ports below 1024 are refused with a toast. For example, 8080 becomes hex "1f90"
            // before padPreFix and getBigSmallChange.
            if (pport >= 1024 && pport <= 65535) {
                String ipport = Integer.toHexString(pport);
                ipport = BlueToothHelper.padPreFix(ipport, 2);
                ipport = BlueToothHelper.getBigSmallChange(2, ipport);
                param.append(ipport);
                // The payload order is four IP fields, then the port, then two fixed ff-filled
                // fields.
                String wifiParam = "ffffffff";
                param.append(wifiParam);
                String pwParam = "ffff";
                param.append(pwParam);
                String cmd = BlueToothHelper.parseDataToBT(bean, param.toString());
                BtSdkManager.write(this, cmd);
                SharePreUtil.getInstance().putString(SharePreUtil.KEY_IP, ip);
                SharePreUtil.getInstance().putString(SharePreUtil.KEY_PORT, p1);
                // The dialog stays up until dataReceive gets a "00" result or a fail broadcast.
                showProgressDialog();
            } else {
                CustomToast.shortShow(getString(R.string.body_port_format));
            }
        }
    }

    private boolean isValidIp(String text) {
        boolean isvalidate = true;
        // Each octet accepts 0 to 255, including one- or two-digit forms such as "01".
        String reg2 = "(2[5][0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\."
                + "(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\."
                + "(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\."
                + "(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})";
        Pattern p = Pattern.compile(reg2);
        Matcher m = p.matcher(text);
        isvalidate = m.matches();
        return isvalidate;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        receiverEngine.unRegister();
        receiverEngine = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed, so this screen is never closed by it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dataReceive(String action, int code, Object result) {
        // Only code 53 on the data-available broadcast counts as this screen's answer, and only
        // result "00" closes the screen; any other result leaves the dialog showing.
        if ("com.zenmerel.ACTION_DATA_AVAILABLE".equals(action) && 53 == code) {
            String rs = (String) result;
            if ("00".equals(rs)) {
                dismissProgressDialog();
                CustomToast.shortShow(getString(R.string.modify_userinfo_set_ok));
                finish();
            }
        } else if ("com.zenmerel.broadcast.data.request.fail".equals(action)) {
            dismissProgressDialog();
        }
    }

}
