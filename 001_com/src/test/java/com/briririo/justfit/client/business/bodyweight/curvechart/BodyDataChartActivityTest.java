/*
 * Checks BodyDataChartActivity's week curve and day list, and WorkMainActivity's download of
 * records, against the Store-backed server or the local visitor rows. Every test starts from
 * Fixture.start, which clears the tables and preferences and saves the visitor guest000001.
 * Logged-in tests then add an account, a member and server body records through
 * loginWithRecordsToday and body. Results arrive after background work, so each check waits in
 * waitFor, which idles the main looper until the condition holds. The chart's data is read by
 * reflection from the GraphicalView's dataset field.
 */
package com.briririo.justfit.client.business.bodyweight.curvechart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briririo.baselib.framework.util.SysSharePres;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.Fixture;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bodyweight.briefreport.CalendarViewDialog;
import com.briririo.justfit.client.business.bodyweight.briefreport.CustomDate;
import com.briririo.justfit.client.business.bodyweight.curvechart.frag.ListFragNew;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.myachartengine.GraphicalView;
import org.myachartengine.model.XYMultipleSeriesDataset;
import org.myachartengine.model.XYSeries;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import server.Store;

/**
 * Body data screen: the curve tab and the day list, logged in against stubs/server or as a visitor;
 * the main screen's pull of a member's records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = STApplication.class)
public class BodyDataChartActivityTest {

    /**
     * Uses the default time zone, so records stamped with it fall on the same current day the
     * activity shows.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /** x of today on the week chart: Monday is 0 */
    private final int todayX = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;

    @Before
    public void setUp() throws Exception {
        Fixture.start();
    }

    /** An account with one adult member and two of today's records on the server. */
    private TbFamilys loginWithRecordsToday() throws Exception {
        // An adult member (gender "1") saved locally and made the session's current member, so the
        // screens load this member's data.
        TbFamilys f = Fixture.loggedIn("Ann", "1", "1990-05-01", "165", "60");
        STSession.setTbFamily(f);
        // Two readings an hour apart on the same day, so the curve gets one averaged point and the
        // list gets two rows.
        body(f.getAccountid(), f.getFmid(), today + " 08:00:00", "70", "20");
        body(f.getAccountid(), f.getFmid(), today + " 09:00:00", "71", "22");
        return f;
    }

    /**
     * Fills every index a server record carries. Only the ids, time, weight and fat vary between
     * calls; bmi, visceral fat, moisture, bone, calories and muscle are fixed.
     */
    private static void body(String accountid, String fmid, String time, String weight, String fat) {
        Store.Body b = new Store.Body();
        b.accountid = accountid;
        b.fmid = fmid;
        b.ctime = time;
        b.weight = weight;
        b.fat = fat;
        b.bmi = "25.9";
        b.visfat = "8";
        b.moisture = "55";
        b.bone = "2.5";
        b.cal = "1400";
        b.muscle = "30";
        Store.get().addBody(b);
    }

    /**
     * Idles before each check so posted results land. After 20 seconds it throws AssertionError
     * instead of returning, so a missing result fails at the wait itself.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static android.widget.ListAdapter dayList(BodyDataChartActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.lv_bweight_bodydata_listnew);
        // Returns null while the list view is absent, so the wait condition can be checked before
        // the list tab exists.
        return list == null ? null : list.getAdapter();
    }

    private static XYMultipleSeriesDataset chartOf(BodyDataChartActivity activity) throws Exception {
        LinearLayout chart = (LinearLayout) activity.findViewById(R.id.ll_bodydata_chart);
        // The dataset is a private field, read by reflection from the chart layout's first child,
        // which must be a GraphicalView.
        Field f = GraphicalView.class.getDeclaredField("dataset");
        f.setAccessible(true);
        return (XYMultipleSeriesDataset) f.get(chart.getChildAt(0));
    }

    private static boolean hasChart(BodyDataChartActivity activity) {
        LinearLayout chart = (LinearLayout) activity.findViewById(R.id.ll_bodydata_chart);
        // Exactly one visible child means a chart with data is shown. The previous-week case
        // expects the layout to be GONE instead.
        return chart.getChildCount() == 1 && chart.getVisibility() == View.VISIBLE;
    }

    @Test
    public void curveShowsTheServersDayAveragesOfTheWeek() throws Exception {
        loginWithRecordsToday();
        final BodyDataChartActivity activity = Robolectric.buildActivity(BodyDataChartActivity.class).setup().get();
        waitFor(() -> hasChart(activity));

        XYMultipleSeriesDataset data = chartOf(activity);
        XYSeries weight = data.getSeriesAt(0);
        XYSeries fat = data.getSeriesAt(1);
        assertEquals(1, weight.getItemCount());
        // todayX maps Calendar days so that Monday (2) gives (2+5)%7 = 0 and Sunday (1) gives 6.
        // The single point sits at today's x. Its weight is the day average (70+71)/2 = 70.5 and
        // its fat is (20+22)/2 = 21.
        assertEquals(todayX, weight.getX(0), 0);
        assertEquals(70.5, weight.getY(0), 0.001);
        assertEquals(21.0, fat.getY(0), 0.001);

        // previous week: nothing on the server, the chart goes away
        activity.findViewById(R.id.ib_bweight_bodydata_cure_datepre).performClick();
        // An empty week hides the chart layout rather than drawing an empty series.
        waitFor(() -> activity.findViewById(R.id.ll_bodydata_chart).getVisibility() == View.GONE);
    }

    @Test
    public void visitorCurveAveragesTheLocalRecords() throws Exception {
        // Visitor rows use guest000001 for both the account and member ids, matching the visitor
        // Fixture.start saved. No login is made, so only local rows can feed the curve.
        for (String[] r : new String[][] {{" 07:00:00", "60", "18"}, {" 20:00:00", "61", "19"}}) {
            TbBodyMeasrue m = new TbBodyMeasrue();
            m.setAccountid("guest000001");
            m.setFmid("guest000001");
            m.setTime(today + r[0]);
            m.setWeight(Float.parseFloat(r[1]));
            m.setFat(Float.parseFloat(r[2]));
            STApplication.getDbUtils().save(m);
        }
        final BodyDataChartActivity activity = Robolectric.buildActivity(BodyDataChartActivity.class).setup().get();
        waitFor(() -> hasChart(activity));

        XYSeries weight = chartOf(activity).getSeriesAt(0);
        assertEquals(todayX, weight.getX(0), 0);
        // (60+61)/2 = 60.5 for weight and (18+19)/2 = 18.5 for fat, averaged from the two local
        // rows.
        assertEquals(60.5, weight.getY(0), 0.001);
        assertEquals(18.5, chartOf(activity).getSeriesAt(1).getY(0), 0.001);
    }

    @Test
    public void listShowsTheDaysRecordsAndExpandsOne() throws Exception {
        loginWithRecordsToday();
        final BodyDataChartActivity activity = Robolectric.buildActivity(BodyDataChartActivity.class).setup().get();
        waitFor(() -> hasChart(activity));

        // Switching to the list tab loads today's records, and the wait is for both rows.
        activity.findViewById(R.id.rb_bodytitle_list).performClick();
        waitFor(() -> dayList(activity) != null && dayList(activity).getCount() == 2);
        final ListView list = (ListView) activity.findViewById(R.id.lv_bweight_bodydata_listnew);
        // saved locally, newest first
        assertEquals(2, STApplication.getDbUtils().findAll(Selector.from(TbBodyMeasrue.class)).size());
        // Row 0 is the 09:00 record with weight 71, the newer of the two.
        assertEquals(71f, ((TbBodyMeasrue) list.getAdapter().getItem(0)).getWeight(), 0);

        // Builds row 0 outside the list with getView, then expands it with its slide-down control.
        // The collapsible part must hold eight index views and become visible.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("09:00", ((TextView) row.findViewById(R.id.tv_bweight_bodydata_list_time)).getText().toString());
        row.findViewById(R.id.ll_bweight_bodydata_list_slide_dowm).performClick();
        LinearLayout indices = (LinearLayout) row.findViewById(R.id.colll_bweight_item_collapsable);
        assertEquals(8, indices.getChildCount());
        assertEquals(View.VISIBLE, indices.getVisibility());
    }

    @Test
    public void calendarPicksAnotherDay() throws Exception {
        TbFamilys ann = loginWithRecordsToday();
        // A third record on an earlier day, so picking that day must leave exactly one row.
        body(ann.getAccountid(), ann.getFmid(), "2020-03-02 07:30:00", "66", "19");
        final BodyDataChartActivity activity = Robolectric.buildActivity(BodyDataChartActivity.class).setup().get();
        // The list tab is opened without waiting for the chart, and today still shows two rows.
        activity.findViewById(R.id.rb_bodytitle_list).performClick();
        waitFor(() -> dayList(activity) != null && dayList(activity).getCount() == 2);
        final ListView list = (ListView) activity.findViewById(R.id.lv_bweight_bodydata_listnew);

        activity.findViewById(R.id.ll_bweight_bodydata_list_btnnew).performClick();
        ListFragNew frag = (ListFragNew) activity.getSupportFragmentManager().findFragmentByTag("ListFragNew");
        // Reads the calendar dialog through ListFragNew's static getter after the date button has
        // opened it.
        CalendarViewDialog calendar = ListFragNew.getCalendarDialog(frag);
        assertTrue(calendar.isShowing());
        calendar.clickDate(new CustomDate(2020, 3, 2));
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(66f, ((TbBodyMeasrue) list.getAdapter().getItem(0)).getWeight(), 0);
        // The header date is expected without zero padding on the month and day.
        assertEquals("2020/3/2", ((TextView) activity.findViewById(R.id.tv_bweight_bodydata_list_datenew)).getText().toString());
    }

    @Test
    public void mainScreenResumedAfterLoginPullsAndSavesTheMembersRecords() throws Exception {
        TbFamilys ann = loginWithRecordsToday();
        // Set before WorkMainActivity is built. The test then expects the screen to download the
        // member's two server records into the local table.
        SysSharePres.getInstance().putBoolean("key_home", true);
        final WorkMainActivity main = Robolectric.buildActivity(WorkMainActivity.class).setup().get();
        // Waits for both rows in TbBodyMeasrue. Fixture.settle then lets scale traffic and posted
        // work finish before the label is read.
        waitFor(() -> STApplication.getDbUtils().findAll(Selector.from(TbBodyMeasrue.class)).size() == 2);
        Fixture.settle();

        // With the true flag the newest record of the member comes first: the 09:00 one, with
        // weight 71 and fat 22.
        TbBodyMeasrue latest = STApplication.getDbUtils().findFirst(Selector.from(TbBodyMeasrue.class)
                .where(WhereBuilder.b("fmid", "=", ann.getFmid())).orderBy("time", true));
        assertEquals(71f, latest.getWeight(), 0);
        assertEquals(22f, latest.getFat(), 0);
        // The measure-time label shows that record's full timestamp through the format string.
        assertEquals(main.getString(R.string.body_workmain_user_measure, today + " 09:00:00"),
                ((TextView) main.findViewById(R.id.tv_bweight_user_measuretime)).getText().toString());
    }
}
