/*
 * Runs the phone registration screen in two requests. requestSmsCode validates the number against
 * the shown area code and asks for a verification code. doPhoneRegister then sends the number,
 * area code, code and hashed password. Each request carries its own id, and updateSuccess branches
 * on which id came back. The SMS reply starts a 120-second countdown that locks the send button,
 * while the register reply opens the login screen and finishes the activity. The area code label
 * can be replaced through setAreaCode, and the agreement checkbox keeps the register button's
 * enabled state in step with it.
 */
package com.briririo.justfit.client.business.register.frag;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseFragment;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.meta.requset.IfRegisterReq;
import com.briririo.baselib.client.meta.requset.IfSmssend;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.MD5;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.login.LoginActivity;
import com.briririo.justfit.client.business.register.RegisterActivity;
import com.briririo.justfit.client.business.register.SelectCountryCodeActivity;
import com.briririo.justfit.client.business.register.ServiceTermsActivity;

public class PhoneFrag extends BaseFragment implements View.OnClickListener { 
	
	private static final String tag = PhoneFrag.class.getSimpleName();
	
	private EditText phoneField;
	private EditText smsCodeField;
	private Button sendCodeButton;
	
	private EditText passwordField;
	private EditText repasswordField;
	private Button registerButton;
	
	private TextView countryCodeView;
	private CheckBox agreeCheckBox;
	
	/**
	 * Two ids created once per instance so updateSuccess can tell an SMS-send response from a
	 * registration response.
	 */
	private String smsRequestId = StringUtil.getSerialNumber();
	private String registerRequestId = StringUtil.getSerialNumber();
	
	/**
	 * A single timer is reused for every send; updateSuccess cancels and restarts it rather than
	 * creating a new one.
	 */
	private SendCodeTimer countdownTimer = new SendCodeTimer();

	@Override
	public void onInitView() {
		
		countryCodeView = (TextView) getView().findViewById(R.id.tv_register_country_code);
		countryCodeView.setOnClickListener(this);
		
		TextView agreeServiceItemsTv = (TextView) getView().findViewById(R.id.tv_agree_service_items);
		agreeServiceItemsTv.setOnClickListener(this);
		getView().findViewById(R.id.tv_service_items).setOnClickListener(this);
		agreeCheckBox = (CheckBox) getView().findViewById(R.id.cb_agree_service_items);
		agreeCheckBox.setOnClickListener(this);
		
		phoneField = (EditText) getView().findViewById(R.id.et_register_phone);
		sendCodeButton = (Button) getView().findViewById(R.id.btn_getrandom);
		sendCodeButton.setOnClickListener(this);
		
		smsCodeField = (EditText) getView().findViewById(R.id.et_register_verycode);
		
		passwordField = (EditText) getView().findViewById(R.id.et_register_password);
		repasswordField = (EditText) getView().findViewById(R.id.et_register_repassword);
		
		registerButton = (Button) getView().findViewById(R.id.btn_register_phone_ok);
		registerButton.setOnClickListener(this);
	}


	@Override
	public int getContentView() {
		return R.layout.layout_register_phone;
	}
	
	private void requestSmsCode() {
		// 校验手机号码的合法性
		if (StringUtil.isEmpty(phoneField.getText().toString().trim())) {
			CustomToast.shortShow(getString(R.string.register_phone_input_tel_num));
		} else if (!StringUtil.isPhoneFormat(phoneField.getText().toString().trim(), countryCodeView.getText().toString().trim())) {
			CustomToast.shortShow(getString(R.string.register_phone_tel_num_bad_format));
		} else {
			// 手机号合法，发送校验码
			IfSmssend smsSend = new IfSmssend();
			smsSend.setTelmun(phoneField.getText().toString().trim());
			// 国际区号
			smsSend.setAreacode(countryCodeView.getText().toString());
			smsSend.setOpertype("0");
			
			RequestParams params = new RequestParams(smsSend);
			showProgressDialog();
			// The send button stays enabled while this request is in flight; it is disabled only
			// once the success response reaches updateSuccess.
			launchRequest(smsRequestId, params, null);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_getrandom:
			{
				requestSmsCode();
			}
			break;
		case R.id.cb_agree_service_items:
			updateAgreement(R.id.cb_agree_service_items);
			break;
		case R.id.tv_agree_service_items:
			updateAgreement(R.id.tv_agree_service_items);
			break;
		case R.id.tv_service_items:
			openActivity(ServiceTermsActivity.class);
			break;
		case R.id.tv_register_country_code:
			{
				// 跳转到国家选择
				Intent intent = new Intent(getActivity(), SelectCountryCodeActivity.class);
				// Launched through the host activity with RegisterActivity.COUNTRY_REQUEST_CODE,
				// so the result is delivered to that activity's onActivityResult rather than to
				// this fragment.
				parentActivity.startActivityForResult(intent, RegisterActivity.COUNTRY_REQUEST_CODE);
			}
			break;
		case R.id.btn_register_phone_ok:
			// 校验判断，非空，合法性，一致性等
			if (StringUtil.isEmpty(phoneField.getText().toString().trim())) {
				CustomToast.shortShow(getString(R.string.register_phone_input_tel_num));
			} else if (!StringUtil.isPhoneFormat(phoneField.getText().toString().trim(), countryCodeView.getText().toString().trim())) {
				CustomToast.shortShow(getString(R.string.register_phone_tel_num_bad_format));
			} else if (StringUtil.isEmpty(smsCodeField.getText().toString())) {
				CustomToast.longtShow(getString(R.string.register_smscode_null));
			} else if (StringUtil.isEmpty(passwordField.getText().toString()) || StringUtil.isEmpty(repasswordField.getText().toString())) {
				CustomToast.longtShow(getString(R.string.register_password_null));
			} else if (!passwordField.getText().toString().equals(repasswordField.getText().toString())) {
				CustomToast.longtShow(getString(R.string.register_password_not_equals));
			} else if (passwordField.getText().toString().trim().length() < 6) {
				CustomToast.longtShow(getString(R.string.register_email_pwd_too_short));
			} else {
				doPhoneRegister();
			}
			break;
		}
	}

