/*
 * Shows a no-title notice screen that LoginActivity opens from onResume when it was reached with
 * the offline action; its one button just finishes this activity, revealing the login screen
 * again.
 */
package com.briririo.justfit.client.business.login;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.justfit.R;

/**
 * 内容：返回到登录界面时的告知信息显示
 */
public class LogoutNotifyActivity extends BaseActivity implements
		View.OnClickListener {
	public static final String TAG_DISCONN_MESSAGES = "disconnect_messages";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android accepts window features only before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_logout_notify);
		bindOkButton();
	}

	private void bindOkButton() {
		Button button = (Button) findViewById(R.id.btn_logout_ok);
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_logout_ok:
			finish();
			break;
		}
	}
}
