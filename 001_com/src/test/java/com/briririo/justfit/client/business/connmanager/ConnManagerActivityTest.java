/*
 * Robolectric tests of the connection manager, driven by StandInScale and by the Store and
 * PushServer classes of the server package. setUp logs in one member and opens the manager with
 * the main screen's action. connect presses the title's plus and waits until the manager starts
 * the next screen. One test follows the scale from saving and registration, through the welcome
 * screen, to the main screen, where two pushed readings are kept and the newest time is shown. The
 * other closes the link, reconnects, deletes from the history and opens the scale settings.
 */
package com.briririo.justfit.client.business.connmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.Fixture;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bluetooth.BlueToothSettingActivity;
import com.briririo.justfit.client.business.bodyweight.activity.StartExperienceActivity;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.entities.TbLocalDevice;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;
import com.galvanix.cim.client.android.CIMServiceRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import scale.StandInScale;
import server.PushServer;
import server.Store;

/** The connection manager with the stand-in scale. */
@RunWith(RobolectricTestRunner.class)
@Config(application = STApplication.class)
public class ConnManagerActivityTest {

    /**
     * Kept so the first test can pause and stop the manager when the welcome screen takes over.
     */
    private ActivityController<ConnManagerActivity> controller;
    private ConnManagerActivity manager;
    private TbFamilys tom;

    @Before
    public void setUp() throws Exception {
        Fixture.start();
        tom = Fixture.loggedIn("Tom", "0", "1990-05-01", "175", "70");
        // The intent carries the main screen's action, as when the manager is opened from there.
        Intent fromMain = new Intent(WorkMainActivity.TAG_ACTION_WORKMAIN);
        controller = Robolectric.buildActivity(ConnManagerActivity.class, fromMain).setup();
        manager = controller.get();
        Fixture.settle();
    }

    @After
    public void tearDown() {
        // Stops the push runner after each test, so a runner started by one test does not carry
        // into the next.
        CIMServiceRunner.stop();
    }

