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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The main screen: dashboard, measurements from the scale, scale slots, reconnect, menu, back key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = STApplication.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class WorkMainActivityTest {

    private ActivityController<WorkMainActivity> controller;
    private WorkMainActivity main;

    @Before
    public void setUp() throws Exception {
        Fixture.start();
    }

    private void open() throws InterruptedException {
        controller = Robolectric.buildActivity(WorkMainActivity.class).setup();
        main = controller.get();
        Fixture.settle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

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

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void dashboardShowsTheMembersLatestMeasurementIndicesAndGrade() throws Exception {
        TbFamilys tom = Fixture.loggedIn("Tom", "0", "1990-05-01", "175", "70");
        stored(tom, "2026-11-30 07:30:00", 71.0f, 21.0f, 23.2f);
        stored(tom, "2026-12-01 07:30:00", 70.5f, 20.3f, 23.0f);
        open();

        assertEquals("Tom", text(R.id.tv_bweight_user_username));
        assertEquals(main.getString(R.string.body_workmain_user_measure, "2026-12-01 07:30:00"),
                text(R.id.tv_bweight_user_measuretime));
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
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                progress.getWidth(), progress.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        progress.draw(canvas);
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            if (main.getString(R.string.body_workmain_wahtinfo_bone).equals(shadowOf(canvas).getDrawnTextEvent(i).text)) {
                link = shadowOf(canvas).getDrawnTextEvent(i);
            }
        }
        tap(progress, link.x + 2, link.y - 22);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.scale-vendor.example:9080/HealthStewardServer/intro_bone.html",
                web.getStringExtra("commweb_url"));
    }
}
