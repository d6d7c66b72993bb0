// Stand-in for the push (CIM) server of the app's backend, which can't be had: a MINA acceptor on
// 127.0.0.1:56789 (push.example in stubs/hosts) speaking the repo's server codecs. It binds
// accounts (CLIENT_BIND), stores uploaded body records (CLIENT_BODY_PUSH) in the store the HTTP
// stand-in reads (ifqrybodydata), and pushes body records or a logout code to an account.
// HealthServer.start() starts it; tests call pushBody/logout.
package server;

import com.briririo.baselib.client.meta.requset.IfUpbodydataReq;
import com.galvanix.cim.client.android.meta.req.ClientBindReq;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.cim.nio.filter.ServerMessageCodecFactory;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;
import com.galvanix.cim.nio.session.CIMSession;
import com.galvanix.cim.nio.session.SessionManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

public final class PushServer {

    public static final int PORT = 56789;
    /** Reply code that makes the app log out (the app tests for a leading "9"). */
    public static final String CODE_OFFLINE = "999";
    static final String OK = "200";

    private static final Gson GSON = new Gson();
    private static final Sessions SESSIONS = new Sessions();
    private static NioSocketAcceptor acceptor;

    private PushServer() {
    }

    public static synchronized void start() throws IOException {
        if (acceptor != null) {
            return;
        }
        NioSocketAcceptor a = new NioSocketAcceptor();
        a.setReuseAddress(true);
        a.getFilterChain().addLast("codec", new ProtocolCodecFilter(new ServerMessageCodecFactory()));
        a.setHandler(new Handler());
        a.bind(new InetSocketAddress(HealthServer.HOST, PORT));
        acceptor = a;
    }

    public static synchronized void stop() {
        if (acceptor != null) {
            acceptor.dispose(true);
            acceptor = null;
        }
    }

    /** True while the account has a bound connection. */
    public static boolean isBound(String account) {
        return SESSIONS.getSession(account) != null;
    }

    /** Pushes a body record (fields as BodyDataPushResp) to the account's connection. */
    public static boolean pushBody(String account, Store.Body body) {
        return send(account, reply(CIMConstant.RequestKey.SERVER_BODY_PUSH, OK, body));
    }

    /** Tells the account's connection that the account went offline (logged in elsewhere). */
    public static boolean logout(String account) {
        return send(account, reply(CIMConstant.RequestKey.CLIENT_BIND, CODE_OFFLINE, null));
    }

    private static boolean send(String account, ReplyBody reply) {
        CIMSession session = SESSIONS.getSession(account);
        if (session == null) {
            return false;
        }
        session.write(reply);
        return true;
    }

    private static ReplyBody reply(String key, String code, Object data) {
        ReplyBody r = new ReplyBody();
        r.setKey(key);
        r.setCode(code);
        r.setTimestamp(System.currentTimeMillis());
        r.setData(data);
        return r;
    }

    private static final class Handler extends IoHandlerAdapter {

        @Override
        public void messageReceived(IoSession io, Object message) {
            if (!(message instanceof SentBody)) {
                return; // "wrong formatter" or a JSON array: nothing the app sends
            }
            SentBody body = (SentBody) message;
            String data = GSON.toJson(body.getData());
            if (CIMConstant.RequestKey.CLIENT_BIND.equals(body.getKey())) {
                CIMSession session = new CIMSession(io);
                io.setAttribute(CIMSession.class, session);
                SESSIONS.addSession(GSON.fromJson(data, ClientBindReq.class).getAccount(), session);
            } else if (CIMConstant.RequestKey.CLIENT_BODY_PUSH.equals(body.getKey())) {
                IfUpbodydataReq req = GSON.fromJson(data, IfUpbodydataReq.class);
                for (IfUpbodydataReq.Crset c : req.getCrsets()) {
                    Store.Body b = GSON.fromJson(GSON.toJson(c), Store.Body.class);
                    b.accountid = body.getAccount();
                    b.fmid = req.getFmid();
                    Store.get().addBody(b);
                }
            } else {
                return;
            }
            System.out.println("[push] " + body.getKey() + " account=" + body.getAccount());
            io.write(reply(body.getKey(), OK, null));
        }

        @Override
        public void sessionClosed(IoSession io) {
            CIMSession session = (CIMSession) io.getAttribute(CIMSession.class);
            if (session != null) {
                SESSIONS.removeSession(session);
            }
        }
    }

    /** The bound connections by account; an account's new connection replaces its old one. */
    private static final class Sessions implements SessionManager {

        private final Map<String, CIMSession> sessions = new ConcurrentHashMap<>();

        @Override
        public void addSession(String account, CIMSession session) {
            session.setAccount(account);
            sessions.put(account, session);
        }

        @Override
        public CIMSession getSession(String account) {
            return sessions.get(account);
        }

        @Override
        public Collection<CIMSession> getSessions() {
            return new ArrayList<>(sessions.values());
        }

        @Override
        public void removeSession(CIMSession session) {
            sessions.values().remove(session);
        }

        @Override
        public void removeSession(String account) {
            sessions.remove(account);
        }

        @Override
        public boolean containsCIMSession(CIMSession session) {
            return sessions.containsValue(session);
        }

        @Override
        public String getAccount(CIMSession session) {
            return session.getAccount();
        }
    }
}
