// Stand-in for the business logic of the app's backend (HealthStewardServer/server): one method
// per opcode the app sends, answering from the shared Store with the fields the app's response
// classes (com.briririo.baselib.client.meta.respone) read.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Backend {

    static final String OK = "0000";
    static final String FAIL = "0001";
    static final String UNKNOWN = "0002";
    static final String NOT_LOGGED_IN = "0003";

    /** One request: header values and request_body.request. */
    static final class Call {
        String opcode, operator;
        int begin, end;
        JsonObject req;

        /** A field of request_body.request, "" when absent. */
        String s(String key) {
            JsonElement e = req == null ? null : req.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }

        String opt(String key) {
            JsonElement e = req == null ? null : req.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /** Answer: rspcode, rspdesc and the response object (null: no "response" key). */
    static final class Reply {
        final String code, desc;
        final Object response;

        Reply(String code, String desc, Object response) {
            this.code = code;
            this.desc = desc;
            this.response = response;
        }
    }

    /** An error answer thrown from an opcode method. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private static final String[] BODY_FIELDS = {"weight", "bmi", "fat", "visfat", "moisture", "bone", "cal", "muscle"};

    private final Store store = Store.get();
    private final String mailLink;

    Backend(String mailLink) {
        this.mailLink = mailLink;
    }

    Reply handle(Call c) {
        try {
            synchronized (store) {
                return dispatch(c);
            }
        } catch (Refusal r) {
            return new Reply(r.code, r.getMessage(), null);
        }
    }

    private Reply dispatch(Call c) {
        switch (c.opcode) {
            case "ifupgradecheck": return upgradeCheck(c);
            case "ifqrymenu": return ok("ok", crsets(store.menu()));
            case "ifqryhealthcert": return ok("ok", crsets(store.healthCerts()));
            case "iffeedexam": return ok("ok", crsets(store.feedExamples()));
            case "ifuserlogin": return login(c);
            case "ifregister": return register(c);
            case "ifsmssend": return smsSend(c);
            case "ifsmscheck": return smsCheck(c);
            case "ifaccverify": return accVerify(c);
            case "ifuserpwdchange": return pwdChange(c);
            case "ifmailactive": return mailActive(c);
            case "ifmodmailphone": return modMailPhone(c);
            case "ifmoduserinfo": return modUserInfo(c);
            case "ifmsinfolist": return memberList(c);
            case "ifaddmsinfo": return addMember(c);
            case "ifdelmsinfo": return deleteMember(c);
            case "ifqrybodydata": return bodyData(c);
            case "iffeedhistory": return feedHistory(c);
            case "ifquesubmit": return questionSubmit(c);
            case "ifbtregister": return btRegister(c);
            default: throw new Refusal(UNKNOWN, "Unknown request: " + c.opcode);
        }
    }

    private static Reply ok(String desc, Object response) {
        return new Reply(OK, desc, response);
    }

    private static Map<String, Object> crsets(List<?> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("crsets", list);
        return m;
    }

    private static <T> List<T> page(List<T> list, Call c) {
        int from = Math.max(c.begin, 1) - 1;
        int to = Math.min(c.end, list.size());
        return from >= to ? new ArrayList<>() : new ArrayList<>(list.subList(from, to));
    }

    private Store.Account operator(Call c) {
        Store.Account a = store.account(c.operator);
        if (a == null) {
            throw new Refusal(NOT_LOGGED_IN, "Please log in first");
        }
        return a;
    }

    private Store.Member ownMember(Store.Account a, String fmid) {
        Store.Member m = store.member(fmid);
        if (m == null || !m.accountid.equals(a.accountid)) {
            throw new Refusal(FAIL, "No such family member");
        }
        return m;
    }

    // ---- opcodes

    private Reply upgradeCheck(Call c) {
        Map<String, String> u = store.upgrade(c.s("type"));
        if (u == null) {
            throw new Refusal(FAIL, "No upgrade available");
        }
        return ok("ok", u);
    }

    private Reply login(Call c) {
        String account = c.s("account");
        Store.Account a;
        switch (c.s("logintype")) {
            case "2": a = store.accountByEmail(account); break;
            case "3": a = store.accountByPhone(account); break;
            default:
                a = store.account(account);
                if (a == null) {
                    a = store.accountByPhone(account);
                }
                if (a == null) {
                    a = store.accountByEmail(account);
                }
        }
        if (a == null || !a.password.equalsIgnoreCase(c.s("password"))) {
            throw new Refusal(FAIL, "Wrong account or password");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("accountid", a.accountid);
        r.put("registerdate", a.registerdate);
        r.put("headerid", a.headerid);
        r.put("nickname", a.nickname);
        r.put("email", a.email == null ? "" : a.email);
        r.put("telnumber", a.telnumber == null ? "" : a.telnumber);
        r.put("ismail", a.ismail);
        r.put("crsets", store.members(a.accountid));
        return ok("Login succeeded", r);
    }

    private Reply register(Call c) {
        String account = c.s("account");
        if (account.isEmpty() || c.s("password").isEmpty()) {
            throw new Refusal(FAIL, "Account and password are required");
        }
        if ("1".equals(c.s("opertype"))) {
            if (store.accountByEmail(account) != null) {
                throw new Refusal(FAIL, "This email is already registered");
            }
            Store.Account a = store.addAccount(null, null, account, c.s("password"));
            store.sendActivationMail(a, account, mailLink);
            return ok("Registered", null);
        }
        if (store.accountByPhone(account) != null) {
            throw new Refusal(FAIL, "This phone number is already registered");
        }
        if (!store.useSmsCode(account, c.s("random"))) {
            throw new Refusal(FAIL, "Wrong or expired SMS code");
        }
        store.addAccount(account, c.s("areacode"), null, c.s("password"));
        return ok("Registered", null);
    }

    private Reply smsSend(Call c) {
        if (c.s("telmun").isEmpty()) {
            throw new Refusal(FAIL, "Phone number is required");
        }
        store.sendSmsCode(c.s("areacode"), c.s("telmun"));
        return ok("SMS code sent", null);
    }

    private Reply smsCheck(Call c) {
        if (!store.useSmsCode(c.s("telmun"), c.s("smscode"))) {
            throw new Refusal(FAIL, "Wrong or expired SMS code");
        }
        store.setVerifiedPhone(c.s("telmun"));
        return ok("SMS code checked", null);
    }

    private Reply accVerify(Call c) {
        String account = c.s("account");
        if ("0".equals(c.s("opertype"))) {
            if (store.accountByEmail(account) == null) {
                throw new Refusal(FAIL, "No account with this email");
            }
            System.out.println("[server] Mail to " + account + ": a password reset was requested for your account");
            return ok("Reset mail sent", null);
        }
        Store.Account a = store.accountByPhone(account);
        if (a == null) {
            throw new Refusal(FAIL, "No account with this phone number");
        }
        store.sendSmsCode(a.areacode, account);
        return ok("SMS code sent", null);
    }

    private Reply pwdChange(Call c) {
        if (c.s("newpwd").isEmpty()) {
            throw new Refusal(FAIL, "New password is required");
        }
        Store.Account a;
        if (c.operator.isEmpty()) {
            a = store.accountByPhone(store.takeVerifiedPhone());
            if (a == null) {
                throw new Refusal(FAIL, "Check the SMS code first");
            }
        } else {
            a = operator(c);
            if (!a.password.equalsIgnoreCase(c.s("oldpwd"))) {
                throw new Refusal(FAIL, "Old password is wrong");
            }
        }
        a.password = c.s("newpwd");
        return ok("Password changed", null);
    }

    private Reply mailActive(Call c) {
        Store.Account a = operator(c);
        String email = c.s("email").isEmpty() ? a.email : c.s("email");
        if (email == null || email.isEmpty()) {
            throw new Refusal(FAIL, "No email to activate");
        }
        store.sendActivationMail(a, email, mailLink);
        return ok("Activation mail sent", null);
    }

    private Reply modMailPhone(Call c) {
        Store.Account a = operator(c);
        String number = c.s("number");
        if (number.isEmpty()) {
            throw new Refusal(FAIL, "Phone number or email is required");
        }
        if ("2".equals(c.s("opertye"))) {
            Store.Account other = store.accountByEmail(number);
            if (other != null && other != a) {
                throw new Refusal(FAIL, "This email is already used by another account");
            }
            a.email = number;
            a.ismail = "0";
            store.sendActivationMail(a, number, mailLink);
        } else {
            Store.Account other = store.accountByPhone(number);
            if (other != null && other != a) {
                throw new Refusal(FAIL, "This phone number is already used by another account");
            }
            a.telnumber = number;
        }
        return ok("Changed", null);
    }

    private Reply modUserInfo(Call c) {
        Store.Account a = operator(c);
        if (c.opt("headid") != null) {
            a.headerid = c.s("headid");
        }
        if (c.opt("nickname") != null) {
            a.nickname = c.s("nickname");
        }
        return ok("Saved", null);
    }

    private Reply memberList(Call c) {
        List<Store.Member> all = store.members(operator(c).accountid);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("total", String.valueOf(all.size()));
        r.put("crsets", page(all, c));
        return ok("ok", r);
    }

    private Reply addMember(Call c) {
        Store.Account a = operator(c);
        boolean add = !"1".equals(c.s("opertype"));
        Store.Member m = add ? new Store.Member() : ownMember(a, c.s("fmid"));
        String[][] fields = {{"fmusername", "fmname"}, {"fmgender", "fmgender"}, {"fmbirthday", "fmbirthday"},
            {"fmheight", "fmheight"}, {"fmweight", "fmweight"}, {"fmheadid", "fmheadid"},
            {"fmexpdate", "fmexpdate"}, {"fmpreweight", "fmpreweight"}};
        Map<String, String> values = new LinkedHashMap<>();
        for (String[] f : fields) {
            values.put(f[1], c.opt(f[0]));
        }
        if (add && (values.get("fmname") == null || values.get("fmname").trim().isEmpty())) {
            throw new Refusal(FAIL, "Member name is required");
        }
        m.fmname = keep(values.get("fmname"), m.fmname);
        m.fmgender = keep(values.get("fmgender"), m.fmgender);
        m.fmbirthday = keep(values.get("fmbirthday"), m.fmbirthday);
        m.fmheight = keep(values.get("fmheight"), m.fmheight);
        m.fmweight = keep(values.get("fmweight"), m.fmweight);
        m.fmheadid = keep(values.get("fmheadid"), m.fmheadid);
        m.fmexpdate = keep(values.get("fmexpdate"), m.fmexpdate);
        m.fmpreweight = keep(values.get("fmpreweight"), m.fmpreweight);
        if (add) {
            store.addMember(a.accountid, m);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("fmid", m.fmid);
        r.put("msregdate", m.fmregtime);
        return ok("Saved", r);
    }

    private static String keep(String sent, String old) {
        return sent != null ? sent : old == null ? "" : old;
    }

    private Reply deleteMember(Call c) {
        Store.Member m = ownMember(operator(c), c.s("fmid"));
        store.deleteMember(m.fmid);
        return ok("Deleted", null);
    }

    /** operty "5" all records, "3" one day's records, "0" per-day averages, "4" per-month averages. */
    private Reply bodyData(Call c) {
        Store.Member m = ownMember(operator(c), c.s("fmid"));
        String operty = c.s("operty");
        String from = day(c.s("startime"));
        String to = "3".equals(operty) ? from : day(c.s("endtime"));
        List<Store.Body> list = new ArrayList<>();
        for (Store.Body b : store.bodies(m.fmid)) {
            String d = day(b.ctime);
            if ((from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0)) {
                list.add(b);
            }
        }
        if ("0".equals(operty)) {
            list = averages(list, 10);
        } else if ("4".equals(operty)) {
            list = averages(list, 7);
        }
        Comparator<Store.Body> byTime = Comparator.comparing(b -> b.ctime);
        list.sort("desc".equalsIgnoreCase(c.s("order")) ? byTime.reversed() : byTime);
        if ("5".equals(operty) || "3".equals(operty)) {
            list = page(list, c);
        }
        return ok("ok", crsets(list));
    }

    private static String day(String time) {
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /** Groups by the first n characters of ctime (10: day, 7: month); averages the values present. */
    private static List<Store.Body> averages(List<Store.Body> list, int n) {
        Map<String, List<Store.Body>> groups = new TreeMap<>();
        for (Store.Body b : list) {
            groups.computeIfAbsent(b.ctime.substring(0, Math.min(n, b.ctime.length())), k -> new ArrayList<>()).add(b);
        }
        List<Store.Body> result = new ArrayList<>();
        for (Map.Entry<String, List<Store.Body>> g : groups.entrySet()) {
            Store.Body avg = new Store.Body();
            avg.accountid = g.getValue().get(0).accountid;
            avg.fmid = g.getValue().get(0).fmid;
            avg.ctime = g.getKey();
            for (String field : BODY_FIELDS) {
                BigDecimal sum = BigDecimal.ZERO;
                int count = 0;
                for (Store.Body b : g.getValue()) {
                    String v = value(b, field);
                    if (v != null && !v.isEmpty() && !"-1".equals(v)) {
                        sum = sum.add(new BigDecimal(v));
                        count++;
                    }
                }
                String mean = count == 0 ? "-1"
                        : sum.divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
                set(avg, field, mean);
            }
            result.add(avg);
        }
        return result;
    }

    private static String value(Store.Body b, String field) {
        try {
            return (String) Store.Body.class.getField(field).get(b);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Store.Body b, String field, String v) {
        try {
            Store.Body.class.getField(field).set(b, v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply feedHistory(Call c) {
        List<Store.Question> all = store.feedback(operator(c).accountid);
        all.sort(Comparator.comparing((Store.Question q) -> q.qutime).reversed());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("total", String.valueOf(all.size()));
        r.put("crsets", page(all, c));
        return ok("ok", r);
    }

    private Reply questionSubmit(Call c) {
        if (c.s("desc").isEmpty()) {
            throw new Refusal(FAIL, "Please write your question");
        }
        Store.Question q = new Store.Question();
        q.slefid = store.newId();
        q.qucontent = c.s("desc");
        q.qutime = Store.now();
        q.isreply = "0";
        if ("1".equals(c.s("opertye"))) {
            Store.Account a = operator(c);
            Store.Question head = store.question(c.s("quid"));
            if (head == null || !a.accountid.equals(head.askid)) {
                throw new Refusal(FAIL, "No such question");
            }
            q.quid = head.quid;
            q.askid = a.accountid;
            for (Store.Question answered : store.feedback(a.accountid)) {
                if (answered.slefid.equals(c.s("replid"))) {
                    q.asknick = answered.asknick;
                }
            }
            q.oppoid = c.s("replid");
            q.qutype = "2";
            store.addQuestion(q);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("qtime", q.qutime);
            return ok("Sent", r);
        }
        Store.Account a = store.account(c.operator);
        q.quid = store.newId();
        q.askid = a == null ? "" : a.accountid;
        q.asknick = a == null ? c.s("telnum") : nick(a);
        q.telnum = c.s("telnum");
        q.oppoid = "";
        q.qutype = "0";
        store.addQuestion(q);
        return ok("Sent", null);
    }

    private static String nick(Store.Account a) {
        if (a.nickname != null && !a.nickname.isEmpty()) {
            return a.nickname;
        }
        return a.telnumber != null ? a.telnumber : a.email;
    }

    private Reply btRegister(Call c) {
        Store.Device d = new Store.Device();
        d.accountid = operator(c).accountid;
        d.btid = c.s("btid");
        d.btmacuuid = c.s("btmacuuid");
        d.btname = c.s("btname");
        d.btversion = c.s("btversion");
        d.bttype = c.s("bttype");
        if (d.btid.isEmpty() && d.btmacuuid.isEmpty()) {
            throw new Refusal(FAIL, "Scale id or address is required");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("btid", store.registerDevice(d).btid);
        return ok("Registered", r);
    }
}
