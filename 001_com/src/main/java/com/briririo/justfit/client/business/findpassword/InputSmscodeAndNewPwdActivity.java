/*
 * Handles the second step of recovery by phone. It takes the PHONE extra from the previous screen,
 * plus the SMS code and the new password typed twice, and offers a new SMS after a two-minute
 * wait. The submit listener starts doCheckSmsCode. A successful check then triggers doSetPwd, and
 * a successful change shows a toast and opens LoginActivity. updateSuccess tells requests apart by
 * their serial fields and acts on any of them only when the header code is "0000"; otherwise it
 * toasts the server's description. ResendCountDownTimer keeps the resend button blocked while it
 * counts, and it is cancelled before being replaced and when the activity is destroyed.
 */
package com.briririo.justfit.client.business.findpassword;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.meta.requset.IfSmscheck;
import com.briririo.baselib.client.meta.requset.IfUserpwdchange;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.MD5;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.login.LoginActivity;

import unnamed.InputSmscodeCloseClickListener;
import unnamed.InputSmscodeSubmitClickListener;

/**
 * 
 *@ClassName: InputSmscodeAndNewPwdActivity.java
 *@Description: 如果手机方式找回则输入手机接受的验证码和新密码
 */
public class InputSmscodeAndNewPwdActivity extends BaseActivity {

