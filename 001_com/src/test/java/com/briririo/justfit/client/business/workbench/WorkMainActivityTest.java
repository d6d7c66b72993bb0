/*
 * Tests the main screen on STApplication with Fixture's logged-in member and the StandInScale. It
 * covers the dashboard drawn from stored TbBodyMeasrue rows, readings the scale sends, the scale's
 * user slots, the Bluetooth prompt, the side menu with logout, and the return from the background.
 * Setting "key_home" to true before open() makes the screen act as on a return, which is when it
 * connects to the scale saved by knownScale(). Several steps wait with Fixture.settleUntil for
 * Bluetooth traffic or server replies. putOnScale() uses its own connect and disconnect cycle to
 * fill slots before the screen opens.
 */
package com.briririo.justfit.client.business.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.CommonWebActivity;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.Fixture;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.entities.TbLocalDevice;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;
import com.briririo.baselib.framework.util.SysSharePres;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bodyweight.activity.BodyWrongTipsActivity;
import scale.StandInScale;
import static org.junit.Assert.assertFalse;
import android.bluetooth.BluetoothAdapter;
import android.view.KeyEvent;
import com.briririo.justfit.client.business.about.AboutActivity;
import com.briririo.justfit.client.business.connmanager.ConnManagerActivity;
import com.briririo.justfit.client.business.modifyuserinfo.ModifyUserInfoActivity;
import org.robolectric.shadows.ShadowActivity;
import server.Store;
import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import com.briririo.justfit.client.business.connmanager.UserRelateSetHelper;
import com.briririo.justfit.client.business.familymanager.FamilyRelateActivity;
import com.zenmerel.sdk.bluetooth.BtSdkManager;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Locale;