	private void doPhoneRegister() {
		IfRegisterReq req = new IfRegisterReq();
		req.setAccount(phoneField.getText().toString().trim());
		req.setAreacode(countryCodeView.getText().toString());
		req.setRandom(smsCodeField.getText().toString().trim());
		// The password is trimmed before hashing, consistent with the trimmed length check in
		// onClick.
		req.setPassword(MD5.getMD5(passwordField.getText().toString().trim()));
		req.setOpertype("0");
		
		RequestParams params = new RequestParams(req);
		showProgressDialog();
		launchRequest(registerRequestId, params, null);
	}

	@Override
	public void updateSuccess(String serialNumber, HttpResponse response, Object data) {
		super.updateSuccess(serialNumber, response, data);
		if (smsRequestId.equals(serialNumber)) {
			// 短信发送成功
			sendCodeButton.setEnabled(false);
			// Cancelling before starting restarts the countdown from the full 120 seconds even if
			// an earlier run is still active.
			countdownTimer.cancel();
			countdownTimer.start();
		} else if (registerRequestId.equals(serialNumber)) {
			CustomToast.longtShow(getString(R.string.register_ok));
			openActivity(LoginActivity.class);
			getActivity().finish();// 移除注册界面
		}
		
	}
	
	public void setAreaCode(String areaCode) {
		// The view is null until onInitView has run, so an area code set before then is dropped.
		if (null != countryCodeView) {
			countryCodeView.setText(areaCode);
		}
	}
	
	class SendCodeTimer extends CountDownTimer {

		public SendCodeTimer() {
			// Total of 120000 ms with a 1000 ms interval, giving roughly one tick per second.
			super(120 * 1000, 1000);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds left come from integer division; for example 119400 ms displays 119.
			sendCodeButton.setText(getString(R.string.login_getrandom_again, millisUntilFinished / 1000));
		}

		@Override
		public void onFinish() {
			// Sending is re-enabled only after the full countdown, and the original label is
			// restored.
			sendCodeButton.setEnabled(true);
			sendCodeButton.setText(getString(R.string.login_phone_getsmscode));
		}
	}
	
	
	@Override
	public void onDestroy() {
		// Cancelled before teardown so no further ticks or onFinish calls touch the button after
		// the fragment is destroyed.
		countdownTimer.cancel();
		super.onDestroy();
	}
	
	private void openActivity(Class<?> activityClass) {
		startActivity(new Intent(getActivity(), activityClass));
	}
	
	/**
	 * Mirrors the checkbox state onto the register button. For the checkbox id the click has
	 * already toggled the box, so its state is only read. For the label id the box is flipped here
	 * first.
	 */
	private void updateAgreement(int flg) {
		switch(flg) {
		case R.id.cb_agree_service_items:
			if (agreeCheckBox.isChecked()) {
				registerButton.setEnabled(true);
			} else {
				registerButton.setEnabled(false);
			}
			break;
		case R.id.tv_agree_service_items:
			if (agreeCheckBox.isChecked()) {
				agreeCheckBox.setChecked(false);
				registerButton.setEnabled(false);
			} else {
				agreeCheckBox.setChecked(true);
				registerButton.setEnabled(true);
			}
			break;
		}
	}
}
