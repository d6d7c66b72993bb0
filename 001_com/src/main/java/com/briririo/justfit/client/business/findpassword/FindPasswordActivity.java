/*
 * Lets a user who cannot sign in ask for a password reset, using an account typed as an email
 * address or a phone number and guarded by a picture code drawn on the device. onCreate builds the
 * title bar and binds the views. The image and next-button listeners call back through the static
 * accessors and refreshVerifyCode, and one of the two request methods then sends the account. Each
 * request carries its own serial, and updateSuccess uses that serial to choose the outcome: a
 * toast for email, or a toast and then InputSmscodeAndNewPwdActivity with the phone number for
 * phone.
 */
package com.briririo.justfit.client.business.findpassword;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.meta.requset.IfAccverifyReq;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.login.VerifyCodeImg;

import unnamed.FindPasswordClickListener;
import unnamed.FindPasswordNextClickListener;
import unnamed.FindPasswordCloseClickListener;

/**
 *@ClassName: FindPasswordActivity.java
 *@Description: 找回密码
 */
public class FindPasswordActivity extends BaseActivity {

	/**
	 * 邮箱重置密码请求opertype
	 */
	private static final String OPERTYPE_EMAIL="0";
	/**
	 * 手机号码重置密码请求opertype
	 */
	private static final String OPERTYPE_PHONE="1";
	
	private EditText input_login_phone_email;
	private ImageView img_access_code;
	private String verifyCode;
	/**
	 * Serials are made once per activity instance. updateSuccess tells the two responses apart
	 * only by comparing requestSerial with these fields, so each send method must launch with its
	 * own one.
	 */
	private String IFACCVERIFY_EMAIL_REQUEST=StringUtil.getSerialNumber();
	private String IFACCVERIFY_PHNOE_REQUEST=StringUtil.getSerialNumber();

	/**
	 * These static accessors let the click listeners outside this class read private state without
	 * making the fields public.
	 */
	public static EditText getAccountInput(FindPasswordActivity instance) {
		return instance.input_login_phone_email;
	}

	public static String getVerifyCode(FindPasswordActivity instance) {
		return instance.verifyCode;
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		
		// This runs ahead of super.onCreate and setContentView, and the matching setCustomTitle is
		// applied later in setupTitle.
		requestCustomTitle() ;
		super.onCreate(arg0);
		setContentView(R.layout.activity_find_password);
		setupTitle();
		bindViews();

	}

	private void bindViews() {
		input_login_phone_email=(EditText) findViewById(R.id.et_find_password_email_phone);
		Button btn_next=(Button) findViewById(R.id.btn_findpwd_commit);
		final EditText et_findpwd_accesscode=(EditText) findViewById(R.id.et_findpw_verycode);
		img_access_code=(ImageView) findViewById(R.id.iv_findpw_code);
		// The first picture code is loaded before the listeners are attached, so verifyCode is
		// already set when the next button can first be pressed.
		loadVerifyCode();
		img_access_code.setOnClickListener(new FindPasswordClickListener(FindPasswordActivity.this));
		btn_next.setOnClickListener(new FindPasswordNextClickListener(FindPasswordActivity.this, et_findpwd_accesscode));
	}

	public static void refreshVerifyCode(FindPasswordActivity instance) {
		instance.loadVerifyCode();
	}
	
	/**
	 * The bitmap and the code are read one after the other from the same VerifyCodeImg singleton,
	 * and getVerifyCode exposes the stored code as the expected answer.
	 */
	private void loadVerifyCode() {
		img_access_code.setImageBitmap(VerifyCodeImg.getInstance().getBitmap());
		verifyCode=VerifyCodeImg.getInstance().getCode();
	}
	/**
	 * 用户找回密码 通过邮箱
	 */
	protected void doFindPasswordReqByEmail() {
		IfAccverifyReq req=new IfAccverifyReq();
		req.setAccount(input_login_phone_email.getText().toString().trim());
		req.setOpertype(OPERTYPE_EMAIL);
		// The phone request sends the same ispasswd value, so only opertype tells the two kinds of
		// request apart.
		req.setIspasswd("1");
		RequestParams reqParams=new RequestParams(req);
		showProgressDialog();
		// The null third argument is where SplashActivity passes a response class. updateSuccess
		// here uses only the serial.
		launchRequest(IFACCVERIFY_EMAIL_REQUEST, reqParams, null);
	}
	/**
	 * 用户找回密码 通过手机号码
	 */
	public void doFindPasswordReqByPhone(){
		IfAccverifyReq req=new IfAccverifyReq();
		req.setAccount(input_login_phone_email.getText().toString().trim());
		req.setOpertype(OPERTYPE_PHONE);
		req.setIspasswd("1");//未登陆重置密码的时候
		RequestParams reqParams=new RequestParams(req);
		showProgressDialog();
		launchRequest(IFACCVERIFY_PHNOE_REQUEST, reqParams, null);
	}
	
	private void setupTitle() {
		setCustomTitle() ;

		getTitleHelper().setStyle(3);
		//这是设置标题
		getTitleHelper().setTitle(getString(R.string.findpwd_tittle));
		//这是设置左text
		getTitleHelper().getLeftTextView().setText(getString(R.string.findpwd_login));
		getTitleHelper().setLeftButton(new FindPasswordCloseClickListener(FindPasswordActivity.this));
	}


	@Override
	public void updateSuccess(String requestSerial, HttpResponse httpResonse,
			Object obj) {
		super.updateSuccess(requestSerial, httpResonse, obj);
		// On every success the picture code is replaced, so the old answer no longer matches.
		loadVerifyCode();
		if (IFACCVERIFY_EMAIL_REQUEST.equals(requestSerial)) {
			CustomToast.shortShow(getString(R.string.findpwd_dialog_email_content));
		}else if (IFACCVERIFY_PHNOE_REQUEST.equals(requestSerial)) {
			CustomToast.shortShow(getString(R.string.findpwd_dialog_phone_content));
			// The trimmed account text becomes the PHONE extra that the next screen reads in its
			// onCreate.
			startActivityWithExtra(InputSmscodeAndNewPwdActivity.class, "PHONE",
					input_login_phone_email.getText().toString().trim());
		}

	}

	private void startActivityWithExtra(Class<?> clazz, String key,
			String value) {
		Intent intent = new Intent(getApplicationContext(), clazz);
		// An empty value is left out of the intent instead of being stored as an empty extra.
		if (!StringUtil.isEmpty(value)) {
			intent.putExtra(key, value);
		}
		startActivity(intent);
	}
}
