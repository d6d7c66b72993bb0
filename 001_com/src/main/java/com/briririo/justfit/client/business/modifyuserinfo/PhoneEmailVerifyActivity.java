/*
 * Asks the user to re-enter the password for the current account before an email or phone change,
 * sending it as a login request. The intent action picks the mode once in onCreate: MODIFY_EMAIL
 * means email, and any other action, null included, means phone. That choice decides the label,
 * the shown account, the login type and the next screen. The static helpers let listener objects
 * built here read the private password field and start the request.
 */
package com.briririo.justfit.client.business.modifyuserinfo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.meta.requset.IfUserloginReq;
import com.briririo.baselib.client.meta.respone.IfUserloginResp;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.MD5;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.SystemManage;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;

import unnamed.PhoneEmailVerifyCloseClickListener;
import unnamed.PhoneEmailVerifySubmitClickListener;

/**
 * 修改邮箱和手机号码 第一步
 */
public class PhoneEmailVerifyActivity extends BaseActivity {

    /**
     * Compared against the intent action; only MODIFY_EMAIL is tested, so MODIFY_PHONE takes
     * effect through the else branches.
     */
    public static final String MODIFY_PHONE = "modify_phone";
    public static final String MODIFY_EMAIL = "modify_email";

    private TextView accountView;
    private EditText passwordEditText;
    private String verifyRequestTag = StringUtil.getSerialNumber();
    private String verifyAction;

    public static EditText getPasswordEditText(PhoneEmailVerifyActivity activity) {
        return activity.passwordEditText;
    }

    public static void invokeRequestLogin(PhoneEmailVerifyActivity activity) {
        activity.requestLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCustomTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_verify);
        // Read before bindViews and requestLogin, which both branch on it.
        verifyAction = getIntent().getAction();
        setupTitle();
        bindViews();
    }

    private void setupTitle() {
        setCustomTitle();
        getTitleHelper().setStyle(1);
        getTitleHelper().setTitle(getString(R.string.account_verify));
        getTitleHelper().setLeftButton(new PhoneEmailVerifyCloseClickListener(this));
    }

    private void bindViews() {
        TextView wIdView = (TextView) findViewById(R.id.tv_account_veridy_text);
        accountView = (TextView) findViewById(R.id.tv_account_veridy_account);
        passwordEditText = (EditText) findViewById(R.id.et_account_veridy_password);
        if (MODIFY_EMAIL.equals(verifyAction)) {
            wIdView.setText(getString(R.string.email_manage_current_email));
            accountView.setText(STSession.getEmail());
        } else {
            wIdView.setText(getString(R.string.current_phone));
            accountView.setText(STSession.getTelnumber());
        }
        findViewById(R.id.btn_account_veridy_next).setOnClickListener(new PhoneEmailVerifySubmitClickListener(this));
    }

    private void requestLogin() {
        IfUserloginReq request = new IfUserloginReq();
        // The account sent is the text shown on screen, filled from STSession in bindViews, not
        // anything the user types.
        request.setAccount(accountView.getText().toString().trim());
        // The password is trimmed and passed through MD5.getMD5 before it is put in the request.
        request.setPassword(MD5.getMD5(passwordEditText.getText().toString().trim()));
        if (MODIFY_EMAIL.equals(verifyAction)) {
            request.setLogintype("2");
        } else {
            request.setLogintype("3");
        }

        request.setGuid(SystemManage.getDeviecImeiAndPackgeName(this));
        RequestParams params = new RequestParams(request);
        launchRequest(verifyRequestTag, params, IfUserloginResp.class);
        showProgressDialog();
    }

    @Override
    public void updateSuccess(String tag, HttpResponse response, Object arg0) {
        super.updateSuccess(tag, response, arg0);
        // Any success for this tag counts as a passed check; the login response body is not
        // inspected here.
        if (verifyRequestTag.equals(tag)) {
            Intent intent;
            if (MODIFY_EMAIL.equals(verifyAction)) {
                intent = new Intent(this, EmailChangeFinishActivity.class);
            } else {
                intent = new Intent(this, PhoneChangeFinishActivity.class);
            }
            // The verify screen finishes after starting the next one, so going back from the
            // change screen skips it.
            startActivity(intent);
            finish();
        }
    }
}
