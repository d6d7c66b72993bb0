/*
 * Collects a Wi-Fi name and password and sends them to the Bluetooth-connected device in two
 * steps, waiting for the device's reply between them. Outside code starts the exchange through
 * doSendWifiName, which writes the name as command B0. A reply with result 48 and value "00" then
 * makes the activity send the password as command B1. A later status reply with result 54 hides
 * the loading animation, shows a toast, and closes the dialog on "00". While the activity is
 * alive, a DataReceiverEngine delivers Bluetooth broadcasts to dataReceive, and a shared
 * preference flag tells that engine to forward the status replies here.
 */
package com.briririo.justfit.client.business.bluetooth;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverEngine;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverHandler;
import com.briririo.justfit.client.common.SharePreUtil;
import com.zenmerel.sdk.bluetooth.BtSdkManager;

import unnamed.SaveWifiClickListener;
import unnamed.WifipwSetDialogCancelListener;

public class WifipwSetDialogActivity extends BaseActivity implements DataReceiverHandler {
	private final static String TAG = WifipwSetDialogActivity.class.toString();
	private EditText wifiNameInput;
	private EditText passwordInput;
	/**
	 * Main-thread handler that outside code can reach through getHandler; a status reply and
	 * onDestroy both cancel every callback still pending on it.
	 */
	private Handler handler = new Handler();

	private DataReceiverEngine receiverEngine;
	/**
	 * Becomes true only when a result 54 reply arrives; outside code reads and resets it through
	 * the static accessors.
	 */
	private boolean resultReceived;
	private LinearLayout loadingLayout;

	private AnimationDrawable loadingAnim;

	// 以下静态方法供标题栏按钮监听使用
	public static void doSendWifiName(WifipwSetDialogActivity activity) {
		activity.sendWifiName();
	}

	public static void showLoading(WifipwSetDialogActivity activity, int code) {
		activity.setLoadingVisible(code);
	}

	public static Handler getHandler(WifipwSetDialogActivity activity) {
		return activity.handler;
	}

	public static boolean isResultReceived(WifipwSetDialogActivity activity) {
		return activity.resultReceived;
	}

	public static void setResultReceived(WifipwSetDialogActivity activity, boolean received) {
		activity.resultReceived = received;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestCustomTitle();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_wifipasswd_input);
		initTitle();
		initViews();
		receiverEngine = new DataReceiverEngine(this, this);
		// Registering here and again in onResume is harmless, because the engine ignores a second
		// register call while its registered flag is set.
		receiverEngine.register(BtSdkManager.getIntentFilter());
		// While this flag is true, the engine's notifyWifiStatus forwards result 54 replies to
		// dataReceive; onDestroy sets it back to false.
		SharePreUtil.getInstance().putBoolean("key_wifi_status_dialog",
				true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		receiverEngine.register(BtSdkManager.getIntentFilter());
	}

	private void initTitle() {
		// 1.设置自定义标题
		setCustomTitle();
		getTitleHelper().setStyle(3);
		// 2.设置标题文字
		getTitleHelper().setTitle(getString(R.string.wifi_setpasswd_title));
		getTitleHelper().setRightTextNoButton(
				getString(R.string.visitor_complete));
		getTitleHelper().setRightButton(new SaveWifiClickListener(this));
	}

	private void initViews() {
		wifiNameInput = (EditText) findViewById(R.id.et_wifiname);
		passwordInput = (EditText) findViewById(R.id.et_wifipasswordinput);
		WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiMgr.getConnectionInfo();
		if (null != info) {
			// getSSID wraps a UTF-8 network name in double quotes, so a value such as "\"home\""
			// is shown in the field as home.
			String ssid = info.getSSID().replace("\"", "");
			wifiNameInput.setText(ssid);
		}
		((Button) findViewById(R.id.btn_wifi_skip)).setOnClickListener(
				new WifipwSetDialogCancelListener(this));
		loadingLayout = (LinearLayout) findViewById(R.id.ll_wifi_loading);
		loadingAnim = (AnimationDrawable) ((ImageView) findViewById(R.id.iv_wifi_anim))
				.getBackground();
		// The animation starts hidden and is shown only when outside code calls showLoading with
		// any code other than View.GONE.
		setLoadingVisible(View.GONE);
	}

