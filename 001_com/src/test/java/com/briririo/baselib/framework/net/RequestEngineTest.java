package com.briririo.baselib.framework.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.briririo.baselib.G3Application;
import com.briririo.baselib.client.common.base.RequestHelper;
import com.briririo.baselib.client.meta.requset.IfUpgradecheck;
import com.briririo.baselib.client.meta.requset.IfUserloginReq;
import com.briririo.baselib.client.meta.respone.UpgradecheckResp;
import com.briririo.baselib.framework.net.observer.DataEngineObserver;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.StringUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/** RequestHelper -> DataEngine -> HttpTask against a local HTTP answer on the Config.URL host. */
@RunWith(RobolectricTestRunner.class)
public class RequestEngineTest {

    /** Private half of RSAPK8Server's key (the backend holds it). */
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAIxwPrTiVC0uirll4bskwQ7YYO/A/4czsWsCr6E0tCrrqPFy1GCitCbKKi7hQm+h4BSPc5jiy8jNVLsDyUdUj65VbngzrhN4IRaOlHDVy02x/U3a5mNG9EWur6cuXMb43mTMp4kGlg8E4tFAoAvUfmbJiqezgDw/H7pX2UfFkh75AgMBAAECgYAxrJ4xgwC9PoIpE8VlWZnD83tOMpjvrLQroraWsbqsl9CZHsHKMKLCOa30CQ9jxwEopJkB0e685wv6Xlt6lImBXVTBJIv/hR/+TiDntxfH1udCfCO98fRy0cFjQBUa9pd9rq8EpvZS9r0IHv2j3OhCJE6P1imoQplP6lxu2wpJZQJBALcZjlgoTU6N/PTHk9Z+BM7ZVdJnbFB4+nQiQHTykHt/BKsqkNawQJTHWDlSL80zsB1U54a2feewMN9OixJ4ukcCQQDEWm4W4UTaNcyuZ7ejFT1UA+qRFG1GhVAV6y7OQtpsVqMV9kdnDKAN7i9QD8CXHxR+BKZKvmLX1RwTybocNby/AkAK/mbUlj7mC5J3pBAVXeWuAdCsXHddcZYgKPpTy0ivkZXXLSwbJ+QIyttaPbwPBx549GMebJCsu6CDl/SzvDn7AkEArMh+s7eLZRGOibJPED0yeGnx0bTN7A6HyKHp0CtYFZmvbTYI4w9jEJ8WFzelW9ZHrBTfWEpspEytpmQPV5+Z9QJAEKGat98RAaqfzHSzCEaUSY5X8yqbFQL7YamakTs38VFYTKH1Rc5K3Z3HgUGzyUkIpkFada5mK3q8Y3W6FU8UbA==";

    private HttpServer server;
    private String requestBody;
    private String outcome;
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
    public void setUp() {
        G3Application.setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(final String replyJson) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9080), 0);
        server.createContext("/HealthStewardServer/server", exchange -> {
            requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = URLEncoder.encode(replyJson, "UTF-8").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
    }

    private void launch(Object request, Class<?> respClass) throws Exception {
        RequestHelper.getInstance().launchRequest(observer, StringUtil.getSerialNumber(),
                new RequestParams(request), respClass);
        long end = System.currentTimeMillis() + 20000;
        while (outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void successParsesTheReplyIntoTheCallersClass() throws Exception {
        serve("{\"response_header\":{\"rspcode\":\"0000\",\"rspdesc\":\"ok\"},"
                + "\"response_body\":{\"response\":{\"versioncode\":\"7\",\"isforce\":\"no\"}}}");
        IfUpgradecheck req = new IfUpgradecheck();
        req.setType("3");
        launch(req, UpgradecheckResp.class);

        assertEquals("success", outcome);
        assertEquals("7", ((UpgradecheckResp) result).getVersioncode());
        assertTrue(requestBody.startsWith("data="));
        String json = URLDecoder.decode(requestBody.substring(5), "UTF-8");
        assertTrue(json, json.contains("\"bipcode\":\"ifupgradecheck\""));
        assertTrue(json, json.contains("\"request_body\":{\"request\":{\"type\":\"3\"}}"));
    }

    @Test
    public void loginGoesEncryptedAndAnErrorCodeIsAResponseError() throws Exception {
        serve("{\"response_header\":{\"rspcode\":\"0001\",\"rspdesc\":\"wrong password\"},\"response_body\":{}}");
        IfUserloginReq req = new IfUserloginReq();
        req.setAccount("13800000000");
        req.setPassword("E10ADC3949BA59ABBE56E057F20F883E");
        req.setLogintype("3");
        req.setGuid("0123456789abcdef0123456789abcdef0123456789abcdef");
        launch(req, null);

        assertEquals("error:0001:wrong password", outcome);
        assertTrue(requestBody.startsWith("rsadata="));
        String json = URLDecoder.decode(decrypt(URLDecoder.decode(requestBody.substring(8), "UTF-8")), "UTF-8");
        assertTrue(json, json.startsWith("{\"request_header\":{\"bipcode\":\"ifuserlogin\""));
        assertTrue(json, json.contains("\"account\":\"13800000000\""));
    }

    @Test
    public void noServerIsAnHttpFailure() throws Exception {
        IfUpgradecheck req = new IfUpgradecheck();
        req.setType("2");
        launch(req, UpgradecheckResp.class);

        assertEquals("httpfail", outcome);
    }

    private static String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.DEFAULT))));
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += 128) {
            out.write(cipher.doFinal(data, i, 128));
        }
        return out.toString("UTF-8");
    }
}
