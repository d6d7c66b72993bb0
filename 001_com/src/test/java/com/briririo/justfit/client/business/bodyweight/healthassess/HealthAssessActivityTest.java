/*
 * Robolectric tests that put a logged-in family member and one stored weighing into the database,
 * open the main screen, touch its bottom bar and build the health assessment from the intent that
 * touch starts. Each test then reads the assessment's text views: an adult's rated rows and
 * standard count, a child's grade by gender, or a pregnant member's week, days left and weight
 * gain. Tests also check that the title's up button, the back key or a downward swipe finishes the
 * screen, and that sharing works. Tests that change the default locale or time zone restore it in
 * a finally block, so later tests keep the defaults.
 */
package com.briririo.justfit.client.business.bodyweight.healthassess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.FileUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.Fixture;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;
import com.briririo.justfit.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXApi;
import com.tencent.mm.sdk.openapi.WXImageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.zone.ZoneOffsetTransition;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The health assessment as the main screen's bottom bar opens it, for each kind of member. */
@RunWith(RobolectricTestRunner.class)
@Config(application = STApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pictures, as the start program draws them
public class HealthAssessActivityTest {

    /**
     * Both are set by openFromMain: main is the screen whose bar starts the assessment, and health
     * is the assessment built from that intent.
     */
    private WorkMainActivity main;
    private HealthAssessActivity health;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of the member each test logs in and the weighing it
        // stores.
        Fixture.start();
    }

    /**
     * Saves one weighing for the member with the given age, height, weight, fat and BMI. Gender is
     * copied from the member's fmgender, which must be a number string such as "0" or "4", or
     * parseInt throws. Bone, moisture, muscle, visceral fat and calories are the same fixed values
     * in every test.
     */
    private static void stored(TbFamilys member, int age, int height, float weight, float fat, float bmi)
            throws Exception {
        TbBodyMeasrue m = new TbBodyMeasrue();
        m.setAccountid(member.getAccountid());
        m.setFmid(member.getFmid());
        // No test compares this time, so any fixed value does.
        m.setTime("2026-12-01 07:30:00");
        m.setGender(Integer.parseInt(member.getFmgender()));
        m.setAge(age);
        m.setHeight(height);
        m.setWeight(weight);
        m.setFat(fat);
        m.setBmi(bmi);
        m.setBone(3.2f);
        m.setMoisture(55.1f);
        m.setMuscle(32.0f);
        m.setVisFat(8);
        m.setCal(1650);
        STApplication.getDbUtils().save(m);
    }

    /** Opens the main screen and touches its bottom bar. */
    private void openFromMain() throws Exception {
        main = Robolectric.buildActivity(WorkMainActivity.class).setup().get();
        // Lets the main screen's pending work run before the bar's visibility is checked and the
        // bar is touched.
        Fixture.settle();
        View bar = main.findViewById(R.id.ll_bodymain_bottom);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // A down and an up at (10, 10), 50 ms apart and sharing the down time t, form a tap.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Under Robolectric the tap only records the started intent. The assessment is then built
        // from that same intent, so any extras the main screen put on it reach the screen under
        // test.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(HealthAssessActivity.class.getName(), open.getComponent().getClassName());
        health = Robolectric.buildActivity(HealthAssessActivity.class, open).setup().get();
    }

    /**
     * Reads a TextView of the assessment as a String, so health must already be set by
     * openFromMain.
     */
    private String text(int id) {
        return ((TextView) health.findViewById(id)).getText().toString();
    }

    @Test
    public void adultGetsEightRatedRowsTheStandardCountTheTextAndCanShareAndClose() throws Exception {
        // Gender "0" with a 1990 birthday, stored as age 36, 175 cm, 70.5 kg, 20.3 % fat and BMI
        // 23.0.
        TbFamilys tom = Fixture.loggedIn("Tom", "0", "1990-05-01", "175", "70");
        stored(tom, 36, 175, 70.5f, 20.3f, 23.0f);
        openFromMain();

        assertEquals("Normal weight, too much fat", text(R.id.tv_body_healthassess_common_top_measure_result));
        assertTrue(text(R.id.tv_bweight_healthassess_suggest).startsWith("Your weight is normal"));
        LinearLayout rows = (LinearLayout) health.findViewById(R.id.ll_bweight_healthassess_item);
        // An adult gets eight rows. Each row's state must be non-empty, and rows whose state
        // equals the standard string are counted.
        assertEquals(8, rows.getChildCount());
        int standard = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            String state = ((TextView) rows.getChildAt(i).findViewById(R.id.tv_bweight_healthassess_item_state))
                    .getText().toString();
            assertTrue(!state.isEmpty());
            standard += health.getString(R.string.body_healthassess_standard).equals(state) ? 1 : 0;
        }
        assertTrue(standard >= 3); // weight, visceral fat, BMI
        // The right value shows the standard count and the left value shows the rest, both through
        // the same format. With 3 standard rows, for example, the right shows 3 and the left shows
        // 8 - 3 = 5.
        assertEquals(health.getString(R.string.body_healthassess_common_normal_format, "" + standard),
                text(R.id.tv_body_healthassess_common_top_right_value));
        assertEquals(health.getString(R.string.body_healthassess_common_normal_format, "" + (8 - standard)),
                text(R.id.tv_body_healthassess_common_top_left_value));

        health.findViewById(R.id.iv_bweight_healthassess_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // WeChat friend gets the screenshot's picture, and its answer is shown
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_choose_share_item)).performItemClick(null, 1, 0);
        // Position 1 of the share grid is the friend item. WXApi.lastReq holds the request that
        // the share sent, and its scene must be 0.
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXApi.lastReq;
        assertEquals(0, req.scene);
        // Both the saved screenshot and the message's image bytes must be non-empty, so an empty
        // capture fails here.
        assertTrue(new File(FileUtil.SCREEN_SHOT + "HealthAssess.jpg").length() > 0);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        // The reply arrives as an intent started on the application. Building WXEntryActivity from
        // it must show the success toast.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        assertEquals(health.getString(R.string.off_errcode_success), ShadowToast.getTextOfLatestToast());
        // The title's up button must finish the screen.
        health.findViewById(R.id.tv_bweight_healthassess_up).performClick();
        assertTrue(health.isFinishing());
    }

    @Test
    public void boyIsGradedByTheBoysBmiTableAndBackCloses() throws Exception {
        TbFamilys leo = Fixture.loggedIn("Leo", "4", "2016-06-01", "140", "39.6");
        // BMI 20.2 at 10: overweight for a boy (normal below 20.1), normal for a girl (below 20.3)
        stored(leo, 10, 140, 39.6f, 0, 20.2f);
        openFromMain();

        // A child's left value shows the age ("10") instead of a count, and the screen shows two
        // rows plus the child suggestion.
        assertEquals("Overweight", text(R.id.tv_body_healthassess_common_top_measure_result));
        assertEquals(health.getString(R.string.body_healthassess_common_child_age_format, "10"),
                text(R.id.tv_body_healthassess_common_top_left_value));
        assertEquals(2, ((LinearLayout) health.findViewById(R.id.ll_bweight_healthassess_item)).getChildCount());
        assertEquals(View.VISIBLE, health.findViewById(R.id.tv_bweight_healthassess_child_suggest).getVisibility());

        // The back key goes straight to onKeyDown rather than through the window, so only the
        // screen's own key handling is exercised.
        health.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(health.isFinishing());
    }

    @Test
    public void boyIsGradedAlsoWhereTheDecimalSeparatorIsAComma() throws Exception {
        Locale locale = Locale.getDefault();
        // In this locale decimals are written with a comma, as in 20,2. The child must still be
        // graded Overweight, so the grading must not depend on the default locale's number format.
        Locale.setDefault(Locale.GERMANY);
        try {
            TbFamilys leo = Fixture.loggedIn("Leo", "4", "2016-06-01", "140", "39.6");
            stored(leo, 10, 140, 39.6f, 0, 20.2f);
            openFromMain();

            assertEquals("Overweight", text(R.id.tv_body_healthassess_common_top_measure_result));
        } finally {
            // Restored even when an assertion fails, because the default locale is shared by every
            // later test in the JVM.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void pregnantMemberSeesWeeksDaysGainAndTheBabysSizeAndASwipeDownCloses() throws Exception {
        // Due 100 days of milliseconds from now, formatted in the default zone. The days-left
        // value checked below is 101, one more than the difference, so the due day itself is
        // counted.
        String due = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 100L * 86400000L));
        TbFamilys mia = Fixture.loggedIn("Mia", "6", "1992-03-04", "165", "55");
        mia.setFmexpdate(due);
        mia.setFmpreweight("55");
        // The setters alone change only the object in memory. This update writes just the two
        // named columns of the row with this fmid.
        STApplication.getDbUtils().update(mia, com.briririo.justfit.client.common.db.sqlite.WhereBuilder.b("fmid", "=", mia.getFmid()), "fmexpdate", "fmpreweight");
        // A weight of 62.0 kg against the pre-pregnancy 55 kg gives the 7.0 kg gain checked below.
        stored(mia, 34, 165, 62.0f, 0, 22.8f);
        openFromMain();

        // 100 days to go: week 25, the baby weighs 835 g
        assertEquals("7.0kg", text(R.id.tv_body_healthassess_common_top_measure_result).replace(" ", ""));
        // The left value only has to begin with the week text; anything may follow it.
        assertTrue(text(R.id.tv_body_healthassess_common_top_left_value).startsWith(
                health.getString(R.string.body_pregnantmodel_date_week, "25")));
        assertEquals(health.getString(R.string.body_healthassess_pregnant_differ_day, "101"),
                text(R.id.tv_body_healthassess_common_top_right_value));
        // The text itself is the failure message. An 835 g fetus must appear as containing "0.8".
        assertTrue(text(R.id.tv_bweight_healthassess_pregnant_Fetus_weight), text(
                R.id.tv_bweight_healthassess_pregnant_Fetus_weight).contains("0.8"));
        assertEquals(View.VISIBLE, health.findViewById(R.id.ll_bweight_healthassess_creaseweight).getVisibility());

        View content = health.findViewById(R.id.ll_bweight_healthassess);
        long t = SystemClock.uptimeMillis();
        // A drag at the same x from y 40 to y 160 over 80 ms is the downward swipe that must
        // finish the screen.
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 40, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 100, 160, 0));
        assertTrue(health.isFinishing());
    }

    @Test
    public void daysToTheDueDateCountTheDayOfTheSpringClockChange() throws Exception {
        // where the clocks go forward soonest (Berlin in March, Sydney in October); due the day after
        LocalDate due = null;
        String zone = null;
        // For each zone, steps through offset transitions from now until one is a gap, where the
        // clocks move forward, and takes the day after it. The zone whose day comes first wins, so
        // the test always runs over the next spring change in either hemisphere.
        for (String z : new String[] {"Europe/Berlin", "Australia/Sydney"}) {
            ZoneOffsetTransition t = ZoneId.of(z).getRules().nextTransition(Instant.now());
            // Fall-back transitions are overlaps, not gaps, so they are stepped over.
            while (!t.isGap()) {
                t = ZoneId.of(z).getRules().nextTransition(t.getInstant());
            }
            LocalDate day = t.getDateTimeAfter().toLocalDate().plusDays(1);
            if (due == null || day.isBefore(due)) {
                due = day;
                zone = z;
            }
        }
        TimeZone before = TimeZone.getDefault();
        // The default zone is switched so the screen's date math spans the short day. It is
        // restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        try {
            TbFamilys mia = Fixture.loggedIn("Mia", "6", "1992-03-04", "165", "55");
            mia.setFmexpdate(due.toString());
            mia.setFmpreweight("55");
            STApplication.getDbUtils().update(mia, com.briririo.justfit.client.common.db.sqlite.WhereBuilder.b("fmid", "=", mia.getFmid()), "fmexpdate", "fmpreweight");
            stored(mia, 34, 165, 62.0f, 0, 22.8f);
            openFromMain();

            // The expected value counts calendar days from today, as DateUtil reports it, to the
            // due day, plus one as in the 100-day test. A count made by dividing elapsed
            // milliseconds by a full day could fall one short across the 23-hour day.
            long days = ChronoUnit.DAYS.between(LocalDate.parse(DateUtil.getCurrentDate()), due) + 1;
            assertEquals(health.getString(R.string.body_healthassess_pregnant_differ_day, "" + days),
                    text(R.id.tv_body_healthassess_common_top_right_value));
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void pregnantMemberPastHerDueDateIsInWeekForty() throws Exception {
        // Due three days ago, so the week must stay at 40 rather than pass it. The gain is 68.0 -
        // 55 = 13.0 kg.
        String due = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 3L * 86400000L));
        TbFamilys mia = Fixture.loggedIn("Mia", "6", "1992-03-04", "165", "55");
        mia.setFmexpdate(due);
        mia.setFmpreweight("55");
        STApplication.getDbUtils().update(mia, com.briririo.justfit.client.common.db.sqlite.WhereBuilder.b("fmid", "=", mia.getFmid()), "fmexpdate", "fmpreweight");
        stored(mia, 34, 165, 68.0f, 0, 25.0f);
        openFromMain();

        assertTrue(text(R.id.tv_body_healthassess_common_top_left_value).startsWith(
                health.getString(R.string.body_pregnantmodel_date_week, "40")));
        assertEquals("13.0kg", text(R.id.tv_body_healthassess_common_top_measure_result).replace(" ", ""));
    }
}
