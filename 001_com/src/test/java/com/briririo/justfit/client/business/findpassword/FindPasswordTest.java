/*
 * Robolectric tests of resetting a password by phone, built on the AccountScreens helpers for
 * setup, typing, reading toasts and taking the next started intent. One test walks
 * FindPasswordActivity, InputSmscodeAndNewPwdActivity and LoginActivity, building each screen from
 * the intent the one before it started, and ends by checking the logged-in account id in
 * STSession. The other test checks two refusals: an email address on the first screen, and an SMS
 * code that was typed in by hand.
 */
package com.briririo.justfit.client.business.findpassword;

import static com.briririo.justfit.client.business.AccountScreens.account;
import static com.briririo.justfit.client.business.AccountScreens.nextStarted;
import static com.briririo.justfit.client.business.AccountScreens.toast;
import static com.briririo.justfit.client.business.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.AccountScreens;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.login.LoginActivity;
import com.briririo.justfit.client.business.login.VerifyCodeImg;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** Password reset by phone: picture code, SMS code from the server, new password, then a login with it. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    @Before
    public void setUp() throws Exception {
        // freshStart and cleanUp are run in pairs around every test.
        AccountScreens.freshStart();
    }

    @After
    public void tearDown() throws Exception {
        AccountScreens.cleanUp();
    }

    @Test
    public void resetEndsWithALoginUnderTheNewPassword() throws Exception {
        Store.Member m = new Store.Member();
        m.fmname = "Dad";
        // account() creates the account with its old password, and a member is added to that
        // account.
        Store.get().addMember(account("13800000003", "oldpwd1").accountid, m);
        Activity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        View screen = find.getWindow().getDecorView();
        type(screen, R.id.et_find_password_email_phone, "13800000003");
        // "x" can't be the picture code, so the first commit stays on the screen and shows the
        // incorrect-code toast.
        type(screen, R.id.et_findpw_verycode, "x");
        find.findViewById(R.id.btn_findpwd_commit).performClick();
        assertEquals(find.getString(R.string.select_randomcode_incorr), toast());

        // The expected code is read from the VerifyCodeImg singleton instead of from the drawn
        // image.
        type(screen, R.id.et_findpw_verycode, VerifyCodeImg.getInstance().getCode());
        find.findViewById(R.id.btn_findpwd_commit).performClick();
        Intent second = nextStarted();
        // The phone number reaches the second screen in the "PHONE" extra.
        assertEquals("13800000003", second.getStringExtra("PHONE"));

        Activity input = Robolectric.buildActivity(InputSmscodeAndNewPwdActivity.class, second).setup().get();
        View form = input.getWindow().getDecorView();
        // Store.smsCode gives the code that the Store holds for this phone, so the form gets the
        // right code.
        type(form, R.id.et_find_pwd_smscode, Store.get().smsCode("13800000003"));
        type(form, R.id.et_find_pwd_newpwd, "newpwd1");
        type(form, R.id.et_find_pwd_newpwd2, "newpwd1");
        input.findViewById(R.id.tv_title_righttext).performClick();
        // A successful reset leads back to LoginActivity.
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        Activity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        type(loginScreen.getWindow().getDecorView(), R.id.et_login_account, "13800000003");
        type(loginScreen.getWindow().getDecorView(), R.id.et_login_password, "newpwd1");
        loginScreen.findViewById(R.id.btn_login_ok).performClick();
        // Logging in with the new password opens WorkMainActivity and puts this account's id in
        // STSession.
        assertEquals(WorkMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(Store.get().accountByPhone("13800000003").accountid, STSession.getAccountid());
    }

    @Test
    public void emailAccountsAreNotResetAndAWrongSmsCodeIsRefused() throws Exception {
        Activity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find.getWindow().getDecorView(), R.id.et_find_password_email_phone, "anna@mail.example");
        type(find.getWindow().getDecorView(), R.id.et_findpw_verycode, VerifyCodeImg.getInstance().getCode());
        find.findViewById(R.id.btn_findpwd_commit).performClick();
        // An email address is refused with the email-not-supported toast.
        assertEquals(find.getString(R.string.email_pwd_not_spport), toast());

        account("13800000003", "oldpwd1");
        // A code is sent straight through the Store, so the second screen can be started alone
        // with an intent built by hand.
        Store.get().sendSmsCode("86", "13800000003");
        Intent second = new Intent(RuntimeEnvironment.getApplication(), InputSmscodeAndNewPwdActivity.class)
                .putExtra("PHONE", "13800000003");
        Activity input = Robolectric.buildActivity(InputSmscodeAndNewPwdActivity.class, second).setup().get();
        View form = input.getWindow().getDecorView();
        type(form, R.id.et_find_pwd_smscode, "99999");
        type(form, R.id.et_find_pwd_newpwd, "newpwd1");
        type(form, R.id.et_find_pwd_newpwd2, "newpwd1");
        input.findViewById(R.id.tv_title_righttext).performClick();
        // The toast is compared with a literal rather than a string resource.
        assertEquals("Wrong or expired SMS code", toast());
        // No activity was started, so the refusal leaves the user on the form.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
