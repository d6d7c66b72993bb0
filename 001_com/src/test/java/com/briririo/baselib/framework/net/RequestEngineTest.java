/*
 * Sends requests through RequestHelper to a HealthServer that is started before each test and
 * stopped after it. Which DataEngineObserver callback fired goes into outcome, and a parsed reply
 * goes into result. Each test launches, idles the main looper until a callback lands or a time
 * limit passes, then asserts on the outcome string.
 */
package com.briririo.baselib.framework.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briririo.baselib.G3Application;
import com.briririo.baselib.client.Config;
import com.briririo.baselib.client.common.base.RequestHelper;
import com.briririo.baselib.client.meta.requset.IfUpgradecheck;
import com.briririo.baselib.client.meta.requset.IfUserloginReq;
import com.briririo.baselib.client.meta.respone.IfUserloginResp;
import com.briririo.baselib.client.meta.respone.UpgradecheckResp;
import com.briririo.baselib.framework.net.observer.DataEngineObserver;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.MD5;
import com.briririo.baselib.framework.util.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.URL;

import server.HealthServer;
import server.Store;

/** RequestHelper -> DataEngine -> HttpTask against the backend stand-in on the Config.URL host. */
@RunWith(RobolectricTestRunner.class)
public class RequestEngineTest {

    /**
     * Records which callback fired: "success", "httpfail", or "error:" followed by the rspcode and
     * message; null means none has fired yet.
     */
    private String outcome;
    /**
     * The parsed reply object; only updateSuccess sets it.
     */
    private Object result;

    private final DataEngineObserver observer = new DataEngineObserver() {
        @Override
        public void updateSuccess(String operation, HttpResponse response, Object object) {
            outcome = "success";
            result = object;
        }

        @Override
        public void updateHttpFail(String opcode) {
            outcome = "httpfail";
        }

        @Override
        public void updateResponseError(String opcode, HttpResponse response, String message) {
            outcome = "error:" + response.getRspcode() + ":" + message;
        }
    };

    @Before
    public void setUp() throws Exception {
        G3Application.setContext(RuntimeEnvironment.getApplication());
        Store.get().reset();
        HealthServer.start();
    }

    @After
    public void tearDown() {
        // Also runs after noServerIsAnHttpFailure, which has already stopped the server early.
        HealthServer.stop();
    }

    /**
     * Clears outcome, launches with a fresh serial task id, then polls for up to 20 s, idling the
     * main looper each round so observer callbacks posted there run.
     */
    private void launch(Object request, Class<?> respClass) throws Exception {
        outcome = null;
        RequestHelper.getInstance().launchRequest(observer, StringUtil.getSerialNumber(),
                new RequestParams(request), respClass);
        long end = System.currentTimeMillis() + 20000;
        while (outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static IfUserloginReq login(String phone, String password) {
        IfUserloginReq req = new IfUserloginReq();
        req.setAccount(phone);
        // The password is sent as its MD5 hash, the same form the login test stores with the
        // account.
        req.setPassword(MD5.getMD5(password));
        req.setLogintype("3");
        req.setGuid("0123456789abcdef0123456789abcdef");
        return req;
    }

    @Test
    public void successParsesTheReplyIntoTheCallersClass() throws Exception {
        IfUpgradecheck req = new IfUpgradecheck();
        req.setType("3");
        launch(req, UpgradecheckResp.class);

        assertEquals("success", outcome);
        // The server answers type "3" with version code "2", parsed into the UpgradecheckResp
        // class the caller passed.
        assertEquals("2", ((UpgradecheckResp) result).getVersioncode());
    }

    @Test
    public void encryptedLoginReachesTheServerAndARefusalIsAResponseError() throws Exception {
        // Stored with the MD5 of secret1, so the first login matches and "wrong" does not.
        Store.Account account = Store.get().addAccount("13800000000", "+86", null, MD5.getMD5("secret1"));

        launch(login("13800000000", "secret1"), IfUserloginResp.class);
        assertEquals("success", outcome);
        assertEquals(account.accountid, ((IfUserloginResp) result).getAccountid());

        launch(login("13800000000", "wrong"), IfUserloginResp.class);
        // A refused login arrives as updateResponseError with rspcode 0001 and the server's
        // message, not as an HTTP failure.
        assertEquals("error:0001:Wrong account or password", outcome);
    }

    @Test
    public void cancellingAnObserverStopsBothRequestsOfAReusedTaskId() throws Exception {
        IfUpgradecheck req = new IfUpgradecheck();
        req.setType("3");
        // Both launches share one task id, so a single cancel for the observer has to stop both of
        // them.
        String taskid = StringUtil.getSerialNumber();
        outcome = null;
        // resolved ahead, so the cancel's interrupt can't land in the hosts-file lookup, whose
        // failure the JVM would then cache for the next tests
        InetAddress.getByName(new URL(Config.URL).getHost());
        RequestHelper.getInstance().launchRequest(observer, taskid, new RequestParams(req), UpgradecheckResp.class);
        RequestHelper.getInstance().launchRequest(observer, taskid, new RequestParams(req), UpgradecheckResp.class);
        // Cancelled before the main looper has been idled at all.
        RequestHelper.getInstance().cancleRequest(observer);
        // A fixed 3 s wait with no early exit, so any callback that got through would have time to
        // set outcome.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertNull(outcome);

        // the cancelled observer is no longer registered: a notice for its task id reaches nobody
        new DataEngine().notifyObservers(taskid);
        assertNull(outcome);
    }

    @Test
    public void noServerIsAnHttpFailure() throws Exception {
        // Stopped before the launch, so the request cannot reach a server and must end in
        // updateHttpFail.
        HealthServer.stop();
        IfUpgradecheck req = new IfUpgradecheck();
        req.setType("2");
        launch(req, UpgradecheckResp.class);

        assertEquals("httpfail", outcome);
    }
}
