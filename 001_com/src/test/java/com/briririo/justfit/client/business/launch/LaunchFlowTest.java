/*
 * Robolectric tests of the app's start: the application object, SplashActivity's requests to
 * HealthServer, GuideActivity and VisitorInfoActivity. One long test also connects the scale and
 * follows the flow through to WorkMainActivity and the body data chart. setUp resets the Store,
 * starts the server, clears the "isguide" flag and deletes stored visitors, upgrade rows and
 * health certificates, so each test sets up its own starting state. nextScreen moves the main
 * looper forward in 100 ms steps until the screen has started another one, and follow uses the
 * system's lifecycle order to bring up that next screen from its intent. Assertions compare the
 * client's database and STSession with what the Store served.
 */
package com.briririo.justfit.client.business.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.briririo.baselib.client.common.dialog.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briririo.baselib.client.common.widget.WheelView;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.Fixture;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bodyweight.activity.StartExperienceActivity;
import com.briririo.justfit.client.business.bodyweight.curvechart.BodyDataChartActivity;
import com.briririo.justfit.client.business.connmanager.ConnManagerActivity;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbHealthCert;
import com.briririo.justfit.client.business.entities.TbUpgrade;
import com.briririo.justfit.client.business.entities.TbVictor;
import com.briririo.justfit.client.business.login.LoginActivity;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;
import com.briririo.justfit.client.common.SharePreUtil;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import scale.StandInScale;
import server.HealthServer;
import server.Store;

