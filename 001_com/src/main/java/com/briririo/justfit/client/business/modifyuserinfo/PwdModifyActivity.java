/*
 * Changes the account password, with three fields for the old password and the new one entered
 * twice, a commit button in the title bar, and a request sent by doChangePwdReq. Listener objects
 * built in setupTitle get this activity and reach the private fields through the static getters. A
 * reply with the expected header code and the matching tag shows the server's description and
 * closes the screen.
 */
package com.briririo.justfit.client.business.modifyuserinfo;

import android.os.Bundle;
import android.widget.EditText;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.meta.requset.IfUserpwdchange;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.MD5;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;

import unnamed.PwdChangeClickListener;
import unnamed.PwdModifyFinishListener;

public class PwdModifyActivity extends BaseActivity {

  /**
   * Static, so it is created once when the class loads and every instance of this activity shares
   * the same tag.
   */
  private static final String changePwdTag = StringUtil.getSerialNumber();
  private EditText oldPwdEditText;
  private EditText newPwdEditText;
  private EditText reNewPwdEditText;

  public static EditText getOldPwdEdit(PwdModifyActivity pwdModifyActivity) {
    return pwdModifyActivity.oldPwdEditText;
  }

  public static EditText getNewPwdEdit(PwdModifyActivity pwdModifyActivity) {
    return pwdModifyActivity.newPwdEditText;
  }

  public static EditText getReNewPwdEdit(PwdModifyActivity pwdModifyActivity) {
    return pwdModifyActivity.reNewPwdEditText;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    requestCustomTitle();

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_pwd);
    setupTitle();
    bindViews();
  }

  private void setupTitle() {
    setCustomTitle();
    getTitleHelper().setStyle(3);
    getTitleHelper().setTitle(
        getString(R.string.change_pwd_change_pwd));
    getTitleHelper().getLeftTextView().setText(
        getString(R.string.change_pwd_person_setting));
    getTitleHelper().setRightTextNoButton(getString(R.string.change_pwd_commit));
    getTitleHelper().setLeftButton(new PwdModifyFinishListener(this));
    getTitleHelper().setRightButton(new PwdChangeClickListener(this));
  }

  /**
   * 找到各个view的id
   */
  private void bindViews() {
    oldPwdEditText = (EditText) findViewById(R.id.et_modify_pwd_oldpwd);
    newPwdEditText = (EditText) findViewById(R.id.et_modify_userinfo_newpwd);
    reNewPwdEditText = (EditText) findViewById(R.id.et_modify_userinfo_renewpwd);
  }

  //更改用户密码  旧密码  新密码
  public void doChangePwdReq(String oldPwd, String newPwd) {
    // Public so code outside the activity can start the change; it takes plain text, runs no
    // checks on the inputs, and passes both values through MD5.getMD5.
    IfUserpwdchange req = new IfUserpwdchange();
    req.setOldpwd(MD5.getMD5(oldPwd));
    req.setNewpwd(MD5.getMD5(newPwd));
    RequestParams params = new RequestParams(req);
    showProgressDialog();
    launchRequest(changePwdTag, params, null);
  }

  @Override
  public void updateSuccess(String tag, HttpResponse response, Object data) {
    super.updateSuccess(tag, response, data);
    // Both the header code "0000" and this tag must match; any other success leaves the screen
    // open with no message.
    if (response.getResponse_header().getRspcode().equals("0000") && changePwdTag.equals(tag)) {
      // The toast text is the server's rspdesc, not a local string.
      CustomToast.longtShow(response.getResponse_header().getRspdesc());
      finish();
    }
  }

  @Override
  public void updateResponseError(final String tag, final HttpResponse response, String error) {
    // Delegates to the base class and adds nothing for the password request.
    super.updateResponseError(tag, response, error);
  }

}
