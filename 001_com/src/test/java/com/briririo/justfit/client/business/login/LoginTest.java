/*
 * Each test drives LoginActivity under Robolectric: it seeds accounts and family members in the
 * in-process Store, types credentials through logIn, then checks which activity starts next, what
 * STSession, SharePreUtil and the local database hold, and which toast appears.
 * AccountScreens.freshStart runs before every test and cleanUp after it, so one test's accounts
 * and session do not reach the next. The forced-logout case builds a second LoginActivity from its
 * own intent instead of using the one made in setUp.
 */
package com.briririo.justfit.client.business.login;

import static com.briririo.justfit.client.business.AccountScreens.account;
import static com.briririo.justfit.client.business.AccountScreens.nextStarted;
import static com.briririo.justfit.client.business.AccountScreens.toast;
import static com.briririo.justfit.client.business.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.AccountScreens;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.familymanager.ModifyFamilyActivity;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;
import com.briririo.justfit.client.common.SharePreUtil;
import com.briririo.justfit.client.common.db.sqlite.Selector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** Login against the stand-in server: where a login leads, what it keeps, and what it refuses. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Built anew in setUp for each test; logIn types into this instance and the tests check
     * whether it is finishing.
     */
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // Shared state is reset before the activity is built, so the screen is created against the
        // reset state.
        AccountScreens.freshStart();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        AccountScreens.cleanUp();
    }

    /**
     * Both fields are found through the decor view and set before the OK click, so an empty string
     * reaches the activity's own empty-field check.
     */
    private void logIn(String account, String password) {
        type(login.getWindow().getDecorView(), R.id.et_login_account, account);
        type(login.getWindow().getDecorView(), R.id.et_login_password, password);
        login.findViewById(R.id.btn_login_ok).performClick();
    }

    @Test
    public void memberOfAFamilyGoesToTheMainScreenWithSessionAndFamilySaved() throws Exception {
        Store.Account a = account("13800000001", "secret1");
        // One member is added to the account before logging in, which is why exactly one TbFamilys
        // row is expected locally afterwards.
        Store.Member m = new Store.Member();
        m.fmname = "Mum";
        Store.get().addMember(a.accountid, m);

        logIn("13800000001", "secret1");

        assertEquals(WorkMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(a.accountid, STSession.getAccountid());
        // The preference under key_accountid holds the typed login name, not the server's
        // a.accountid.
        assertEquals("13800000001", SharePreUtil.getInstance().getString("key_accountid"));
        assertEquals("Mum", STSession.getTbFamily().getFmname());
        assertEquals(1, STApplication.getDbUtils().findAll(Selector.from(TbFamilys.class)).size());
        assertTrue(login.isFinishing());
    }

    @Test
    public void newAccountWithoutMembersGoesToAddAMember() throws Exception {
        // The account has no members, so login leads to the add-member screen instead of the main
        // screen.
        account("13800000001", "secret1");

        logIn("13800000001", "secret1");

        Intent next = nextStarted();
        assertEquals(ModifyFamilyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("operype_add", next.getAction());
        assertEquals("from_login", next.getStringExtra(LoginActivity.ACTION_FROM_LOGIN));
    }

    @Test
    public void wrongPasswordShowsTheServersAnswerAndEmptyFieldsAreRefused() throws Exception {
        account("13800000001", "secret1");

        logIn("13800000001", "wrong1");
        // The toast text is the server's own error message.
        assertEquals("Wrong account or password", toast());

        // An empty password is refused on the client: a local string is shown, no activity starts
        // and the session account id stays the empty string.
        logIn("13800000001", "");
        assertEquals(login.getString(R.string.login_account_pwd_null), toast());
        // The shadow is read directly so that no started activity shows up as null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", STSession.getAccountid());
    }

    @Test
    public void forcedLogoutShowsTheNotice() throws Exception {
        // The offline action alone makes the screen start LogoutNotifyActivity once setup
        // completes.
        Intent offline = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .setAction(LoginActivity.ACTION_FROM_OFFLINE);
        Robolectric.buildActivity(LoginActivity.class, offline).setup();

        assertEquals(LogoutNotifyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
