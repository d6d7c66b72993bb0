/*
 * Runs the login screen: onCreate builds the title and views and refills the account and password
 * saved by the last successful login, and onClick either opens another screen or, if both fields
 * are filled, calls doLogin. doLogin hashes the password, picks a login type from the account
 * format and sends the request tagged with requestSerial; updateSuccess passes only a matching
 * response to handleLoginResponse. That method saves the credentials, fills Session and STSession,
 * stores the family list in the local database and chooses the current family, then enters the
 * workbench or the add-family screen. The loginType field carries the chosen type from doLogin to
 * the response.
 */
package com.briririo.justfit.client.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briririo.baselib.client.Session;
import com.briririo.baselib.client.common.base.BaseFragmentActivity;
import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.meta.requset.IfUserloginReq;
import com.briririo.baselib.client.meta.respone.IfUserloginResp;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.MD5;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.SystemManage;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.familymanager.ModifyFamilyActivity;
import com.briririo.justfit.client.business.findpassword.FindPasswordActivity;
import com.briririo.justfit.client.business.register.RegisterActivity;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;
import com.briririo.justfit.client.common.SharePreUtil;
import com.briririo.justfit.client.common.db.DbException;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginConnDialogClickListener;
import unnamed.LoginBackClickListener;

/**
 * 内容：登录页面
 */