/** The start: STApplication, Splash's request chain, the guide and the visitor profile. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @Before
    public void setUp() throws Exception {
        Store.get().reset();
        HealthServer.start();
        // With the flag false the splash screen opens the guide. Tests that skip the guide set it
        // to true.
        SharePreUtil.getInstance().putBoolean("isguide", false);
        STApplication.getDbUtils().deleteAll(TbVictor.class);
        STApplication.getDbUtils().deleteAll(TbUpgrade.class);
        STApplication.getDbUtils().deleteAll(TbHealthCert.class);
    }

    @After
    public void tearDown() {
        HealthServer.stop();
    }

    /** Runs the main looper while the requests go out, until the activity starts the next one. */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        // At most 200 rounds of 100 ms looper time plus a 20 ms real sleep. peek leaves the intent
        // in place, and the get below takes it.
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no next screen", next);
        return next;
    }

    /**
     * Brings up the screen the running one opened as the system does: the old one pauses, the new
     * one comes up, the old one stops (and is destroyed when it finished).
     */
    private static <T extends Activity> ActivityController<T> follow(ActivityController<?> from, Class<T> screen)
            throws InterruptedException {
        Intent next = nextScreen(from.get());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The old screen pauses before the new one is built and stops after it. Only a finishing
        // screen is destroyed, such as the splash screen, which finishes once it has started the
        // guide.
        from.pause();
        ActivityController<T> to = Robolectric.buildActivity(screen, next).setup();
        from.stop();
        if (from.get().isFinishing()) {
            from.destroy();
        }
        return to;
    }

    @Test
    public void applicationBindsTheServiceAndSplashOpensTheGuide() throws Exception {
        // The application Robolectric creates is the app's own STApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof STApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(GuideActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The service and its Bluetooth LE manager must exist once the splash screen has run.
        assertNotNull(STApplication.getmService());
        assertNotNull(STApplication.getmService().getmBtLeManager());
    }

    @Test
    public void splashStoresWhatTheServerSentThenOpensVisitorInfo() throws Exception {
        SharePreUtil.getInstance().putBoolean("isguide", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(VisitorInfoActivity.class.getName(), nextScreen(splash).getComponent().getClassName());

        // The splash screen saved the upgrade row of type "3" with the version code and URL that
        // Store.upgrade("3") holds.
        TbUpgrade upgrade = STApplication.getDbUtils().findFirst(TbUpgrade.class);
        assertEquals("3", upgrade.getType());
        assertEquals(Store.get().upgrade("3").get("versioncode"), upgrade.getVersioncode());
        assertEquals(Store.get().upgrade("3").get("upgradeurl"), upgrade.getUpgradeurl());
        assertEquals(Store.get().healthCerts().size(),
                STApplication.getDbUtils().findAll(Selector.from(TbHealthCert.class)).size());
        // Counts the Store menu entries with groupid "1". STSession's menu dictionary, keyed by
        // group id, must hold the same number under "1".
        int inGroupOne = 0;
        for (java.util.Map<String, String> item : Store.get().menu()) {
            inGroupOne += "1".equals(item.get("groupid")) ? 1 : 0;
        }
        assertEquals(inGroupOne, STSession.getMenuDict().get("1").size());
    }

    @Test
    public void splashLeadsOnWithoutAServerAndGoesToWorkMainForAKnownVisitor() throws Exception {
        // With the server stopped, the splash screen's requests can't succeed, yet with the guide
        // seen and a visitor saved it still goes on to WorkMainActivity and stores no upgrade row.
        HealthServer.stop();
        TbVictor victor = new TbVictor();
        victor.setVtid("guest123456");
        victor.setBirthday("1990-01-01");
        STApplication.getDbUtils().save(victor);
        SharePreUtil.getInstance().putBoolean("isguide", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(WorkMainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertNull(STApplication.getDbUtils().findFirst(TbUpgrade.class));
    }

    @Test
    public void guideSecondPageButtonMarksTheGuideAndOpensVisitorInfo() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(1);
        // After moving to page index 1, the second dot is checked and the title shows
        // guide_text_title1.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.RadioGroup dots = (android.widget.RadioGroup) guide.findViewById(R.id.rg_guide_dotgroup);
        assertFalse(((RadioButton) dots.getChildAt(0)).isChecked());
        assertTrue(((RadioButton) dots.getChildAt(1)).isChecked());
        assertEquals(guide.getString(R.string.guide_text_title1),
                ((TextView) guide.findViewById(R.id.tv_launch_text1)).getText().toString());

        // The start button sets "isguide" to true, opens VisitorInfoActivity and finishes the
        // guide.
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertTrue(SharePreUtil.getInstance().getBoolean("isguide"));
        assertEquals(VisitorInfoActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void visitorProfileRefusesFutureAndEmptyBirthdaysAndSavesTheVisitor() throws Exception {
        VisitorInfoActivity visitor = Robolectric.buildActivity(VisitorInfoActivity.class).setup().get();
        TextView birthday = (TextView) visitor.findViewById(R.id.tv_visitorinfo_birthday);

        visitor.findViewById(R.id.ll_visitorinfo_birthday).performClick();
        Dialog dateDialog = ShadowDialog.getLatestDialog();
        WheelView year = (WheelView) dateDialog.findViewById(R.id.wv_datewheel_year);
        // The year wheel's index counts years from 1900, so this picks next year. OK is refused
        // with a toast, and the field keeps 1990-01-01.
        year.setCurrentItem(Calendar.getInstance().get(Calendar.YEAR) + 1 - 1900);
        dateDialog.findViewById(R.id.btn_datewheel_ok).performClick();
        assertEquals(visitor.getString(R.string.modify_userinfo_date_more_than_today), ShadowToast.getTextOfLatestToast());
        assertEquals("1990-01-01", birthday.getText().toString());

        // With the birthday empty, saving shows the birthday-null toast and stores no visitor.
        birthday.setText("");
        visitor.findViewById(R.id.tv_title_righttext).performClick();
        assertEquals(visitor.getString(R.string.modify_userinfo_birthday_null), ShadowToast.getTextOfLatestToast());
        assertNull(STApplication.getDbUtils().findFirst(TbVictor.class));

        visitor.findViewById(R.id.ll_visitorinfo_birthday).performClick();
        dateDialog = ShadowDialog.getLatestDialog();
        ((WheelView) dateDialog.findViewById(R.id.wv_datewheel_year)).setCurrentItem(1985 - 1900);
        ((WheelView) dateDialog.findViewById(R.id.wv_datewheel_month)).setCurrentItem(5);
        ((WheelView) dateDialog.findViewById(R.id.wv_datewheel_day)).setCurrentItem(14);
        // The wheels above select 1985 (index 85), month index 5 and day index 14, which show as
        // 1985-06-15. So the month and day indexes count from zero.
        dateDialog.findViewById(R.id.btn_datewheel_ok).performClick();
        assertEquals("1985-06-15", birthday.getText().toString());
        ((TextView) visitor.findViewById(R.id.et_visitorinfo_height)).setText("181");
        visitor.findViewById(R.id.tv_title_righttext).performClick();

        TbVictor saved = STApplication.getDbUtils().findFirst(TbVictor.class);
        // The saved id is "guest" followed by six digits. The gender, never touched here, is
        // stored as "0", and STSession now holds this visitor.
        assertTrue(saved.getVtid(), saved.getVtid().matches("guest\\d{6}"));
        assertEquals("1985-06-15", saved.getBirthday());
        assertEquals("181", saved.getVtheight());
        assertEquals("0", saved.getVtgender());
        assertEquals(saved.getVtid(), STSession.getVictor().getVtid());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the dialog shown after saving opens ConnManagerActivity.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnManagerActivity.class.getName(),
                shadowOf(visitor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void firstStartConnectsTheScaleAndTheVisitorsReadingsAreKeptAndShown() throws Exception {
        Fixture.start();
        STApplication.getDbUtils().deleteAll(TbVictor.class);
        STApplication.getDbUtils().deleteAll(TbHealthCert.class);
        // Splash, guide, profile, connection, welcome and main screen are each reached with
        // follow, so every earlier screen pauses, stops and, if finishing, is destroyed, as it
        // would on a device.
        ActivityController<GuideActivity> guide = follow(Robolectric.buildActivity(SplashActivity.class).setup(),
                GuideActivity.class);
        guide.get().findViewById(R.id.btn_guide_start).performClick();
        ActivityController<VisitorInfoActivity> profile = follow(guide, VisitorInfoActivity.class);
        VisitorInfoActivity lena = profile.get();
        ((TextView) lena.findViewById(R.id.tv_visitorinfo_gender)).setText(R.string.sex_adult_female);
        ((TextView) lena.findViewById(R.id.tv_visitorinfo_birthday)).setText("1988-03-02");
        ((TextView) lena.findViewById(R.id.et_visitorinfo_height)).setText("166");
        ((TextView) lena.findViewById(R.id.et_visitorinfo_weight)).setText("60");
        lena.findViewById(R.id.tv_title_righttext).performClick();
        Fixture.confirm(lena.getString(R.string.input_monitored_change_ok_tips));
        ActivityController<ConnManagerActivity> conn = follow(profile, ConnManagerActivity.class);
        Fixture.settle();
        // The connection screen's right title button is pressed, and the wait runs until that
        // screen has started the next one.
        conn.get().findViewById(R.id.btn_title_right).performClick();
        Fixture.settleUntil(() -> shadowOf(conn.get()).peekNextStartedActivity() != null);
        ActivityController<StartExperienceActivity> welcome = follow(conn, StartExperienceActivity.class);
        welcome.get().findViewById(R.id.bt_bweight_startexperience).performClick();
        ActivityController<WorkMainActivity> front = follow(welcome, WorkMainActivity.class);
        WorkMainActivity main = front.get();
        Fixture.settle();

        String vtid = STSession.getVictor().getVtid();
        StandInScale.measure(0, 63.7);
        Fixture.settleUntil(() -> StandInScale.written().contains("5b0003b30100b7005d"));
        // Keeps the two readings more than a second apart.
        Thread.sleep(1100);
        StandInScale.measure(0, 63.1);
        // The measure-time label is longer than its template with an empty time once a real time
        // has been filled in.
        Fixture.settleUntil(() -> main.getString(R.string.body_workmain_user_measure, "").length()
                < ((TextView) main.findViewById(R.id.tv_bweight_user_measuretime)).getText().length());
        // A visitor's readings are stored with the visitor id as both fmid and accountid. Sorted
        // by time with the newest first, so the later 63.1 comes at index 0.
        List<TbBodyMeasrue> kept = STApplication.getDbUtils().findAll(Selector.from(TbBodyMeasrue.class)
                .where(WhereBuilder.b("fmid", "=", vtid).and("accountid", "=", vtid)).orderBy("time", true));
        assertEquals(2, kept.size());
        assertEquals(63.1f, kept.get(0).getWeight(), 0.01f);
        // computed from Lena's profile: a woman of her age and height
        assertEquals(1, kept.get(0).getGender());
        assertEquals(166, kept.get(0).getHeight());
        // drawnTexts collects the text drawn by the circle value view, which must include the
        // newest weight.
        assertTrue(Fixture.drawnTexts(main.findViewById(R.id.mv_bweight_circlemenu_mesuareValueView)).contains("63.1"));
        assertEquals(main.getString(R.string.body_workmain_user_measure, kept.get(0).getTime()),
                ((TextView) main.findViewById(R.id.tv_bweight_user_measuretime)).getText().toString());

        // her grade: normal BMI, above a woman's fat threshold
        assertEquals("Normal weight, too much fat",
                ((TextView) main.findViewById(R.id.tv_bweight_bottom_healthstate)).getText().toString());

        // her day list (the main screen offers a visitor the login first)
        front.pause().stop();
        // The chart screen is built directly from its class, after the main screen has been paused
        // and stopped.
        BodyDataChartActivity chart = Robolectric.buildActivity(BodyDataChartActivity.class).setup().get();
        chart.findViewById(R.id.rb_bodytitle_list).performClick();
        // The one-element array lets the lambda store the list it finds, since a lambda can only
        // capture locals that are effectively final.
        ListView[] days = new ListView[1];
        Fixture.settleUntil(() -> (days[0] = chart.findViewById(R.id.lv_bweight_bodydata_listnew)) != null
                && days[0].getAdapter() != null && days[0].getAdapter().getCount() == 2);
        // The day list shows the newest reading first: 63.1, then 63.7.
        assertEquals(63.1f, ((TbBodyMeasrue) days[0].getAdapter().getItem(0)).getWeight(), 0.01f);
        assertEquals(63.7f, ((TbBodyMeasrue) days[0].getAdapter().getItem(1)).getWeight(), 0.01f);
    }

    @Test
    public void goLoginSavesTheVisitorAndOpensLogin() throws Exception {
        VisitorInfoActivity visitor = Robolectric.buildActivity(VisitorInfoActivity.class).setup().get();
        // Going to login from the profile screen still saves a visitor row before LoginActivity is
        // opened.
        visitor.findViewById(R.id.ll_visitorinfo_gologin).performClick();
        assertNotNull(STApplication.getDbUtils().findFirst(TbVictor.class));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(visitor).getNextStartedActivity().getComponent().getClassName());
    }
}
