/*
 * Lets the user set a new phone number in three server round trips: sending an SMS code to the
 * typed number, checking the typed code, then submitting the number. Each request carries its own
 * tag field, and updateSuccess matches the returned tag to move to the next step. A successful
 * code check triggers the modify request, and a successful modify stores the number in STSession,
 * shows a toast and closes the screen. A nested CountDownTimer locks the get-code button for the
 * resend interval and is cancelled when the activity is destroyed.
 */
package com.briririo.justfit.client.business.modifyuserinfo;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.meta.requset.IfModmailphone;
import com.briririo.baselib.client.meta.requset.IfSmscheck;
import com.briririo.baselib.client.meta.requset.IfSmssend;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;

import unnamed.PhoneChangeFinishCloseClickListener;

/**
 * 更换手机号码
 */
public class PhoneChangeFinishActivity extends BaseActivity implements View.OnClickListener {

    private Button getCodeButton;

    /**
     * Each request kind gets its own tag so updateSuccess can tell which response arrived; the
     * tags are created per instance when the activity is built.
     */
    private String sendSmsTag = StringUtil.getSerialNumber();
    private String checkSmsTag = StringUtil.getSerialNumber();
    private String modifyPhoneTag = StringUtil.getSerialNumber();
    private TextView countryCodeView;
    private EditText phoneEditText, smsCodeEditText;

    /**
     * Created once with the activity and reused, so every send drives the same timer instance.
     */
    private SmsCountdownTimer smsTimer = new SmsCountdownTimer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCustomTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_modify_finish);
        setupTitle();
        bindViews();

    }

    private void setupTitle() {
        setCustomTitle();
        getTitleHelper().setStyle(1);
        getTitleHelper().setTitle(getString(R.string.modify_userinfo_change_phone_dialog_title));
        getTitleHelper().setLeftButton(new PhoneChangeFinishCloseClickListener(this));
    }

    /**
     * 找到各个view的id
     */
    private void bindViews() {
        countryCodeView = (TextView) findViewById(R.id.tv_phone_modify_country_code);
        phoneEditText = (EditText) findViewById(R.id.et_phone_modify_phone);
        smsCodeEditText = (EditText) findViewById(R.id.et_phone_modify_verycode);
        getCodeButton = (Button) findViewById(R.id.btn_getrandom);
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.btn_phone_modify_phone_ok).setOnClickListener(this);
    }

    @Override
    public void updateSuccess(String tag, HttpResponse response, Object arg0) {
        super.updateSuccess(tag, response, arg0);
        if (sendSmsTag.equals(tag)) {
            // The button is disabled only here, on a successful send, and the timer's onFinish is
            // what enables it again.
            getCodeButton.setEnabled(false);
            // Cancelling before start makes a repeat send restart the countdown from the full 120
            // seconds.
            smsTimer.cancel();
            smsTimer.start();
        } else if (checkSmsTag.equals(tag)) {
            // The number change is sent only from here, after the code check succeeds, so the two
            // requests always run in this order.
            requestModifyPhone();
        } else if (modifyPhoneTag.equals(tag)) {
            // The number is read from the field again at this point, so it is whatever the field
            // holds when the response arrives, not a copy taken when the request was sent.
            STSession.setTelnumber(phoneEditText.getText().toString().trim());
            CustomToast.shortShow(getString(R.string.input_monitored_change_ok));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks so the timer does not keep updating the button of a destroyed
        // activity.
        smsTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getrandom:
                sendSmsCode();
                break;
            case R.id.btn_phone_modify_phone_ok://提交
                doSmsCodeCheckReq();
                break;
        }
    }

    //发送短信验证码
    private void sendSmsCode() {
        // Checks run in order: an empty number shows one message, a number that fails
        // StringUtil.isPhoneFormat for the shown country code shows another, and only a number
        // passing both is sent.
        if (StringUtil.isEmpty(phoneEditText.getText().toString().trim())) {
            CustomToast.shortShow(getString(R.string.register_phone_input_tel_num));
        } else if (!StringUtil.isPhoneFormat(phoneEditText.getText().toString().trim(), countryCodeView.getText().toString().trim())) {
            CustomToast.shortShow(getString(R.string.register_phone_tel_num_bad_format));
        } else {
            IfSmssend send = new IfSmssend();
            send.setTelmun(phoneEditText.getText().toString().trim());
            send.setAreacode(countryCodeView.getText().toString());
            send.setOpertype("0");
            RequestParams params = new RequestParams(send);
            showProgressDialog();
            launchRequest(sendSmsTag, params, null);
        }
    }

    //验证短信验证码请求
    protected void doSmsCodeCheckReq() {
        // Either field being empty gives the same message; no request is sent until both hold text
        // after trimming.
        if (StringUtil.isEmpty(phoneEditText.getText().toString().trim())
                || StringUtil.isEmpty(smsCodeEditText.getText().toString().trim())) {
            CustomToast.shortShow(getString(R.string.phone_change_phone_smscode_null));
        } else {
            IfSmscheck check = new IfSmscheck();
            check.setTelmun(phoneEditText.getText().toString().trim());
            check.setSmscode(smsCodeEditText.getText().toString().trim());
            check.setOpertype("2");
            RequestParams params = new RequestParams(check);
            showProgressDialog();
            launchRequest(checkSmsTag, params, null);
        }
    }

    /**
     * 修改手机号码
     */
    private void requestModifyPhone() {
        // Takes no arguments; the number comes straight from the phone field, the same field the
        // code check read.
        IfModmailphone request = new IfModmailphone();
        request.setNumber(phoneEditText.getText().toString().trim());
        request.setOpertye("1");
        RequestParams parameters = new RequestParams(request);
        showProgressDialog();
        launchRequest(modifyPhoneTag, parameters, null);
    }

    /**
     * 定义一个倒计时的内部类
     */
    class SmsCountdownTimer extends CountDownTimer {

        public SmsCountdownTimer() {
            // A total of 120000 ms with a tick every 1000 ms.
            super(1000 * 120, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: 119600 ms shows 119.
            getCodeButton.setText(getString(R.string.login_getrandom_again, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Restores the button so a new code can be requested.
            getCodeButton.setEnabled(true);
            getCodeButton.setText(getString(R.string.login_phone_getsmscode));
        }
    }

}