public class LoginActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private static final String TAG = LoginActivity.class.getSimpleName();
	/** 标识从登录页面跳转 **/
	public static final String ACTION_FROM_LOGIN = "action_from_login";
	/** 下线后返回到登录页面 **/
	public static final String ACTION_FROM_OFFLINE = "action_from_offline";
	/** 手机登录类型 **/
	private static final String LOGIN_TYPE_PHONE = "3";
	/** 邮箱登录 **/
	private static final String LOGIN_TYPE_EMAIL = "2";
	/** 账号登录 **/
	private static final String LOGIN_TYPE_ACCOUNT = "1";

	/**
	 * Made once per activity instance and reused for every login attempt, so updateSuccess can
	 * tell this screen's login response from other requests by comparing tags.
	 */
	private String requestSerial = StringUtil.getSerialNumber();

	private EditText accountEdit;
	private EditText passwordEdit;
	/**
	 * Written by doLogin and read when the response arrives; a second doLogin before the first
	 * reply overwrites it.
	 */
	private String loginType;
	
	/**
	 * Lets code outside this class reach the private openWorkMain, which opens the workbench and
	 * finishes this activity.
	 */
	public static void launchWorkMain(LoginActivity activity){
		activity.openWorkMain();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and setContentView; setupTitleBar, run after the layout is
		// set, then styles the title through getTitleHelper.
		requestCustomTitle();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setupTitleBar();
		bindViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.i(TAG, "onResume");
		if (ACTION_FROM_OFFLINE.equals(getIntent().getAction())) {
			// Clearing the action means the offline notice opens only once; later resumes, such as
			// returning from that notice, skip this branch.
			getIntent().setAction(null);
			Intent in = new Intent(this, LogoutNotifyActivity.class);
			// SINGLE_TOP keeps a second copy from starting if the notice is already on top.
			in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(in);
		}
	}

	private void setupTitleBar() {
		setCustomTitle();
		getTitleHelper().setStyle(1);
		getTitleHelper().setTitle(getString(R.string.login_login));
		getTitleHelper().setLeftButton(new LoginBackClickListener(this));
	}

	private void bindViews() {
		accountEdit = (EditText) findViewById(R.id.et_login_account);
		passwordEdit = (EditText) findViewById(R.id.et_login_password);
		Button registerButton = (Button) findViewById(R.id.btn_login_register);
		Button okButton = (Button) findViewById(R.id.btn_login_ok);
		TextView visitorView = (TextView) findViewById(R.id.et_login_visitor);
		CheckBox accountIconCheck = (CheckBox) findViewById(R.id.cb_account_icon);
		CheckBox passwordIconCheck = (CheckBox) findViewById(R.id.cb_password_icon);

		registerButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		visitorView.setOnClickListener(this);

		((TextView) findViewById(R.id.et_login_visitor))
				.setOnClickListener(this);
		TextView forgetView = (TextView) findViewById(R.id.et_login_forget_pwd);
		forgetView.setOnClickListener(this);

		LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.ll_login_bg);
		// The background has no case in onClick, so tapping it only runs hideKeyboard.
		mLinearLayout.setOnClickListener(this);

		// Each watcher ticks its own icon box while that field holds text.
		accountEdit.addTextChangedListener(new EditChangedListener(accountIconCheck));
		passwordEdit.addTextChangedListener(new EditChangedListener(passwordIconCheck));

		// These keys are written by handleLoginResponse after a successful login; empty values
		// leave the fields blank.
		String accountid = SharePreUtil.getInstance().getString(
				"key_accountid");
		if (!StringUtil.isEmpty(accountid)) {
			accountEdit.setText(accountid);
		}
		String password = SharePreUtil.getInstance().getString(
				"key_password");
		if (!StringUtil.isEmpty(password)) {
			passwordEdit.setText(password);
		}
	}

	@Override
	public void onClick(View v) {
		hideKeyboard();
		switch (v.getId()) {
		case R.id.btn_login_register:
			// 跳转到注册页面
			openActivity(RegisterActivity.class);
			break;
		case R.id.btn_login_ok:
			if (StringUtil.isEmpty(accountEdit.getText().toString())
					|| StringUtil.isEmpty(passwordEdit.getText().toString())) {
				CustomToast.shortShow(getString(R.string.login_account_pwd_null));
			} else {
				doLogin(accountEdit.getText().toString(), passwordEdit.getText()
						.toString());
			}
			break;
		case R.id.et_login_visitor:
			openWorkMain();
			break;
		case R.id.et_login_forget_pwd:
			// 跳转到找回密码页面
			openActivity(FindPasswordActivity.class);
			break;
		}

	}

	/** 登录 **/
	private void doLogin(String account, String password) {
		IfUserloginReq req = new IfUserloginReq();
		req.setAccount(account);
		// Only the MD5 digest of the typed password goes into the request.
		req.setPassword(MD5.getMD5(password));
		if (StringUtil.isEmailFormat(account)) {
			loginType = LOGIN_TYPE_EMAIL;
			req.setLogintype(LOGIN_TYPE_EMAIL);
		} else if (StringUtil.isPhoneFormat(account)) {
			loginType = LOGIN_TYPE_PHONE;
			req.setLogintype(LOGIN_TYPE_PHONE);
		} else {
			loginType = LOGIN_TYPE_ACCOUNT;
			req.setLogintype(LOGIN_TYPE_ACCOUNT);
		}
		req.setGuid(SystemManage.getDeviecImeiAndPackgeName(LoginActivity.this));
		RequestParams params = new RequestParams(req);
		launchRequest(requestSerial, params, IfUserloginResp.class);
		showProgressDialog();
	}

	@Override
	public void updateSuccess(String requestTag, HttpResponse response,
			Object result) {
		super.updateSuccess(requestTag, response, result);
		// Responses with another tag only reach the base class.
		if (requestSerial.equals(requestTag)) {
			handleLoginResponse((IfUserloginResp) result, loginType);
		}
	}

	private void openWorkMain() {
		Intent intent = new Intent(this, WorkMainActivity.class);
		startActivity(intent);
		// Finishing removes the login screen, so Back from the workbench does not return to it.
		finish();
	}

	/**
	 * 登录请求返回信息的处理
	 * 
	 * @param response
	 * @param logintype
	 */
	private void handleLoginResponse(IfUserloginResp response, String logintype) {
		// The saved values are the trimmed field text, while doLogin sent the untrimmed text.
		SharePreUtil.getInstance().putBoolean("key_home", true);
		SharePreUtil.getInstance().putString("key_accountid", accountEdit.getText().toString().trim());
		SharePreUtil.getInstance().putString("key_password", passwordEdit.getText().toString().trim());	
		Session.setOperid(response.getAccountid());
		// nullToEmpty turns both an empty name and the literal text "null" into "".
		Session.setOpername(nullToEmpty(response.getNickname()));
		STSession.setAccountid(response.getAccountid());
		STSession.setRegisterdate(response.getRegisterdate());
		STSession.setHeaderid(response.getHeaderid());
		STSession.setNickname(nullToEmpty(response.getNickname()));
		STSession.setEmail(response.getEmail());
		STSession.setTelnumber(response.getTelnumber());
		STSession.setIsmail(response.getIsmail());
		STSession.setLoginType(logintype);
		CustomToast.shortShow(getString(R.string.bound_account_login_ok));
		// A null or empty family list sends the user to the add-family screen instead.
		if(response.getCrsets() != null && !response.getCrsets().isEmpty()){
			boolean isfind = false;
			List<TbFamilys> baseList = new ArrayList<TbFamilys>();
			// Picks the family whose id equals the one saved under key_fmid_pre, else the first:
			// saved "7" with ids [3, 7] selects the second, and no match selects index 0. With
			// duplicate ids the last match wins.
			String fmid = SharePreUtil.getInstance().getString("key_fmid_pre");
			for(IfUserloginResp.Crset crset : response.getCrsets()){
				TbFamilys familys = new TbFamilys();
				familys.setAccountid(response.getAccountid());
				familys.setFmbirthday(crset.getFmbirthday());
				familys.setFmgender(crset.getFmgender());
				familys.setFmheadid(crset.getFmheadid());
				familys.setFmheight(crset.getFmheight());
				familys.setFmid(crset.getFmid());
				familys.setFmname(crset.getFmname());
				familys.setFmregtime(crset.getFmregtime());
				familys.setFmweight(crset.getFmweight());
				familys.setFmexpdate(crset.getFmexpdate());
				familys.setFmpreweight(crset.getFmpreweight());
				baseList.add(familys);
				if(crset.getFmid().equals(fmid)){
					STSession.setTbFamily(familys);
					isfind = true;
				}
			}
			if(!isfind){
				STSession.setTbFamily(baseList.get(0));
			}
			try {
				// When both calls succeed the table holds exactly this login's families; a
				// DbException is only logged and login still proceeds.
				STApplication.getDbUtils().deleteAll(TbFamilys.class);
				STApplication.getDbUtils().saveOrUpdateAll(baseList);
			} catch (DbException e) {
				LogUtil.e(TAG, "save familys fail");
			}
			checkDeviceAndEnter();
		}else{
			Intent intent = new Intent(this, ModifyFamilyActivity.class);
			// Marks this launch with the add action and a from_login extra; finishing removes the
			// login screen behind it.
			intent.setAction("operype_add");
			intent.putExtra(ACTION_FROM_LOGIN, "from_login");
			startActivity(intent);
			finish();
		}
	}

	private void checkDeviceAndEnter() {
		// With a local device already known, the dialog's listener decides the next step;
		// otherwise the workbench opens directly.
		if(STSession.getLocalDevice() != null){
			DialogUtil.dialogTitleWithOneBottun(this, "", getString(R.string.input_monitored_change_ok_tips), new LoginConnDialogClickListener(this));
		}else{
			openWorkMain();
		}
	}

	private String nullToEmpty(String str) {
		// Both an empty value and the literal string "null" map to ""; anything else is returned
		// as is.
		if (StringUtil.isEmpty(str) || "null".equals(str)) {
			return "";
		}
		return str;
	}

	private void openActivity(Class<?> pClass) {
		Intent intent = new Intent(getApplicationContext(), pClass);
		startActivity(intent);
	}
	
	@Override
	public void onConnectionSucceed() {
		super.onConnectionSucceed();
		// Records in STSession that the connection is up after the base class has handled it.
		STSession.setMinaConn(true);
	}

}
