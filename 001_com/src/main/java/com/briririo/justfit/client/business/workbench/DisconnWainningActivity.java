/*
 * Alert screen shown when the Bluetooth link drops. It shows a message from the intent extra, or a
 * default text when there is no extra. It closes on the OK button, on any key, or on a disconnect
 * broadcast when no custom message was given. A receiver engine is registered in onCreate and
 * unregistered in onDestroy. dismissAlert stops vibration and sound where present, then finishes.
 */
package com.briririo.justfit.client.business.workbench;

import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverEngine;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverHandler;
import com.zenmerel.sdk.bluetooth.BtSdkManager;

/***
 * @desc 蓝牙断连警告界面
 */
public class DisconnWainningActivity extends BaseActivity implements
		OnClickListener, DataReceiverHandler {

	public static final String TAG_DISCONN_MESSAGES = "disconnect_messages";
	private DataReceiverEngine receiverEngine;
	private Vibrator vibrator;
	private SoundPool soundPool;
	private int soundStreamId;
	private TextView messageView;
	private String disconnMessage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去掉标题栏，须在设置内容之前调用
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disconnect_alert_dialog);
		initViews();
		receiverEngine = new DataReceiverEngine(this, this);
		receiverEngine.register(BtSdkManager.getIntentFilter());
	}

	private void initViews() {
		Button btnOk = (Button) findViewById(R.id.btn_disconnect_alert_ok); 
		messageView = (TextView) findViewById(R.id.tv_disconn_message);
		// disconnMessage is set only when the extra exists, and that later decides whether a
		// disconnect broadcast closes the alert.
		if(getIntent().hasExtra(TAG_DISCONN_MESSAGES)) {
			disconnMessage = getIntent().getStringExtra(TAG_DISCONN_MESSAGES);
			messageView.setText(disconnMessage);
		}else {
			messageView.setText(getString(R.string.disconnect_alert_content));
		}
		
		btnOk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_disconnect_alert_ok:
			dismissAlert();
			break;
		}
		
	}

	// =============== activity 控制;

	private void dismissAlert() {
		// The null checks let dismissAlert run even when no vibration or sound was started.
		if (vibrator != null) {
			vibrator.cancel();
		}
		if (soundPool != null) {
			soundPool.stop(soundStreamId);
			// The pool is released after its stream is stopped, so it cannot play again.
			soundPool.release();
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, not just back, closes the alert, and the event is reported as handled.
		dismissAlert();
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		receiverEngine.unRegister();
	}

	// ==============蓝牙action;

	@Override
	public void dataReceive(String action, int code, Object data) {
		// Only the default alert closes on a further disconnect; one opened with a non-empty
		// custom message stays until the user dismisses it.
		if ("com.zenmerel.ACTION_DISCONNECTED".equals(action) && StringUtil.isEmpty(disconnMessage)) {
			dismissAlert();
		}
	}
	
	
	
}
