/*
 * Shows the bound email from STSession and offers buttons to activate it or bind another address.
 * The activate button is hidden when ismail is "1". doActivateEmail sends an IfMailactive request
 * under this screen's serial. Only a reply with that serial and response code "0000" opens the
 * one-button notice dialog, whose dismiss listener receives this activity.
 */
package com.briririo.justfit.client.business.modifyuserinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.baselib.client.meta.requset.IfMailactive;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.common.SharePreUtil;

import unnamed.EmailManageCloseClickListener;
import unnamed.EmailManageActivateClickListener;
import unnamed.EmailManageBindClickListener;
import unnamed.EmailManageDialogDismissListener;

public class EmailManageActivity extends BaseActivity {
	private TextView tvEmail;

	/**
	 * Made once per screen instance so updateSuccess can tell this screen's request apart from
	 * other replies.
	 */
	private String request_serial = StringUtil.getSerialNumber();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestCustomTitle();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email_manage);

		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		setCustomTitle();
		getTitleHelper().setStyle(1);
		getTitleHelper().setTitle(getString(R.string.email_manage));
		getTitleHelper().getLeftTextView().setText(
				getString(R.string.email_manage_person_setting));
		getTitleHelper().setLeftButton(
				new EmailManageCloseClickListener(EmailManageActivity.this));
	}

	private void initViews() {
		tvEmail = (TextView) findViewById(R.id.tv_modify_email_manage_email);
		tvEmail.setText(STSession.getEmail());
		Button btnActivate = (Button) findViewById(R.id.btn_email_manage_activate);
		// Any value other than "1", null included, leaves the activate button visible.
		if ("1".equals(STSession.getIsmail()))
			btnActivate.setVisibility(View.GONE);
		else
			btnActivate.setVisibility(View.VISIBLE);

		btnActivate.setOnClickListener(new EmailManageActivateClickListener(
				EmailManageActivity.this));
		findViewById(R.id.btn_emial_manage_modify).setOnClickListener(
				new EmailManageBindClickListener(EmailManageActivity.this));

	}

	public void doActivateEmail() {

		IfMailactive request = new IfMailactive();
		// The address comes from the shared preference key "email", not from the STSession value
		// shown in tvEmail.
		request.setEmail(SharePreUtil.getInstance().getString("email"));
		RequestParams params = new RequestParams(request);

		showProgressDialog();
		launchRequest(request_serial, params, null);

	}

	@Override
	public void updateSuccess(String serial, HttpResponse httpRsp, Object item) {
		super.updateSuccess(serial, httpRsp, item);

		// Both the serial and the "0000" code must match; any other reply gets only the base class
		// handling above.
		if (request_serial.equals(serial)
				&& "0000".equals(httpRsp.getResponse_header().getRspcode())) {
			DialogUtil.dialogTitleWithOneBottun(this, getString(R.string.btconnservice_dialog_tittle),
					getString(R.string.email_manage_alert_content),
					getString(R.string.email_manage_alert_btn),
					new EmailManageDialogDismissListener(EmailManageActivity.this));
		}

	}

}
