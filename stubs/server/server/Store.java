// Stand-in for the database of the app's backend (HealthStewardServer), which can't be had.
// One in-memory store shared by the HTTP stand-in (HealthServer) and the push-channel stand-in:
// accounts, family members, scales, body records, feedback, SMS codes, attachments, and the
// catalogues the app only reads (loaded from catalogue.json next to this package).
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Every method is synchronized on the one instance; lists handed out are copies. */
public final class Store {

    /** An account; passwords are the app's MD5 (32 uppercase hex). */
    public static final class Account {
        public String accountid, telnumber, areacode, email, password, nickname, headerid, ismail, registerdate;
    }

    /** A family member of an account (names as in the app's crsets). */
    public static final class Member {
        public String fmid, fmname, fmgender, fmbirthday, fmheadid, fmweight, fmheight, fmregtime, fmexpdate, fmpreweight;
        public transient String accountid;
    }

    /** One body measurement of a member (fields as BodyDataPushResp / IfQrybodydataResp.Crset). */
    public static final class Body {
        public String accountid, fmid, weight, bmi, fat, visfat, moisture, bone, cal, muscle, ctime;
    }

    /** A scale registered by an account (ifbtregister). */
    public static final class Device {
        public String accountid, btid, btmacuuid, btname, btversion, bttype;
    }

    /** A feedback item: question (qutype "0"), support reply ("1") or the user's follow-up ("2"). */
    public static final class Question {
        public String quid, slefid, askid, asknick, qucontent, qutime, isreply, oppoid, qutype;
        public transient String telnum;
    }

    /** A stored file (upgrade packages, uploaded head pictures). */
    public static final class Attachment {
        public final String name;
        public final byte[] bytes;

