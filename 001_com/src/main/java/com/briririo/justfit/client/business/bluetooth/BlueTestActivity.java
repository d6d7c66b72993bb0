/*
 * A test screen for a Bluetooth LE device held by the application-wide service reached through
 * STApplication.getmService(). onCreate inflates the layout, wires the buttons and registers a
 * local broadcast receiver for the GATT and write-progress actions built in buildIntentFilter;
 * onDestroy unregisters it. The connect, disconnect, search and device-input clicks go to separate
 * listener objects that receive this activity and reach its views, counter and connect/disconnect
 * logic through the public static accessors. Every other button is handled in onClick, which does
 * nothing beyond a toast unless the shared manager reports STATE_CONNECTED.
 */
package com.briririo.justfit.client.business.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bluetooth.BlueToothHelper.BlueToothBean;

import java.text.DecimalFormat;

import unnamed.BlueTestConnectClickListener;
import unnamed.BlueTestDisconnectClickListener;
import unnamed.BlueTestCountClickListener;
import unnamed.BlueTestReceiver;
import unnamed.BlueTestSearchClickListener;

public class BlueTestActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = BlueTestActivity.class.getSimpleName();
	private Button autoWriteButton;// 自动写入开关
	public static final String ACTION_FROM_BLUETEST = "action_from_bluetest";
	private EditText nameInput;// 名字

	/**
	 * Built with this activity so it can reach the views and counter through the static accessors;
	 * it only hears broadcasts between registration in onCreate and unregistration in onDestroy.
	 */
	private final BroadcastReceiver receiver = new BlueTestReceiver(this);

	private TextView deviceView;
	private TextView statusView;
	private TextView valueView;
	private EditText deviceInput;
	private TextView rssiView;

	/**
	 * Counter shared with the external listeners and receiver; it changes only through setCount
	 * and addCount.
	 */
	private int count = 0;
	/**
	 * onActivityResult compares this value with the result code it receives, not with the request
	 * code.
	 */
	public static final int REQUEST_BLUETEST_RESULT = 0;

	// 供外部监听器和广播接收器访问
	public static int setCount(BlueTestActivity activity, int value) {
		activity.count = value;
		return value;
	}

	/**
	 * Static wrappers let the listener classes run the private connect and disconnect logic
	 * without other access to this activity.
	 */
	public static void doDisconnect(BlueTestActivity activity) {
		activity.disconnectDevice();
	}

	/**
	 * Adds in place and returns the new total, e.g. count 3 with value 2 stores and returns 5.
	 */
	public static int addCount(BlueTestActivity activity, int value) {
		return activity.count += value;
	}

	public static void doConnect(BlueTestActivity activity) {
		activity.connectDevice();
	}

	public static int getCount(BlueTestActivity activity) {
		return activity.count;
	}

	public static EditText getDeviceInput(BlueTestActivity activity) {
		return activity.deviceInput;
	}

	public static TextView getStatusView(BlueTestActivity activity) {
		return activity.statusView;
	}

	public static TextView getDeviceView(BlueTestActivity activity) {
		return activity.deviceView;
	}

	public static TextView getValueView(BlueTestActivity activity) {
		return activity.valueView;
	}

	/**
	 * 填充标题栏数据
	 */
	private void initTitle() {
		this.setCustomTitle();
		this.getTitleHelper().setStyle(1);
		this.getTitleHelper().setTitle("蓝牙连接测试");
		this.getTitleHelper().getLeftTextView().setText("返回");
	}

	private void disconnectDevice() {

		// Disconnect is asked for only when the manager reports STATE_CONNECTED; a missing service
		// or any other state just shows the disconnected status and a toast.
		if (STApplication.getmService() != null
				&& STApplication.getmService().getmBtLeManager().getmConnectionState() == BluetoothProfile.STATE_CONNECTED)
			STApplication.getmService().getmBtLeManager().disconnect();
		else {
			statusView.setText("已断开");
			CustomToast.shortShow("未连接");
		}

	}

	/**
	 * 连接设备
	 */
	private void connectDevice() {
		// Needs both the shared service and a device already chosen on it; the address comes from
		// the service's current device, not from this activity's mCurrentDevice.
		if (STApplication.getmService() == null
				|| STApplication.getmService().getmCurrentDevice() == null) {
			CustomToast.shortShow("请选择设备");
			return;
		} else {
			// When already connected only the status and a toast change, so no second connect call
			// is made.
			if (STApplication.getmService().getmBtLeManager()
					.getmConnectionState() == BluetoothProfile.STATE_CONNECTED) {
				statusView.setText("已连接");
				CustomToast.longtShow("已连接");
			} else {
				statusView.setText("正在连接...");
				STApplication
						.getmService()
						.getmBtLeManager()
						.connect(
								STApplication.getmService()
										.getmCurrentDevice().getAddress());
			}
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		deviceView = (TextView) this.findViewById(R.id.device_name);
		statusView = (TextView) this.findViewById(R.id.device_status);
		valueView = (TextView) this.findViewById(R.id.device_value);
		deviceInput = (EditText) this.findViewById(R.id.device_input);
		rssiView = (TextView) findViewById(R.id.rssi);
		// RSSI starts as a placeholder; the btn_rssi click only asks the manager for a value.
		rssiView.setText("--");

		Button btn_disconnect = (Button) this.findViewById(R.id.disconnect);
		Button btn_connect = (Button) this.findViewById(R.id.connect);
		Button btn_search = (Button) this.findViewById(R.id.search_service);

		// These three buttons and the device input use separate listener classes; all remaining
		// buttons share this activity's onClick.
		btn_connect.setOnClickListener(new BlueTestConnectClickListener(this));
		btn_disconnect.setOnClickListener(new BlueTestDisconnectClickListener(this));
		btn_search.setOnClickListener(new BlueTestSearchClickListener(this));

		// 读取电池电量
		((Button) findViewById(R.id.getBatteriBtn)).setOnClickListener(this);
		Button btn_setTime = (Button) findViewById(R.id.btn_settime);
		Button btn_setCurrentTemp = (Button) findViewById(R.id.btn_setcurrenttemp);

		btn_setTime.setOnClickListener(this);
		btn_setCurrentTemp.setOnClickListener(this);

		// 设置报警
		((Button) findViewById(R.id.btn_warning)).setOnClickListener(this);

		// 设置最大测量频率
		((Button) findViewById(R.id.btn_frequency)).setOnClickListener(this);

		// 设置温度量纲
		((Button) findViewById(R.id.btn_setunit)).setOnClickListener(this);

		// 获取Rssi值
		((Button) findViewById(R.id.btn_rssi)).setOnClickListener(this);

		autoWriteButton = (Button) this.findViewById(R.id.btn_autowrite);
		autoWriteButton.setOnClickListener(this);
		// The label names the action the next click will take, matching the toggle in onClick.
		if (STSession.isAutoWrite()) {
			autoWriteButton.setText("屏蔽自动写入");
		} else {
			autoWriteButton.setText("打开自动写入");
		}

		// 设置昵称
		((Button) findViewById(R.id.btn_setname)).setOnClickListener(this);
		nameInput = (EditText) findViewById(R.id.editText_inputname);

		deviceInput.setOnClickListener(new BlueTestCountClickListener(this));

	}

	/**
	 * The receiver hears only these six actions, and only when they are sent through
	 * LocalBroadcastManager.
	 */
	private static IntentFilter buildIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();

		intentFilter
				.addAction("com.briririo.thermmeter.ACTION_GATT_CONNECTED");
		intentFilter
				.addAction("com.briririo.thermmeter.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.briririo.thermmeter.ACTION_DATA_AVAILABLE");
		intentFilter.addAction("com.briririo.thermmeter.write_return_data");
		intentFilter.addAction("com.briririo.thermmeter.write_writing");
		intentFilter
				.addAction("com.briririo.thermmeter.write_finished");
		return intentFilter;
	}

	/**
	 * Reused payload buffer; it is cleared before each build so earlier values never carry into
	 * the next.
	 */
	private StringBuffer resultBuffer = new StringBuffer("");

	/**
	 * 组装最高最低温度报警值
	 */
	private void sendTemperatureRange() {
		EditText lowEdit = (EditText) this
				.findViewById(R.id.editText_lowTemperature);
		EditText heightEdit = (EditText) this
				.findViewById(R.id.editText_heightTemperature);

		// Both fields are required; Float.parseFloat still throws NumberFormatException for text
		// that is not a number.
		if (StringUtil.isEmpty(lowEdit.getText().toString().trim())
				|| StringUtil.isEmpty(heightEdit.getText().toString().trim())) {
			CustomToast.shortShow("请设置最高和最低温度值");
			return;
		}

		float lowTemperature = Float.parseFloat(lowEdit.getText().toString()
				.trim());
		float heightTemperature = Float.parseFloat(heightEdit.getText()
				.toString().trim());

		DecimalFormat df = new DecimalFormat("0.00");
		final String leftValue = df.format(lowTemperature);
		final String rightValue = df.format(heightTemperature);

		// The range check uses only the whole-number part of the two-decimal text, e.g. 36.5
		// formats to "36.50" and gives 36.
		int leftInt = Integer.parseInt(leftValue.split("\\.")[0]);
		int rightInt = Integer.parseInt(rightValue.split("\\.")[0]);

		if (leftInt < 0 || rightInt > 100) {
			CustomToast.shortShow("请输入0~100之间的数值");
			return;
		}

		// Dropping the point yields hundredths: "36.50" becomes 3650, hex "e42", which then goes
		// through BlueToothHelper.padPreFix and getBigSmallChange with 2.
		String leftHex1 = BlueToothHelper.padPreFix(
				Integer.toHexString(Integer.parseInt(leftValue.split("\\.")[0]
						+ leftValue.split("\\.")[1])), 2);
		leftHex1 = BlueToothHelper.getBigSmallChange(2, leftHex1);

		String rightHex2 = BlueToothHelper.padPreFix(
				Integer.toHexString(Integer.parseInt(rightValue.split("\\.")[0]
						+ rightValue.split("\\.")[1])), 2);
		rightHex2 = BlueToothHelper.getBigSmallChange(2, rightHex2);

		resultBuffer.setLength(0);
		// The high value is placed first, then the low.
		resultBuffer.append(rightHex2).append(leftHex1);
		BlueToothBean bean = new BlueToothBean();
		bean.setPackgeSerial("00");

	}

	/**
	 * 组装最大测量频率
	 */
	private void sendMaxFrequency() {
		EditText lowEdit = (EditText) this
				.findViewById(R.id.edittext_frequency);
		if (StringUtil.isEmpty(lowEdit.getText().toString().trim())) {
			CustomToast.shortShow("请输入正确的值");
			return;
		}
		// Accepts 4 to 90 inclusive; non-numeric text throws NumberFormatException from
		// Integer.parseInt.
		if (Integer.parseInt(lowEdit.getText().toString().trim()) > 90
				|| Integer.parseInt(lowEdit.getText().toString().trim()) < 4) {
			CustomToast.longtShow("最大频率不能超过200S,最小频率不能小于5S");
			return;
		}

		// e.g. 60 becomes hex "3c" before padPreFix with 1.
		String frration = BlueToothHelper.padPreFix(
				Integer.toHexString(Integer.parseInt(lowEdit.getText()
						.toString().trim())), 1);
		BlueToothBean bean = new BlueToothBean();
		bean.setCmd("A3");
		bean.setPackgeSerial("00");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode; the service is not null-checked on this path, so it must already
		// exist.
		switch (resultCode) {
		case REQUEST_BLUETEST_RESULT:
			if (data == null) {
				CustomToast.longtShow("请重新选择连接");
				return;
			}
			BluetoothDevice device = data
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (device == null) {
				CustomToast.longtShow("蓝牙连接失败");
				return;
			}
			// Re-fetching by address gives the default adapter's BluetoothDevice for that address,
			// which is then connected through the shared manager.
			mCurrentDevice = BluetoothAdapter.getDefaultAdapter()
					.getRemoteDevice(device.getAddress());
			STApplication
					.getmService()
					.getmBtLeManager()
					.connect(mCurrentDevice.getAddress());

			break;

		default:
			break;
		}

	}

	/**
	 * Set only in onActivityResult; connectDevice reads the service's device instead.
	 */
	protected BluetoothDevice mCurrentDevice;

	@Override
	public void onClick(View view) {
		// This guard covers every button here, including the auto-write toggle, which therefore
		// cannot change while disconnected.
		if (STApplication.getmService() == null
				|| STApplication.getmService().getmBtLeManager()
						.getmConnectionState() != BluetoothProfile.STATE_CONNECTED) {
			CustomToast.longtShow("请链接蓝牙");
			return;
		}
		// One bean per click; each branch fills in its own command and serial.
		BlueToothBean bean = new BlueToothBean();
		switch (view.getId()) {

		case R.id.getBatteriBtn:// 获取电池电量的状态
			bean.setCmd("84");
			bean.setPackgeSerial("00");
			break;
		case R.id.btn_setunit:// 设置温度量纲
			bean.setCmd("82");
			bean.setPackgeSerial("00");
			break;
		case R.id.btn_warning:// 设置最大最小温度报警
			sendTemperatureRange();
			break;
		// Flips the flag kept in STSession and relabels the button to the opposite action.
		case R.id.btn_autowrite:// 打开/关闭自动写入
			if (STSession.isAutoWrite()) {
				STSession.setAutoWrite(false);
				autoWriteButton.setText("打开自动写入");
			} else {
				STSession.setAutoWrite(true);
				autoWriteButton.setText("屏蔽自动写入");
			}
			break;
		case R.id.btn_frequency:
			sendMaxFrequency();
			break;

		case R.id.btn_setname:
			String name = nameInput.getText().toString().trim();
			if (StringUtil.isEmpty(name)) {
				CustomToast.shortShow("请输入名称");
				return;
			}
			// The limit is on encoded bytes in the default charset, so a name of five CJK
			// characters is 15 bytes in UTF-8 and is rejected.
			if (name.getBytes().length > 14) {
				CustomToast.shortShow("名字太长");
				return;
			}

			bean.setCmd("86");
			bean.setPackgeSerial("00");
			break;

		case R.id.btn_rssi:// 获取Rssi值
			// Only asks the manager for the value; no view is updated in this method.
			STApplication.getmService().getmBtLeManager().getRssiValue();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestCustomTitle();
		// The layout must be set before initViews so its findViewById calls find the views.
		this.setContentView(R.layout.activity_bluetest);
		this.initTitle();
		this.initViews();
		// Registered with the application context's manager here and unregistered with the
		// activity's in onDestroy.
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(receiver, buildIntentFilter());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception from unregistering is swallowed so teardown continues.
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					receiver);
		} catch (Exception localException) {
		}
	}

}