    /** Runs the push service's commands, the scale and the main looper until done (at most 20 s). */
    private static void pushUntil(BooleanSupplier done) {
        // Loops until done is true or 20 seconds of wall time pass, running pending push commands
        // and settling the scale each round. It returns silently on timeout, so callers assert the
        // outcome afterwards, as the test does after waiting for two bodies.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
            CIMServiceRunner.runPending();
            StandInScale.settle();
        }
    }

    private String text(int id) {
        return ((TextView) manager.findViewById(id)).getText().toString();
    }

    /** "+" in the title: scan, connect the nearest scale, save and register it, welcome the user. */
    private void connect() throws Exception {
        manager.findViewById(R.id.btn_title_right).performClick();
        // peek leaves the started intent in place, so the test can take it afterwards.
        Fixture.settleUntil(() -> shadowOf(manager).peekNextStartedActivity() != null);
    }

    @Test
    public void plusConnectsTheNearestScaleWhichIsSavedRegisteredAndListed() throws Exception {
        // Before any connection, the no-history text is shown.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.tv_no_history_conn).getVisibility());
        connect();

        Intent welcomeIntent = shadowOf(manager).getNextStartedActivity();
        assertEquals(StartExperienceActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        List<TbLocalDevice> saved = STApplication.getDbUtils().findAll(Selector.from(TbLocalDevice.class));
        assertEquals(1, saved.size());
        assertEquals(StandInScale.MAC, saved.get(0).getDevAddress());
        // The saved device has type "0602" and belongs to the logged-in account.
        assertEquals("0602", saved.get(0).getDevType());
        assertEquals(tom.getAccountid(), saved.get(0).getAccountid());
        // The server must also list exactly one device for the account, under the scale's MAC.
        List<Store.Device> registered = Store.get().devices(tom.getAccountid());
        assertEquals(1, registered.size());
        assertEquals(StandInScale.MAC, registered.get(0).btmacuuid);

        assertEquals(View.VISIBLE, manager.findViewById(R.id.ll_btmessge_container).getVisibility());
        assertEquals(saved.get(0).getDevName(), text(R.id.tv_connmanager_connname));
        ListView history = (ListView) manager.findViewById(R.id.lv_comm_list);
        assertEquals(1, history.getCount());
        assertEquals(View.GONE, manager.findViewById(R.id.tv_no_history_conn).getVisibility());

        // the welcome screen's button leads to the main screen, which keeps, uploads and shows readings
        controller.pause();
        ActivityController<StartExperienceActivity> welcome =
                Robolectric.buildActivity(StartExperienceActivity.class, welcomeIntent).setup();
        controller.stop();
        welcome.get().findViewById(R.id.bt_bweight_startexperience).performClick();
        Intent start = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(WorkMainActivity.class.getName(), start.getComponent().getClassName());
        welcome.pause();
        WorkMainActivity main = Robolectric.buildActivity(WorkMainActivity.class, start).setup().get();
        welcome.stop().destroy();
        // Waits until PushServer has bound the account before the scale measures.
        pushUntil(() -> PushServer.isBound(tom.getAccountid()));
        StandInScale.measure(1, 70.6);
        pushUntil(() -> Store.get().bodies(tom.getFmid()).size() == 1);
        // Just over a second passes between the two readings, so ordering by time below can tell
        // them apart.
        Thread.sleep(1100);
        StandInScale.measure(1, 70.2);
        pushUntil(() -> Store.get().bodies(tom.getFmid()).size() == 2);
        assertEquals(2, Store.get().bodies(tom.getFmid()).size());
        // true sorts by time descending, so element 0 is the later 70.2 kg reading.
        List<TbBodyMeasrue> kept = STApplication.getDbUtils().findAll(Selector.from(TbBodyMeasrue.class)
                .where(WhereBuilder.b("fmid", "=", tom.getFmid())).orderBy("time", true));
        assertEquals(2, kept.size());
        assertEquals(70.2f, kept.get(0).getWeight(), 0.01f);
        // The main screen updates asynchronously. The wait ends when the measure-time text shows
        // the newest kept time, and the assertion after it fails if the wait ended without that
        // text.
        Fixture.settleUntil(() -> main.getString(R.string.body_workmain_user_measure, kept.get(0).getTime())
                .equals(((TextView) main.findViewById(R.id.tv_bweight_user_measuretime)).getText().toString()));
        assertEquals(main.getString(R.string.body_workmain_user_measure, kept.get(0).getTime()),
                ((TextView) main.findViewById(R.id.tv_bweight_user_measuretime)).getText().toString());
    }

    @Test
    public void closeDisconnectsHistoryItemsConnectAndDeleteAndTheLinkOpensScaleSettings() throws Exception {
        connect();
        // Removes the welcome intent from the queue, so the later check sees only the settings
        // screen.
        shadowOf(manager).getNextStartedActivity();

        // Close must disconnect the scale and clear the session's device; the wait ends when that
        // device is null.
        manager.findViewById(R.id.btn_connmanager_close).performClick();
        Fixture.settleUntil(() -> STSession.getLocalDevice() == null);
        assertFalse(StandInScale.isConnected());
        assertEquals(View.GONE, manager.findViewById(R.id.ll_btmessge_container).getVisibility());

        ListView history = (ListView) manager.findViewById(R.id.lv_comm_list);
        // Tapping a history item opens a bottom dialog. Its top button connects again, and its
        // middle button deletes the device from both the list and the database.
        history.performItemClick(history.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_botomup_top).performClick();
        Fixture.settleUntil(() -> STSession.getLocalDevice() != null);
        assertTrue(StandInScale.isConnected());

        history.performItemClick(history.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_botomup_middle).performClick();
        assertEquals(0, history.getAdapter().getCount());
        assertNull(STApplication.getDbUtils().findFirst(Selector.from(TbLocalDevice.class)));

        // The bottom link must open BlueToothSettingActivity.
        manager.findViewById(R.id.tv_conmanager_bottom_body).performClick();
        assertEquals(BlueToothSettingActivity.class.getName(),
                shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }
}