/** The main screen: dashboard, measurements from the scale, scale slots, reconnect, menu, back key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = STApplication.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class WorkMainActivityTest {

    /**
     * Kept so a test can drive the lifecycle after open(), such as pause and stop, or a full stop
     * and return.
     */
    private ActivityController<WorkMainActivity> controller;
    private WorkMainActivity main;

    @Before
    public void setUp() throws Exception {
        Fixture.start();
    }

    private void open() throws InterruptedException {
        controller = Robolectric.buildActivity(WorkMainActivity.class).setup();
        main = controller.get();
        // Settling after setup lets the data loaded on start reach the views before any asserts.
        Fixture.settle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Saves one reading for the member with the given time, weight, fat and BMI. The other fields
     * are fixed, such as age 36 and height 175. Gender is parsed from the member's gender text, so
     * that text must be numeric.
     */
    private static TbBodyMeasrue stored(TbFamilys member, String time, float weight, float fat, float bmi)
            throws Exception {
        TbBodyMeasrue m = new TbBodyMeasrue();
        m.setAccountid(member.getAccountid());
        m.setFmid(member.getFmid());
        m.setTime(time);
        m.setGender(Integer.parseInt(member.getFmgender()));
        m.setAge(36);
        m.setHeight(175);
        m.setWeight(weight);
        m.setFat(fat);
        m.setBmi(bmi);
        m.setBone(3.2f);
        m.setMoisture(55.1f);
        m.setMuscle(45.6f);
        m.setVisFat(8);
        m.setCal(1650);
        STApplication.getDbUtils().save(m);
        return m;
    }

    /** The scale this phone connected before, as ConnManager saved it. */
    private static void knownScale(String accountid) throws Exception {
        TbLocalDevice d = new TbLocalDevice();
        d.setDevId("a1b2c3d4e5f6");
        d.setDevType("0602");
        d.setDevName(StandInScale.NAME);
        d.setDevAddress(StandInScale.MAC);
        d.setIsRemote("0");
        d.setAccountid(accountid);
        d.setStartTime("2026-11-01 08:00:00");
        STApplication.getDbUtils().save(d);
    }

    private static List<TbBodyMeasrue> saved(TbFamilys member) throws Exception {
        // Only the member's rows are returned, sorted by time with the flag set to true. The tests
        // read get(0) as the newest reading.
        return STApplication.getDbUtils().findAll(Selector.from(TbBodyMeasrue.class)
                .where(WhereBuilder.b("fmid", "=", member.getFmid())).orderBy("time", true));
    }

    /**
     * A press and a release at the same point, 50 ms apart, so views that act on the up event
     * treat it as a tap.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void dashboardShowsTheMembersLatestMeasurementIndicesAndGrade() throws Exception {
        TbFamilys tom = Fixture.loggedIn("Tom", "0", "1990-05-01", "175", "70");
        stored(tom, "2026-11-30 07:30:00", 71.0f, 21.0f, 23.2f);
        // Of the two rows, the later one must be shown: 70.5 kg and 20.3 % fat.
        stored(tom, "2026-12-01 07:30:00", 70.5f, 20.3f, 23.0f);
        open();

        assertEquals("Tom", text(R.id.tv_bweight_user_username));
        assertEquals(main.getString(R.string.body_workmain_user_measure, "2026-12-01 07:30:00"),
                text(R.id.tv_bweight_user_measuretime));
        // drawnTexts collects the strings a custom view draws, which is how the drawn values are
        // checked.
        assertTrue(Fixture.drawnTexts(main.findViewById(R.id.mv_bweight_circlemenu_mesuareValueView)).contains("70.5"));
        View progress = main.findViewById(R.id.pv_bweight_circlemenu_ProgressView);
        List<String> fat = Fixture.drawnTexts(progress);
        assertTrue(fat.toString(), fat.contains("20.3"));
        assertTrue(fat.contains("Slightly high"));
        assertTrue(fat.contains(main.getString(R.string.body_workmain_wahtinfo_fat)));
        // BMI 23 with 20.3 % fat for a man of 36: grade C
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_bodymain_bottom).getVisibility());
        assertEquals("Normal weight, too much fat", text(R.id.tv_bweight_bottom_healthstate));

        // a tap on the bone icon turns the menu until bone is selected
        View menu = main.findViewById(R.id.mr_bweight_circlemenu_menurotateview);
        // The touch is placed on a circle. For a 500-pixel-wide menu, cx = 250, r = 250 - 50 =
        // 200, and cy = 100 + 120 + 12 = 232. At 135 degrees that gives x = 250 + 200 * cos(135) ≈
        // 108.6 and y = 232 + 200 * sin(135) ≈ 373.4.
        int cx = menu.getWidth() / 2;
        int r = cx - cx / 5;
        int cy = menu.getWidth() / 5 + 120 + 12;
        tap(menu, (float) (cx + r * Math.cos(Math.toRadians(135))), (float) (cy + r * Math.sin(Math.toRadians(135))));
        Fixture.settle();
        List<String> bone = Fixture.drawnTexts(progress);
        assertTrue(bone.toString(), bone.contains("3.2"));
        assertTrue(bone.contains(main.getString(R.string.body_workmain_wahtinfo_bone)));

        // its "what is" link opens the intro page
        org.robolectric.shadows.ShadowCanvas.TextHistoryEvent link = null;
        // The progress view is drawn again onto a fresh canvas so its text history can be searched
        // for where the bone label was drawn. If the label is drawn more than once, the last match
        // is kept.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                progress.getWidth(), progress.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        progress.draw(canvas);
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            if (main.getString(R.string.body_workmain_wahtinfo_bone).equals(shadowOf(canvas).getDrawnTextEvent(i).text)) {
                link = shadowOf(canvas).getDrawnTextEvent(i);
            }
        }
        // on the info icon just left of the text
        tap(progress, link.x - 10, link.y - 22);
        // The page URL is passed to the web screen as the "commweb_url" extra.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.scale-vendor.example:9080/HealthStewardServer/intro_bone.html",
                web.getStringExtra("commweb_url"));
    }

    @Test
    public void aMeasurementIsDecodedSavedAcknowledgedAndShownAndAJumpAsksFirst() throws Exception {
        TbFamilys tom = Fixture.loggedIn("Tom", "0", "1990-05-01", "175", "70");
        stored(tom, "2026-11-30 07:30:00", 70.0f, 20.0f, 22.9f);
        knownScale(tom.getAccountid());
        SysSharePres.getInstance().putBoolean("key_home", true);
        open();
        assertTrue(StandInScale.isConnected());

        // The measurement is only handled once exactly one user is related on the scale, so the
        // test waits for that first.
        Fixture.settleUntil(() -> STSession.getRelateUsers().size() == 1);
        // StandInScale reports 70.6 kg for user 1. The test then waits until the frame the test
        // name calls the acknowledgement reaches the scale.
        StandInScale.measure(1, 70.6);
        Fixture.settleUntil(() -> StandInScale.written().contains("5b0003b30100b7005d"));
        Fixture.settle();
        TbBodyMeasrue m = saved(tom).get(0);
        assertEquals(70.6f, m.getWeight(), 0.01f);
        assertEquals(tom.getAccountid(), m.getAccountid());
        // The age is saved with the reading.
        assertEquals(36, m.getAge());
        assertTrue(StandInScale.written().contains("5b0003b30100b7005d"));
        assertTrue(Fixture.drawnTexts(main.findViewById(R.id.mv_bweight_circlemenu_mesuareValueView)).contains("70.6"));
        assertEquals(main.getString(R.string.body_workmain_user_measure, m.getTime()),
                text(R.id.tv_bweight_user_measuretime));

        // 4.2 kg more than the last weight: not saved, the tips screen asks
        Thread.sleep(1100);
        StandInScale.measure(1, 74.8);
        // The 74.8 kg reading is 4.2 kg above 70.6. Instead of saving it, the screen starts
        // BodyWrongTipsActivity, which is why there are still only two rows.
        Fixture.settleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(2, saved(tom).size());
        Intent tips = shadowOf(main).getNextStartedActivity();
        assertEquals(BodyWrongTipsActivity.class.getName(), tips.getComponent().getClassName());
        BodyWrongTipsActivity ask = Robolectric.buildActivity(BodyWrongTipsActivity.class, tips).setup().get();
        assertTrue(((TextView) ask.findViewById(R.id.tv_bodywrong_result)).getText().toString().contains("Tom"));
        // Pressing save on the tips screen stores 74.8 as the newest row and closes the screen.
        ask.findViewById(R.id.btn_bodywrong_save).performClick();
        assertEquals(74.8f, saved(tom).get(0).getWeight(), 0.01f);
        assertTrue(ask.isFinishing());
    }

    @Test
    public void aMeasurementKeepsItsValuesUnderACommaDecimalLocale() throws Exception {
        TbFamilys tom = Fixture.loggedIn("Tom", "0", "1990-05-01", "175", "70");
        knownScale(tom.getAccountid());
        SysSharePres.getInstance().putBoolean("key_home", true);
        Locale before = Locale.getDefault();
        // The readings run under Germany's comma-decimal locale. The locale is put back in finally
        // so later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            open();
            Fixture.settleUntil(() -> STSession.getRelateUsers().size() == 1);
            StandInScale.measure(1, 70.6);
            Fixture.settleUntil(() -> StandInScale.written().contains("5b0003b30100b7005d"));
            Fixture.settle();
            assertEquals(70.6f, saved(tom).get(0).getWeight(), 0.01f);
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Another phone relates a user to a slot of the scale. */
    private static void putOnScale(int slot, String fmid) throws Exception {
        // Builds a member who is not in this phone's family list and relates them to the given
        // slot. The member is STSession's family only while the frame is built, and the field is
        // reset to null straight after.
        TbFamilys other = new TbFamilys();
        other.setFmid(fmid);
        other.setFmgender("1");
        other.setFmbirthday("1985-02-03");
        other.setFmheight("165");
        other.setFmweight("55");
        STSession.setTbFamily(other);
        String frame = UserRelateSetHelper.getRelateUserMessage("family", "00", slot);
        STSession.setTbFamily(null);
        Context app = RuntimeEnvironment.getApplication();
        BtSdkManager.connect(app, StandInScale.MAC);
        Fixture.settleUntil(StandInScale::isConnected);
        // The count of written frames is taken before the write, so the wait ends when the scale
        // has received this frame.
        int before = StandInScale.written().size();
        BtSdkManager.write(app, frame);
        Fixture.settleUntil(() -> StandInScale.written().size() > before);

        // Disconnecting leaves the scale free for the screen to connect later.
        BtSdkManager.disconnect(app);
        Fixture.settle();
    }

    /**
     * Writes each character as its hex code with no padding, so "ab" becomes "6162". This matches
     * how ids appear inside the written frames.
     */
    private static String hex(String ascii) {
        StringBuilder sb = new StringBuilder();
        for (char c : ascii.toCharArray()) {
            sb.append(Integer.toHexString(c));
        }
        return sb.toString();
    }

    @Test
    public void onConnectOrphanSlotsAreClearedAndTheMemberRelated() throws Exception {
        TbFamilys tom = Fixture.loggedIn("Tom", "0", "1990-05-01", "175", "70");
        // Slots 3 and 5 are filled with ids that have no member on this phone.
        putOnScale(3, "00009999901");
        putOnScale(5, "00009999902");
        knownScale(tom.getAccountid());
        SysSharePres.getInstance().putBoolean("key_home", true);
        open();
        Fixture.settleUntil(() -> STSession.getRelateUsers().size() == 1);

        String written = StandInScale.written().toString();
        // On connect, a frame with the same fixed id followed by "03", and another followed by
        // "05", must go to the scale. The member's own id is then written with slot "01".
        assertTrue(written, written.contains(hex("abc12345678") + "03"));
        assertTrue(written.contains(hex("abc12345678") + "05"));
        assertTrue(written.contains(hex(tom.getFmid()) + "01"));
        assertEquals(1, STSession.getRelateUsers().size());
        assertEquals(tom.getFmid(), STSession.getRelateUsers().get(0).getFmid());
        assertEquals(1, STSession.getRelateUsers().get(0).getUsernum());
    }

    @Test
    public void withNineSlotsTakenTheUserPicksOneToReplace() throws Exception {
        TbFamilys tom = Fixture.loggedIn("Tom", "0", "1990-05-01", "175", "70");
        // Slots 1 to 9 are all filled with this account's family members, using fmids made of the
        // account id plus 11 to 19. There is no free slot left for the member.
        for (int slot = 1; slot <= 9; slot++) {
            TbFamilys kin = new TbFamilys();
            kin.setAccountid(tom.getAccountid());
            kin.setFmid(tom.getAccountid() + (10 + slot));
            kin.setFmname("Kin " + slot);
            kin.setFmgender("1");
            STApplication.getDbUtils().save(kin);
            putOnScale(slot, kin.getFmid());
        }
        STSession.setTbFamily(tom);
        knownScale(tom.getAccountid());
        SysSharePres.getInstance().putBoolean("key_home", true);
        open();
        Fixture.settleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(FamilyRelateActivity.class.getName(), pick.getComponent().getClassName());
        // The main screen is paused and stopped before the picker opens, as it would be when the
        // picker covers it.
        controller.pause().stop();
        FamilyRelateActivity relate = Robolectric.buildActivity(FamilyRelateActivity.class, pick).setup().get();
        ListView rows = (ListView) relate.findViewById(R.id.lv_family_relate);
        // Header and footer rows are subtracted, so the count covers only the nine slots.
        assertEquals(9, rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        // Position headers + 2 is the third slot row, and it is confirmed through the change
        // prompt.
        rows.performItemClick(null, rows.getHeaderViewsCount() + 2, 0);
        Fixture.confirm(relate.getString(R.string.bodyuser_change_tips));
        Fixture.settle();

        // the third row is the user in slot 3
        assertTrue(StandInScale.written().toString().contains(hex(tom.getFmid()) + "03"));
        assertEquals(Activity.RESULT_OK, shadowOf(relate).getResultCode());
        assertTrue(relate.isFinishing());
        // Index 2 of the related users is slot 3, which now holds the member.
        assertEquals(tom.getFmid(), STSession.getRelateUsers().get(2).getFmid());
    }

    @Test
    public void onReturnWithBluetoothOffItAsksToEnableItThenConnectsTheNewestScale() throws Exception {
        TbFamilys tom = Fixture.loggedIn("Tom", "0", "1990-05-01", "175", "70");
        knownScale(tom.getAccountid());
        // With the adapter off, the screen confirms first and then asks for the enable request. No
        // connection may happen before the result comes back.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        SysSharePres.getInstance().putBoolean("key_home", true);
        open();

        Fixture.confirm(main.getString(R.string.body_bt_open));
        ShadowActivity.IntentForResult enable = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        assertFalse(StandInScale.isConnected());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The adapter is turned on before the OK result is delivered, so the screen can connect as
        // soon as it reacts.
        shadowOf(main).receiveResult(enable.intent, Activity.RESULT_OK, null);
        Fixture.settleUntil(() -> STSession.getLocalDevice() != null);

        assertTrue(StandInScale.isConnected());
        // The connected address is saved under "key_latest_btmac", and the connection icon is
        // shown.
        assertEquals(StandInScale.MAC, SysSharePres.getInstance().getString("key_latest_btmac"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_bweight_user_connectstate).getVisibility());
    }

    @Test
    public void sideMenuOpensItsPagesAndLogoutClearsTheSessionAndOffersToRebind() throws Exception {
        TbFamilys tom = Fixture.loggedIn("Tom", "0", "1990-05-01", "175", "70");
        knownScale(tom.getAccountid());
        SysSharePres.getInstance().putBoolean("key_home", true);
        // A stored password is set so the test can check that logout clears it.
        SysSharePres.getInstance().putString("key_password", "secret1");
        open();
        Fixture.settleUntil(() -> STSession.getLocalDevice() != null);

        main.findViewById(R.id.btn_title_leftbutton).performClick();
        assertEquals("Sam", text(R.id.tv_workmain_menu_username));
        ListView items = (ListView) main.findViewById(R.id.lv_mainworkmenu_list);
        assertEquals(3, items.getCount());
        // Position 1 of the three menu items opens AboutActivity.
        items.performItemClick(null, 1, 0);
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_workmain_menu_userinfo).performClick();
        assertEquals(ModifyUserInfoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        assertEquals(main.getString(R.string.workmain_menu_logout), text(R.id.tv_workmain_slidingmenu_logout));
        main.findViewById(R.id.ll_silding_login_out).performClick();
        // After logout the account id and password are empty, and the menu switches to the visitor
        // labels.
        Fixture.confirm(main.getString(R.string.workmain_logout_alert_content));
        assertEquals("", STSession.getAccountid());
        assertEquals("", SysSharePres.getInstance().getString("key_password"));
        assertEquals(main.getString(R.string.visitor_login_register), text(R.id.tv_workmain_slidingmenu_logout));
        assertEquals(main.getString(R.string.workbench_visitor), text(R.id.tv_workmain_menu_username));
        // the scale still measures for Tom: re-bind in the connection manager
        Fixture.confirm(main.getString(R.string.input_monitored_change_ok_tips));
        assertEquals(ConnManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backSendsTheAppToTheBackgroundAndTheReturnPullsTheServersRecords() throws Exception {
        TbFamilys tom = Fixture.loggedIn("Tom", "0", "1990-05-01", "175", "70");
        open();
        // onKeyDown returns true for back, and the screen is not finished. Instead "key_home" is
        // set, which marks the next start as a return.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
        assertTrue(SysSharePres.getInstance().getBoolean("key_home"));

        // meanwhile the scale sent a reading over Wi-Fi to the server
        Store.Body b = new Store.Body();
        b.accountid = tom.getAccountid();
        b.fmid = tom.getFmid();
        b.weight = "69.9";
        b.bmi = "22.8";
        b.fat = "19.5";
        b.visfat = "8";
        b.moisture = "56.0";
        b.bone = "3.1";
        b.cal = "1640";
        b.muscle = "46.0";
        b.ctime = "2026-12-02 07:10:00";
        Store.get().addBody(b);
        // This runs the lifecycle of leaving and returning. The return must load the server's
        // reading, which the test sees as the new measure time.
        controller.pause().stop().restart().start().resume();
        Fixture.settleUntil(() -> text(R.id.tv_bweight_user_measuretime).contains("2026-12-02"));

        // The return clears "key_home" and saves the pulled reading as the newest row.
        assertFalse(SysSharePres.getInstance().getBoolean("key_home"));
        assertEquals(69.9f, saved(tom).get(0).getWeight(), 0.01f);
        assertTrue(Fixture.drawnTexts(main.findViewById(R.id.mv_bweight_circlemenu_mesuareValueView)).contains("69.9"));
    }
}
