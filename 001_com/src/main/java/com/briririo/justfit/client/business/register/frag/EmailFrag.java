/*
 * Runs the email registration screen. onInitView wires the fields and click listeners, and onClick
 * validates the input when the register button is pressed. doEmailRegister then sends the account
 * and hashed password under this fragment's serialNumber. updateSuccess acts only on responses
 * carrying that same serialNumber, showing a success toast and moving to the login screen. The
 * agreement checkbox and its label keep the register button's enabled state equal to the
 * checkbox's checked state.
 */
package com.briririo.justfit.client.business.register.frag;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseFragment;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.meta.requset.IfRegisterReq;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.MD5;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.login.LoginActivity;
import com.briririo.justfit.client.business.register.ServiceTermsActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailFrag extends BaseFragment implements View.OnClickListener {
	
	private EditText emailField;
	private EditText passwordField;
	private EditText repasswordField;
	
	private CheckBox agreeCheckBox;
	private Button registerButton;
	
	/**
	 * Request id created once per fragment instance; doEmailRegister launches with it and
	 * updateSuccess matches against it, so responses to other requests are ignored here.
	 */
	private String serialNumber = StringUtil.getSerialNumber();
	
	@Override
	public void onInitView() {
		emailField = (EditText) getActivity().findViewById(R.id.et_register_email);
		passwordField = (EditText) getActivity().findViewById(R.id.et_register_email_password);
		repasswordField = (EditText) getActivity().findViewById(R.id.et_register_email_repassword);
		TextView agreeServiceItemTv = (TextView) getView().findViewById(R.id.tv_agree_service_items);
		agreeServiceItemTv.setOnClickListener(this);
		
		agreeCheckBox = (CheckBox) getView().findViewById(R.id.cb_agree_service_items);
		View serviceItemsTv = getView().findViewById(R.id.tv_service_items);
		serviceItemsTv.setOnClickListener(this);
		agreeCheckBox.setOnClickListener(this);
		
		registerButton = (Button) getActivity().findViewById(R.id.btn_register_email_ok);
		registerButton.setOnClickListener(this);
	}
	
	/**
	 * Called only after onClick's checks pass; the account is the trimmed email, and the password
	 * is trimmed before MD5.getMD5, so the sent value excludes surrounding spaces.
	 */
	protected void doEmailRegister() {
		IfRegisterReq req = new IfRegisterReq();
		req.setAccount(emailField.getText().toString().trim());
		req.setPassword(MD5.getMD5(passwordField.getText().toString().trim()));
		req.setOpertype("1");
		
		RequestParams params = new RequestParams(req);
		showProgressDialog();
		launchRequest(serialNumber, params, null);
	}

	@Override
	public void updateSuccess(String serialNumber, HttpResponse response, Object data) {
		super.updateSuccess(serialNumber, response, data);
		// Compares against the field rather than the parameter of the same name, so only this
		// fragment's registration response triggers the toast and navigation.
		if (this.serialNumber.equals(serialNumber)) {
			// 邮件注册成功
			CustomToast.longtShow(getString(R.string.register_ok));
			getActivity().finish();
			startActivity(new Intent(getActivity(), LoginActivity.class));
			getActivity().finish();// 关闭当前的注册界面
		}
	}

	@Override
	public int getContentView() {
		return R.layout.frag_register_email;
	}
	
	
	/**
	 * 校验邮箱的格式
	 */
	public boolean checkEmailFormat(String email) {
        String str = "^([a-zA-Z0-9_.-])+@([a-zA-Z0-9-])+(\\.([a-zA-Z0-9-])+)+$"; // 邮箱正则表达式	
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    } 

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_register_email_ok:
			{
				// Checks run in order and stop at the first failure, showing a single toast: empty
				// email, bad format, either password empty, mismatch, then trimmed length under 6.
				if (StringUtil.isEmpty(emailField.getText().toString())) {
					CustomToast.longtShow(getString(R.string.register_email_null));
				} else if (!checkEmailFormat(emailField.getText().toString())) {
					CustomToast.longtShow(getString(R.string.register_email_format));
				} else if (StringUtil.isEmpty(passwordField.getText().toString()) || StringUtil.isEmpty(repasswordField.getText().toString())) {
					CustomToast.longtShow(getString(R.string.register_password_null));
				} else if (!passwordField.getText().toString().equals(repasswordField.getText().toString())) {
					CustomToast.longtShow(getString(R.string.register_password_not_equals));
				} else if (passwordField.getText().toString().trim().length() < 6) {
					CustomToast.longtShow(getString(R.string.register_email_pwd_too_short));
				} else {
					doEmailRegister();
				}
			}
			break;
		case R.id.cb_agree_service_items:
			refreshAgreement(R.id.cb_agree_service_items);
			break;
		case R.id.tv_agree_service_items:
			refreshAgreement(R.id.tv_agree_service_items);
			break;
		case R.id.tv_service_items:
			startActivity(new Intent(getActivity(), ServiceTermsActivity.class));
			break;
		}
	}
	
	/**
	 * Keeps the register button enabled exactly when the checkbox is checked. For the checkbox id
	 * the click has already toggled the box, so only its current state is read. For the label id
	 * the box is flipped here, for example unchecked becomes checked and the button is enabled.
	 */
	private void refreshAgreement(int flag) {
		switch(flag) {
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