        public Attachment(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    private static final Store INSTANCE = new Store();
    private static final long SMS_VALID_MS = 10 * 60 * 1000L;

    private final Random random = new Random();
    private long seq;
    private List<Map<String, String>> menu, healthcert, feedexam, upgrade;
    private final List<Account> accounts = new ArrayList<>();
    private final List<Member> members = new ArrayList<>();
    private final List<Body> bodies = new ArrayList<>();
    private final List<Device> devices = new ArrayList<>();
    private final List<Question> questions = new ArrayList<>();
    private final Map<String, Attachment> attachments = new LinkedHashMap<>();
    private final Map<String, String[]> smsCodes = new LinkedHashMap<>();
    private final Map<String, String[]> mailCodes = new LinkedHashMap<>();
    private String verifiedPhone;

    private Store() {
        reset();
    }

    public static Store get() {
        return INSTANCE;
    }

    /** Forgets all state and reloads the catalogues and their files. */
    public synchronized void reset() {
        seq = 10000;
        accounts.clear();
        members.clear();
        bodies.clear();
        devices.clear();
        questions.clear();
        attachments.clear();
        smsCodes.clear();
        mailCodes.clear();
        verifiedPhone = null;
        Path dir = dataDir();
        try (Reader in = Files.newBufferedReader(dir.resolve("catalogue.json"))) {
            Map<String, List<Map<String, String>>> c = new Gson().fromJson(in,
                    new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType());
            menu = c.get("menu");
            healthcert = c.get("healthcert");
            feedexam = c.get("feedexam");
            upgrade = c.get("upgrade");
            for (Map<String, String> u : upgrade) {
                Path file = dir.resolve(u.remove("file"));
                attachments.put(u.get("accessoryid"),
                        new Attachment(file.getFileName().toString(), Files.readAllBytes(file)));
            }
        } catch (IOException e) {
            throw new IllegalStateException("catalogue not readable in " + dir, e);
        }
    }

    /** stubs/server of the checkout: -Dserver.dir, else found from the working dir or the class location. */
    static Path dataDir() {
        String dir = System.getProperty("server.dir");
        if (dir != null) {
            return Paths.get(dir);
        }
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // the working directory is still tried
        }
        for (Path p : starts) {
            for (; p != null; p = p.getParent()) {
                if (Files.exists(p.resolve("stubs/server/catalogue.json"))) {
                    return p.resolve("stubs/server");
                }
            }
        }
        return Paths.get("stubs/server");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    synchronized String newId() {
        return String.valueOf(++seq);
    }

    // ---- catalogues (read-only for the app)

    public synchronized List<Map<String, String>> menu() {
        return new ArrayList<>(menu);
    }

    public synchronized List<Map<String, String>> healthCerts() {
        return new ArrayList<>(healthcert);
    }

    public synchronized List<Map<String, String>> feedExamples() {
        return new ArrayList<>(feedexam);
    }

    /** The upgrade record of a type ("3" app, "2" scale firmware) with the highest version, or null. */
    public synchronized Map<String, String> upgrade(String type) {
        Map<String, String> best = null;
        for (Map<String, String> u : upgrade) {
            if (u.get("type").equals(type) && (best == null
                    || Float.parseFloat(u.get("versioncode")) > Float.parseFloat(best.get("versioncode")))) {
                best = u;
            }
        }
        return best == null ? null : new LinkedHashMap<>(best);
    }

    // ---- attachments

    public synchronized Attachment attachment(String id) {
        return id == null ? null : attachments.get(id);
    }

    /** Stores a file and returns its new id. */
    public synchronized String addAttachment(String name, byte[] bytes) {
        String id = newId();
        attachments.put(id, new Attachment(name, bytes));
        return id;
    }

    // ---- accounts

    public synchronized Account account(String accountid) {
        for (Account a : accounts) {
            if (a.accountid.equals(accountid)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account accountByPhone(String phone) {
        for (Account a : accounts) {
            if (phone != null && phone.equals(a.telnumber)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account accountByEmail(String email) {
        for (Account a : accounts) {
            if (email != null && email.equalsIgnoreCase(a.email)) {
                return a;
            }
        }
        return null;
    }

    /** A new account with a new id and today's registration date. */
    public synchronized Account addAccount(String phone, String areacode, String email, String password) {
        Account a = new Account();
        // 9 characters: the app cuts an account id from the first 9 of a scale user's 11-byte id
        a.accountid = String.format("%09d", Long.parseLong(newId()));
        a.telnumber = phone;
        a.areacode = areacode;
        a.email = email;
        a.password = password;
        a.nickname = "";
        a.headerid = "";
        a.ismail = "0";
        a.registerdate = now();
        accounts.add(a);
        return a;
    }

    // ---- SMS and mail codes (printed, not sent)

    /** Makes a 4-digit code for the number, valid 10 minutes, and prints what the SMS would say. */
    public synchronized String sendSmsCode(String areacode, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, new String[] {code, String.valueOf(System.currentTimeMillis() + SMS_VALID_MS)});
        System.out.println("[server] SMS to " + (areacode == null ? "" : areacode + " ") + phone
                + ": your verification code is " + code);
        return code;
    }

    /** The code last sent to the number and still valid, or null. */
    public synchronized String smsCode(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null || Long.parseLong(c[1]) < System.currentTimeMillis() ? null : c[0];
    }

    /** True when the code matches; the code is used up. */
    synchronized boolean useSmsCode(String phone, String code) {
        String valid = smsCode(phone);
        if (valid != null && valid.equals(code)) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    /** The number whose code was checked last (password reset without login); taken once. */
    synchronized void setVerifiedPhone(String phone) {
        verifiedPhone = phone;
    }

    synchronized String takeVerifiedPhone() {
        String p = verifiedPhone;
        verifiedPhone = null;
        return p;
    }

    /** Prints the activation mail for an address of an account; the link sets ismail "1". */
    public synchronized String sendActivationMail(Account a, String email, String link) {
        String code = newId() + String.format("%06d", random.nextInt(1000000));
        mailCodes.put(code, new String[] {a.accountid, email});
        System.out.println("[server] Mail to " + email + ": activate your address at " + link + "?code=" + code);
        return code;
    }

    /** Activates the address the code was sent for; false for an unknown code. */
    public synchronized boolean activateMail(String code) {
        String[] m = code == null ? null : mailCodes.remove(code);
        Account a = m == null ? null : account(m[0]);
        if (a == null) {
            return false;
        }
        a.email = m[1];
        a.ismail = "1";
        return true;
    }

    // ---- family members

    public synchronized Member member(String fmid) {
        for (Member m : members) {
            if (m.fmid.equals(fmid)) {
                return m;
            }
        }
        return null;
    }

    /** The account's members in the order they were added. */
    public synchronized List<Member> members(String accountid) {
        List<Member> list = new ArrayList<>();
        for (Member m : members) {
            if (m.accountid.equals(accountid)) {
                list.add(m);
            }
        }
        return list;
    }

    /** Gives the member a new fmid and registration time and adds it to the account. */
    public synchronized Member addMember(String accountid, Member m) {
        m.accountid = accountid;
        // the account id and a 2-digit number: the 11-byte user id the scale keeps in a slot
        int n = 0;
        for (Member o : members) {
            if (o.fmid.startsWith(accountid)) {
                n = Math.max(n, Integer.parseInt(o.fmid.substring(accountid.length())));
            }
        }
        m.fmid = accountid + String.format("%02d", n + 1);
        m.fmregtime = now();
        members.add(m);
        return m;
    }

    /** Removes the member and its body records. */
    public synchronized void deleteMember(String fmid) {
        members.removeIf(m -> m.fmid.equals(fmid));
        bodies.removeIf(b -> fmid.equals(b.fmid));
    }

    // ---- body records (written by the push channel, read by ifqrybodydata)

    /** Adds a record; false when the member already has one at that ctime. */
    public synchronized boolean addBody(Body b) {
        for (Body o : bodies) {
            if (o.fmid.equals(b.fmid) && o.ctime.equals(b.ctime)) {
                return false;
            }
        }
        bodies.add(b);
        return true;
    }

    /** The member's records in the order they arrived. */
    public synchronized List<Body> bodies(String fmid) {
        List<Body> list = new ArrayList<>();
        for (Body b : bodies) {
            if (b.fmid.equals(fmid)) {
                list.add(b);
            }
        }
        return list;
    }

    // ---- scales

    /** Adds or updates the account's scale (matched by btid, else by btmacuuid); gives a btid if none. */
    public synchronized Device registerDevice(Device d) {
        for (Device o : devices) {
            if (o.accountid.equals(d.accountid) && (!d.btid.isEmpty() && d.btid.equals(o.btid)
                    || d.btid.isEmpty() && d.btmacuuid.equals(o.btmacuuid))) {
                devices.remove(o);
                if (d.btid.isEmpty()) {
                    d.btid = o.btid;
                }
                break;
            }
        }
        if (d.btid.isEmpty()) {
            d.btid = newId();
        }
        devices.add(d);
        return d;
    }

    public synchronized List<Device> devices(String accountid) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices) {
            if (d.accountid.equals(accountid)) {
                list.add(d);
            }
        }
        return list;
    }

    // ---- feedback

    public synchronized void addQuestion(Question q) {
        questions.add(q);
    }

    /** The question (qutype "0") with that quid, or null. */
    public synchronized Question question(String quid) {
        for (Question q : questions) {
            if (q.quid.equals(quid) && "0".equals(q.qutype)) {
                return q;
            }
        }
        return null;
    }

    /** The account's questions and every item on them. */
    public synchronized List<Question> feedback(String accountid) {
        List<Question> list = new ArrayList<>();
        for (Question q : questions) {
            Question head = question(q.quid);
            if (head != null && accountid.equals(head.askid)) {
                list.add(q);
            }
        }
        return list;
    }

    /** Support answers a question: adds a reply item (qutype "1") and marks the question replied. */
    public synchronized Question reply(String quid, String nick, String text) {
        Question head = question(quid);
        if (head == null) {
            return null;
        }
        Question r = new Question();
        r.quid = quid;
        r.slefid = newId();
        r.askid = "support";
        r.asknick = nick;
        r.qucontent = text;
        r.qutime = now();
        r.isreply = "1";
        r.oppoid = head.slefid;
        r.qutype = "1";
        questions.add(r);
        head.isreply = "1";
        return r;
    }
}
