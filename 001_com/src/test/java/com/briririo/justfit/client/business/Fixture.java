package com.briririo.justfit.client.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.briririo.baselib.client.common.dialog.AlertDialog;
import com.briririo.justfit.R;

import com.briririo.baselib.framework.util.SysSharePres;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.entities.TbHealthCert;
import com.briririo.justfit.client.business.entities.TbLocalDevice;
import com.briririo.justfit.client.business.entities.TbModifyTag;
import com.briririo.justfit.client.business.entities.TbUpgrade;
import com.briririo.justfit.client.business.entities.TbVictor;
import com.zenmerel.sdk.ble.client.BleSdkService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import media.StandInMedia;
import scale.StandInScale;
import server.HealthServer;
import server.Store;

/**
 * What the main, connection and health screens find when they open: the backend and scale
 * stand-ins running, the health texts Splash saved, a visitor profile from the first start and,
 * for a logged-in user, the account and the member list the login left behind.
 */
public final class Fixture {

    public static Store.Account account;

    private Fixture() {
    }

    /** A fresh app state: servers and scale up, health texts and a visitor in the database. */
    public static void start() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(null);
        HealthServer.start();
        Store.get().reset();
        StandInScale.install();
        StandInMedia.install();
        for (String key : new String[] {"key_home", "accountid", "nickname", "telnumber", "email", "key_fmid_pre",
                "key_password", "key_latest_btmac", "key_weight_unit"}) {
            SysSharePres.getInstance().remove(key);
        }
        STSession.clearSystemInfo();
        STSession.setTbFamily(null);
        STSession.clearBlueToothMessage();
        for (Class<?> table : new Class<?>[] {TbBodyMeasrue.class, TbFamilys.class, TbHealthCert.class,
                TbLocalDevice.class, TbModifyTag.class, TbUpgrade.class, TbVictor.class}) {
            STApplication.getDbUtils().deleteAll(table);
        }
        List<TbHealthCert> certs = new ArrayList<TbHealthCert>();
        for (Map<String, String> c : Store.get().healthCerts()) {
            TbHealthCert cert = new TbHealthCert();
            cert.setGender(c.get("gender"));
            cert.setType(c.get("type"));
            cert.setDetype(c.get("detype"));
            cert.setDesc(c.get("desc"));
            certs.add(cert);
        }
        STApplication.getDbUtils().saveAll(certs);
        TbVictor visitor = new TbVictor();
        visitor.setVtid("guest000001");
        visitor.setVtname("Guest");
        visitor.setVtgender("0");
        visitor.setBirthday("1990-01-01");
        visitor.setVtheight("175");
        visitor.setVtweight("70");
        STApplication.getDbUtils().save(visitor);
    }

    /** Logs an account in with one member of the given category (0/1 adult, 4/5 child, 6 pregnant). */
    public static TbFamilys loggedIn(String name, String gender, String birthday, String height, String weight)
            throws Exception {
        account = Store.get().addAccount("13800138000", "+86", "", "secret1");
        account.nickname = "Sam";
        Store.Member m = new Store.Member();
        m.fmname = name;
        m.fmgender = gender;
        m.fmbirthday = birthday;
        m.fmheight = height;
        m.fmweight = weight;
        m = Store.get().addMember(account.accountid, m);
        STSession.setAccountid(account.accountid);
        STSession.setNickname(account.nickname);
        TbFamilys family = new TbFamilys();
        family.setAccountid(account.accountid);
        family.setFmid(m.fmid);
        family.setFmname(name);
        family.setFmgender(gender);
        family.setFmbirthday(birthday);
        family.setFmheight(height);
        family.setFmweight(weight);
        STApplication.getDbUtils().save(family);
        return family;
    }

    /**
     * Runs the main looper, the app's Bluetooth service commands and the scale until the app has
     * written nothing to the scale for a while and background work (database threads, requests)
     * has posted its results.
     */
    public static void settle() throws InterruptedException {
        int quiet = 0;
        int seen = -1;
        for (int i = 0; i < 150 && quiet < 6; i++) {
            round();
            int n = StandInScale.written().size();
            quiet = n == seen ? quiet + 1 : 0;
            seen = n;
        }
    }

    /** Like settle, until the condition holds (at most 20 s). */
    public static void settleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        do {
            round();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    private static void round() throws InterruptedException {
        dropOtherServices();
        StandInScale.settle();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Started services other than the Bluetooth SDK's (the push and the legacy service) are not run. */
    private static void dropOtherServices() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService()) != null
                && !BleSdkService.class.getName().equals(next.getComponent().getClassName())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
    }

    /** Clicks the positive button of the shown dialog that says this. */
    public static void confirm(String message) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView text = shown.get(i).findViewById(R.id.tv_content_messages);
            if (shown.get(i).isShowing() && text != null && message.equals(text.getText().toString())) {
                ((AlertDialog) shown.get(i)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no dialog says: " + message);
    }

    /** The texts a custom-drawn view draws. */
    public static List<String> drawnTexts(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.add(shadow.getDrawnTextEvent(i).text);
        }
        return texts;
    }
}