	private EditText et_find_pwd_smscode;
	private EditText et_find_pwd_newpwd;
	private EditText et_find_pwd_newpwd2 ;
	private Button btn_find_pwd_regetsmscode;
	private static final String OPERTYPE_SMS_CHECK="2";
	/**
	 * These serials are matched against requestSerial in updateSuccess. Each branch there only
	 * fires for a request launched with that same field.
	 */
	private String IFSMSCHECK_REQUEST=StringUtil.getSerialNumber();
	private String SET_FIND_PWD_REQUEST=StringUtil.getSerialNumber();
	private String REREAD_SMS_REQUEST=StringUtil.getSerialNumber();
	private String Phone;
	private ResendCountDownTimer mResendTimer;
	@Override
	protected void onCreate(Bundle paramBundle) {
		// This is read before super.onCreate. Phone is the account typed on the previous screen,
		// and it is sent as the telmun of the SMS check.
		Phone = getIntent().getExtras().getString("PHONE");
		requestCustomTitle() ;
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_find_pwd_input_smscode_newpwd);
		setupTitle();
		bindViews();
	}

	private void setupTitle() {
		setCustomTitle();
		getTitleHelper().setStyle(3);
		getTitleHelper().setTitle(getResources().getString(R.string.input_smscode_set_new_pwd));
		getTitleHelper().getLeftTextView().setText(getResources().getString(R.string.input_smscode_find_pwd));
		getTitleHelper().setRightTextNoButton(getResources().getString(R.string.input_smscode_commit));
		getTitleHelper().setLeftButton(new InputSmscodeCloseClickListener(InputSmscodeAndNewPwdActivity.this));
		getTitleHelper().setRightButton(new InputSmscodeSubmitClickListener(InputSmscodeAndNewPwdActivity.this));
	}
	private void bindViews() {
		et_find_pwd_smscode=(EditText) findViewById(R.id.et_find_pwd_smscode);
		et_find_pwd_newpwd=(EditText) findViewById(R.id.et_find_pwd_newpwd);
		et_find_pwd_newpwd2=(EditText) findViewById(R.id.et_find_pwd_newpwd2);
		btn_find_pwd_regetsmscode=(Button) findViewById(R.id.btn_find_pwd_regetsmscode);	
		// The countdown starts as soon as the screen opens. setClickable(false) blocks the button
		// until onFinish turns it back on.
		mResendTimer = new ResendCountDownTimer(btn_find_pwd_regetsmscode);
		mResendTimer.start();
		btn_find_pwd_regetsmscode.setClickable(false);
	}
	/**
	 * 校验用户输入手机验证码
	 */
	public void doCheckSmsCode() {
		/**
		 * 手机号码  smscode 手机验证码  opertype 操作类型2:重设密码
		 */
		IfSmscheck mRequest=new IfSmscheck();
		mRequest.setTelmun(Phone);
		mRequest.setSmscode(et_find_pwd_smscode.getText().toString().trim());
		mRequest.setOpertype(OPERTYPE_SMS_CHECK);
		RequestParams requestParams=new RequestParams(mRequest);
		showProgressDialog();
		launchRequest(IFSMSCHECK_REQUEST, requestParams, null);
	}
	/**
	 * 具体设置密码操作
	 */
	protected void doSetPwd() {
		IfUserpwdchange mRequest=new IfUserpwdchange();
		// The old password is sent empty, as this flow has no old password to give.
		mRequest.setOldpwd("");
		// The new password sent is the MD5 hash of the trimmed confirmation field.
		mRequest.setNewpwd(MD5.getMD5(et_find_pwd_newpwd2.getText().toString().trim()));
		RequestParams requestParams=new RequestParams(mRequest);
		showProgressDialog();
		launchRequest(SET_FIND_PWD_REQUEST, requestParams, null);
	}

	@Override
	public void updateSuccess(String requestSerial, HttpResponse httpResonse,Object obj) {
		super.updateSuccess(requestSerial, httpResonse, obj);
		// Every branch below depends on header code "0000". Any other code falls through to the
		// rspdesc toast, so a rejected SMS check never reaches doSetPwd.
		if ("0000".equals(httpResonse.getResponse_header().getRspcode())) {
			if (IFSMSCHECK_REQUEST.equals(requestSerial)) {
				// The password change is chained from the check's success, so it is only sent
				// after the server has accepted the SMS code.
				doSetPwd();
			}else if (SET_FIND_PWD_REQUEST.equals(requestSerial)) {
				CustomToast.shortShow(getString(R.string.input_smscode_toast_set_pwd_ok));
				openActivity(LoginActivity.class);
			}else if (REREAD_SMS_REQUEST.equals(requestSerial)) {
				if (mResendTimer != null) {
					// The running timer is cancelled before a new one takes its place, so two
					// timers never write to the same button.
					mResendTimer.cancel();
				}
				mResendTimer = new ResendCountDownTimer(btn_find_pwd_regetsmscode);
				mResendTimer.start();
				btn_find_pwd_regetsmscode.setClickable(false);
			}
		}else {
			CustomToast.shortShow(httpResonse.getResponse_header().getRspdesc());
		}
	}

	@Override
	protected void onDestroy() {
		if (mResendTimer != null) {
			// Cancelling here keeps onTick from writing to the button once the activity is gone.
			mResendTimer.cancel();
		}
		super.onDestroy();
	}

	private void openActivity(Class<?> pClass) {
		Intent intent = new Intent(getApplicationContext(), pClass);
		startActivity(intent);
	}

	/**
	 * These static accessors give the external click listeners the three input fields.
	 */
	public static EditText getSmsCodeInput(InputSmscodeAndNewPwdActivity instance) {
		return instance.et_find_pwd_smscode;
	}

	public static EditText getNewPwdInput(InputSmscodeAndNewPwdActivity instance) {
		return instance.et_find_pwd_newpwd;
	}

	public static EditText getConfirmPwdInput(InputSmscodeAndNewPwdActivity instance) {
		return instance.et_find_pwd_newpwd2;
	}
	/**
	 * 重新获取验证码倒计时
	 * @ClassName ResendCountDownTimer.java
	 */
	class ResendCountDownTimer extends CountDownTimer
	{
		Button text;

		public ResendCountDownTimer(Button text) {
			// 2 * 60 * 1000 gives 120000 ms in total with a tick every 1000 ms, so the label
			// counts down from about 120 seconds.
			super(2 * 60 * 1000, 1000);
			this.text = text;
		}

		@Override
		public void onTick(long paramLong)
		{
			// paramLong is the time left in milliseconds, so 119600 shows as 119 after integer
			// division.
			text.setText(getString(R.string.login_getrandom_again,
					paramLong / 1000));
			
		}

		@Override
		public void onFinish() {
			// This undoes both the clickable lock set in bindViews and any disabled state, then
			// puts back the plain resend label.
			text.setEnabled(true);
			text.setClickable(true);
			text.setText(getString(R.string.login_phone_getsmscode));
		}
	}
}
