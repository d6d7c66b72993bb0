/*
 * Checks daily weighing reminders end to end: TbWeightRemind rows in the database, the alarms in
 * ShadowAlarmManager, and the list on WeightingRemindActivity. The helpers drive the screen. add()
 * goes through the time-wheel dialog, list() lays out the ListView so its rows exist, and stored()
 * reads the table back. The date-change test skips the screen entirely: it saves rows and
 * broadcasts ACTION_DATE_CHANGED, then waits for the receiver's work to show up as a scheduled
 * alarm.
 */
package com.briririo.justfit.client.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.briririo.baselib.client.common.dialog.AlertDialog;
import com.briririo.baselib.client.common.widget.WheelView;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.Fixture;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbVictor;
import com.briririo.justfit.client.business.entities.TbWeightRemind;
import com.briririo.justfit.client.common.db.sqlite.Selector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** Daily weighing reminders: the list screen and the receiver that re-arms them when the date changes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = STApplication.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class WeightingRemindActivityTest {

    /**
     * Set by open(). Both screen tests call it before using add() or list().
     */
    private WeightingRemindActivity screen;
    /**
     * Taken in setUp, so each test sees the alarms scheduled by this test's code.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        Fixture.start();
        // The session member is set to the first TbVictor in the database, and all reminders are
        // deleted, so the counts in each test start at zero.
        STSession.setVictor(STApplication.getDbUtils().findFirst(TbVictor.class));
        STApplication.getDbUtils().deleteAll(TbWeightRemind.class);
        alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private void open() {
        screen = Robolectric.buildActivity(WeightingRemindActivity.class).setup().get();
    }

    /**
     * Opens the wheel from the title's right button, sets the hour and minute wheels by index, and
     * confirms. Indexes 7 and 30 become the stored text "07:30". The looper is idled so that
     * saving and arming finish before the caller checks.
     */
    private void add(int hour, int minute) {
        screen.findViewById(R.id.btn_title_right).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wv_timewheel_hour)).setCurrentItem(hour);
        ((WheelView) wheel.findViewById(R.id.wv_timewheel_minute)).setCurrentItem(minute);
        wheel.findViewById(R.id.btn_timewheel_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<TbWeightRemind> stored() throws Exception {
        return STApplication.getDbUtils().findAll(Selector.from(TbWeightRemind.class));
    }

    /**
     * A ListView creates no child rows until it is measured and laid out. The fixed 480x800 frame
     * lets getChildAt(0) return the first row.
     */
    private ListView list() {
        ListView list = (ListView) screen.findViewById(R.id.lv_bweight_weigting_remind);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void addedReminderIsStoredAndArmedOnceAndToggling() throws Exception {
        open();
        add(7, 30);
        // Adding the same time again must not create a second row or a second alarm.
        add(7, 30);
        List<TbWeightRemind> reminders = stored();
        assertEquals(1, reminders.size());
        assertEquals("07:30", reminders.get(0).getRemindtime());
        // The reminder is stored under the guest member id that the fixture's session uses.
        assertEquals("guest000001", reminders.get(0).getFmid());
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm repeats once a day as an RTC_WAKEUP alarm, and its PendingIntent carries the
        // reminder action.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals("action_weighting_remind", shadowOf(alarm.operation).getSavedIntent().getAction());

        // the row's switch cancels the alarm, and arms it again
        android.view.View toggle = list().getChildAt(0).findViewById(R.id.uisb_setting_weighting_add);
        toggle.performClick();
        // idleFor runs tasks posted with up to one second of delay, because the switch's effect is
        // not applied at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, alarms.getScheduledAlarms().size());
        // After the first click isIsclose() reads false with no alarm, and after the second it
        // reads true with one alarm. So true goes with an armed reminder.
        assertEquals(false, stored().get(0).isIsclose());
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(true, stored().get(0).isIsclose());
    }

    @Test
    public void longPressDeletesTheReminder() throws Exception {
        open();
        add(21, 5);
        list().getChildAt(0).findViewById(R.id.tv_bweight_weighting_add_time).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, stored().size());
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(0, list().getCount());
    }

    @Test
    public void dateChangeMovesRemindersToTodayAndRearmsTheActiveOnes() throws Exception {
        // Both rows are dated seven days back at 06:45, so the receiver has to move them forward
        // to today.
        Calendar lastWeek = Calendar.getInstance();
        lastWeek.add(Calendar.DAY_OF_MONTH, -7);
        lastWeek.set(Calendar.HOUR_OF_DAY, 6);
        lastWeek.set(Calendar.MINUTE, 45);
        // One row has isclose set to true and the other to false. Each has its own request code,
        // so their PendingIntents would not collide.
        for (boolean active : new boolean[] {true, false}) {
            TbWeightRemind r = new TbWeightRemind();
            r.setAccountid("guest000001");
            r.setFmid("guest000001");
            r.setRemindtime("06:45");
            r.setIsclose(active);
            r.setRequsetcode(active ? 111111 : 222222);
            r.setMillsTime(lastWeek.getTimeInMillis());
            STApplication.getDbUtils().save(r);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // Polls up to 100 times, about two seconds in all, until the receiver's work has scheduled
        // an alarm.
        for (int i = 0; i < 100 && alarms.getScheduledAlarms().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The first alarm can appear before both rows are written back. The extra pause lets the
        // rest of that work finish before the rows are read.
        Thread.sleep(200);

        // Only the row with isclose true is armed again.
        assertEquals(1, alarms.getScheduledAlarms().size());
        long now = System.currentTimeMillis();
        for (TbWeightRemind r : stored()) {
            Calendar when = Calendar.getInstance();
            when.setTimeInMillis(r.getMillsTime());
            assertEquals(6, when.get(Calendar.HOUR_OF_DAY));
            assertEquals(45, when.get(Calendar.MINUTE));
            // Each row keeps 06:45 and now lies within one day of the current time on either side.
            assertTrue(r.getMillsTime() > now - AlarmManager.INTERVAL_DAY);
            assertTrue(r.getMillsTime() < now + AlarmManager.INTERVAL_DAY);
        }
        assertEquals(2, stored().size());
    }
}