	private void sendWifiName() {
		BlueToothHelper.BlueToothBean b = new BlueToothHelper.BlueToothBean();
		// 构建协议
		b.setCmd("B0");
		b.setPackgeSerial("00");
		// The payload is the name's length in hex, padded by padPreFix, followed by the name
		// itself as hex. The length counts Java chars, so a 20-character name gives "14" before
		// padding.
		String data = BlueToothHelper
				.padPreFix(
						Integer.toHexString(wifiNameInput.getText().toString()
								.length()), 1)
				+ BlueToothHelper.convertStringToHex(wifiNameInput.getText()
						.toString());
		String writeDataToBT = BlueToothHelper.parseDataToBT(b, data);
		LogUtil.i(this, "开始设置名称");
		// Only the name goes out at this point; the password is sent from dataReceive once the
		// device accepts the name.
		BtSdkManager.write(this, writeDataToBT);
	}

	private void sendWifiPassword() {
		BlueToothHelper.BlueToothBean b = new BlueToothHelper.BlueToothBean();
		// 构建协议
		b.setCmd("B1");
		b.setPackgeSerial("00");
		// This uses the same length-plus-hex layout as the name payload, but under command B1.
		String data = BlueToothHelper.padPreFix(
				Integer.toHexString(passwordInput.getText().toString().length()),
				1)
				+ BlueToothHelper.convertStringToHex(passwordInput.getText()
						.toString());
		String writeDataToBT = BlueToothHelper.parseDataToBT(b, data);
		LogUtil.i(this, "开始设置密码");
		BtSdkManager.write(this, writeDataToBT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SharePreUtil.getInstance().putBoolean("key_wifi_status_dialog",
				false);
		// Callbacks are removed before the engine is released, so nothing posted earlier runs
		// against a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		receiverEngine.unRegister();
		// Once unregistered, the engine no longer delivers broadcasts, and it is dropped here.
		receiverEngine = null;
	}

	@Override
	public void dataReceive(String action, int result, Object object) {
		if ("com.zenmerel.ACTION_DATA_AVAILABLE".equals(action)) {
			// If result 48 carries any value other than "00", the password is never sent and the
			// dialog keeps waiting.
			if (48 == result) {
				String i = (String) object;
				if ("00".equals(i)) {
					sendWifiPassword();
				}
			} else if (49 == result) {

			} else if (54 == result) {
				// Any result 54 ends the wait, whatever its value: the loading view is hidden, the
				// flag is set and pending callbacks are cancelled.
				dismissProgressDialog();
				setLoadingVisible(View.GONE);
				resultReceived = true;
				handler.removeCallbacksAndMessages(null);
				String i = (String) object;
				if ("00".equals(i)) {
					CustomToast.shortShow(getString(R.string.modify_userinfo_set_ok));
					// Only "00" closes the dialog. "01" and "02" show a toast and leave it open so
					// the user can edit and retry, and any other value shows nothing.
					finish();
				} else if ("01".equals(i)) {
					CustomToast.shortShow(getString(R.string.wifi_account_pwd_net));

				} else if ("02".equals(i)) {
					CustomToast.shortShow(getString(R.string.wifi_account_pwd_conrec));
				}
			}
		} else if ("com.zenmerel.ACTION_DISCONNECTED".equals(action)) {
			// A disconnect broadcast closes the dialog at any stage of the exchange.
			finish();
		}
	}

	/**
	 * 设置loading动画
	 * 
	 * @param code
	 *            View.VISIBLE && View.GONE
	 */
	private void setLoadingVisible(int code) {
		// Any code other than GONE, including INVISIBLE, makes the layout visible and starts the
		// animation.
		if (code == View.GONE) {
			loadingLayout.setVisibility(code);
			if (loadingAnim.isRunning()) {
				loadingAnim.stop();
			}
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			if (!loadingAnim.isRunning()) {
				loadingAnim.start();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed and never reaches the base class. In the code shown, the activity
			// finishes only on a "00" status or a disconnect.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
