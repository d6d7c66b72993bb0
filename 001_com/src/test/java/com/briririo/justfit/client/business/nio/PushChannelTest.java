/*
 * Tests the push channel from the main screen. setUp uses Fixture to log in one family member, and
 * openBound builds WorkMainActivity and waits until PushServer reports that account bound.
 * Push-service commands, the scale and the main looper are advanced only inside await, so each
 * wait pumps all three until its condition holds or ten seconds pass. tearDown stops the push
 * service runner after each test so no service carries over into the next.
 */
package com.briririo.justfit.client.business.nio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.Fixture;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.login.LoginActivity;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;
import com.galvanix.cim.client.android.CIMServiceRunner;
import com.galvanix.cim.client.android.meta.req.ClientBindReq;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.cim.nio.mutual.SentBody;
import com.zenmerel.sdk.bluetooth.BtSdkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.Callable;

import scale.StandInScale;
import server.PushServer;
import server.Store;

/** The push channel: bind on the main screen, upload, server push, forced logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = STApplication.class)
public class PushChannelTest {

    private TbFamilys member;
    private WorkMainActivity main;

    @Before
    public void setUp() throws Exception {
        Fixture.start();
        // The returned member supplies the accountid and fmid that the tests look up in PushServer
        // and Store.
        member = Fixture.loggedIn("Tom", "0", "1990-05-01", "175", "70");
    }

    @After
    public void tearDown() {
        CIMServiceRunner.stop();
    }

    /** Runs the push service commands, the scale and the main looper until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds from now; the condition is tested first, so a condition
        // already true returns without pumping.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // The assertion fails with "timed out" once a round starts after the deadline.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs queued service commands, lets the scale finish its work and sleeps
            // 20 ms; a condition that turns true after five rounds returns after about 100 ms plus
            // that work.
            CIMServiceRunner.runPending();
            StandInScale.settle();
            Thread.sleep(20);
        }
    }

    /** The main screen of a logged-in user connects and binds the account on resume. */
    private void openBound() throws Exception {
        main = Robolectric.buildActivity(WorkMainActivity.class).setup().get();
        // Binding follows resume, so only waiting on PushServer shows the screen connected.
        await(() -> PushServer.isBound(member.getAccountid()));
    }

    @Test
    public void mainScreenBindsTheAccount() throws Exception {
        openBound();
    }

    @Test
    public void measurementIsUploadedToTheServer() throws Exception {
        openBound();
        // the app relates the member to a scale slot when it connects; then he steps on
        BtSdkManager.connect(main, StandInScale.MAC);
        // The measurement is taken only after the scale reports a connection.
        await(() -> StandInScale.isConnected());
        StandInScale.measure(1, 70.5);
        // Upload is asynchronous, so the test waits until Store holds a body for this member's
        // fmid.
        await(() -> !Store.get().bodies(member.getFmid()).isEmpty());
        Store.Body body = Store.get().bodies(member.getFmid()).get(0);
        // The weight arrives on the server as the string "70.5".
        assertEquals("70.5", body.weight);
        assertEquals(member.getAccountid(), body.accountid);
    }

    @Test
    public void serverPushIsSavedOnceAndShownOnTheDashboard() throws Exception {
        openBound();
        // the engine's and the service's managers are both registered, as in the running app
        new PushDataManager(main);
        // With two managers present, the counts below prove the pushed body is saved and broadcast
        // only once.
        new PushDataManager(RuntimeEnvironment.getApplication());
        Store.Body body = new Store.Body();
        body.accountid = member.getAccountid();
        body.fmid = member.getFmid();
        // ctime is what the dashboard's measure-time label must show afterwards.
        body.ctime = "2026-12-01 07:30:00";
        body.weight = "70.5";
        body.bmi = "23.0";
        body.fat = "20.3";
        body.visfat = "8";
        body.moisture = "55.1";
        body.bone = "3.2";
        body.cal = "1650";
        body.muscle = "45.6";
        // Earlier broadcasts are cleared so only those caused by this push are counted.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        assertTrue(PushServer.pushBody(member.getAccountid(), body));

        // The wait ends when the measure-time label equals the formatted string built from
        // body.ctime.
        await(() -> main.getString(R.string.body_workmain_user_measure, body.ctime).equals(
                ((TextView) main.findViewById(R.id.tv_bweight_user_measuretime)).getText().toString()));
        // Exactly one local row for this fmid, despite both managers receiving the push.
        assertEquals(1, STApplication.getDbUtils().findAll(Selector.from(TbBodyMeasrue.class)
                .where(WhereBuilder.b("fmid", "=", member.getFmid()))).size());
        int shown = 0;
        // Counts data-available broadcasts; exactly one must have gone out.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            shown += "com.zenmerel.ACTION_DATA_AVAILABLE".equals(i.getAction()) ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void logoutCodeEndsTheSessionAndOpensLogin() throws Exception {
        openBound();
        // The server sends the logout; the wait ends when the account is no longer bound.
        assertTrue(PushServer.logout(member.getAccountid()));
        await(() -> !PushServer.isBound(member.getAccountid()));

        // The session account id is cleared and login is started with the offline action.
        assertEquals("", STSession.getAccountid());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("action_from_offline", login.getAction());
    }

    @Test
    public void bindThatArrivesInTwoReadsIsDecodedWhole() throws Exception {
        ClientBindReq req = new ClientBindReq();
        req.setAccount(member.getAccountid());
        SentBody bind = new SentBody();
        bind.setKey(CIMConstant.RequestKey.CLIENT_BIND);
        bind.setData(req);
        bind.setAccount(member.getAccountid());
        // The bind request is built as the client builds it and sent as the UTF-8 bytes of
        // SentBody.toString.
        byte[] msg = bind.toString().getBytes("UTF-8");
        // A raw socket is opened to PushServer.PORT so the bytes can be split by hand.
        try (Socket socket = new Socket("push.example", PushServer.PORT)) {
            OutputStream out = socket.getOutputStream();
            // The first half is flushed and the test sleeps 300 ms so the server reads it alone;
            // for a 101-byte message that is 50 bytes, then 51.
            out.write(msg, 0, msg.length / 2);
            out.flush();
            Thread.sleep(300);
            // The rest and the byte 8 are written and flushed together as a second read.
            out.write(msg, msg.length / 2, msg.length - msg.length / 2);
            out.write(8);
            out.flush();
            // The wait stays inside the try so the socket is open until the server has bound the
            // account.
            await(() -> PushServer.isBound(member.getAccountid()));
        }
    }
}
