/*
 * Sets a new bound email address. The submit path (triggerSubmit into submitEmail) checks the
 * trimmed input for emptiness and format, then sends an IfModmailphone request with opertype "2"
 * carrying the address. A success reply bearing this screen's serial stores the address in
 * STSession with ismail "0", shows a toast and closes the screen.
 */
package com.briririo.justfit.client.business.modifyuserinfo;

import android.os.Bundle;
import android.widget.EditText;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.meta.requset.IfModmailphone;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;

import unnamed.EmailChangeFinishCloseClickListener;
import unnamed.EmailChangeFinishClickListener;

/**
 * 
 * <ul>
 * <li>类名称:com.briririo.justfit.client.business.modifyuserinfo.EmailChangeFinishActivity.java</li>
 * <li>类功能:验证用户修改绑定邮箱2</li>
 * </ul>
 */
public class EmailChangeFinishActivity extends BaseActivity {
	private EditText etEmail;

	/**
	 * Made once per screen instance; updateSuccess uses it to act only on the reply to this
	 * screen's own request.
	 */
	private String request_serial = StringUtil.getSerialNumber();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The custom-title request comes before super.onCreate and setContentView, and
		// setCustomTitle runs only afterwards in initTitleBar; keep that order.
		requestCustomTitle();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email_change_finish);

		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		setCustomTitle();
		getTitleHelper().setStyle(1);
		getTitleHelper().setTitle(getString(R.string.email_change_set_email));
		getTitleHelper().setLeftButton(
				new EmailChangeFinishCloseClickListener(this));
	}

	private void initViews() {
		etEmail = (EditText) findViewById(R.id.et_email_change_newemail);
		findViewById(R.id.btn_emial_modify_commit).setOnClickListener(
				new EmailChangeFinishClickListener(this));
	}

	/**
	 * Static entry so code outside the class can run the private submitEmail.
	 */
	public static void triggerSubmit(EmailChangeFinishActivity self) {
		self.submitEmail();
	}

	private void submitEmail() {
		// Empty input and malformed input each stop with a toast before any request is made.
		if (StringUtil.isEmpty(etEmail.getText().toString().trim())) {
			CustomToast
					.longtShow(getString(R.string.email_change_email_null));
			return;
		}

		if (!StringUtil.isEmailFormat(etEmail.getText().toString().trim())) {
			CustomToast
					.longtShow(getString(R.string.email_change_email_bad_format));
			return;
		}

		IfModmailphone request = new IfModmailphone();
		request.setNumber(etEmail.getText().toString().trim());
		request.setOpertye("2");
		RequestParams params = new RequestParams(request);

		showProgressDialog();
		launchRequest(request_serial, params, null);

	}

	@Override
	public void updateSuccess(String serial, HttpResponse httpRsp, Object item) {
		super.updateSuccess(serial, httpRsp, item);
		if (request_serial.equals(serial)) {
			// The address is read from the field again at reply time, not kept from the request
			// that was sent.
			STSession.setEmail(etEmail.getText().toString().trim());
			STSession.setIsmail("0");
			CustomToast.shortShow(getString(R.string.input_monitored_change_ok));
			finish();
		}
	}

}
