/*
 * Follows the path from BtSdkManager calls to the broadcasts the app receives, with StandInScale
 * answering over GATT. setUp installs StandInScale and registers one receiver on BtSdkManager's
 * filter. That receiver records every action and the payload of each data.read broadcast. Each
 * step calls StandInScale.settle() so queued service and GATT work has run before the lists are
 * checked. The steps run in order: connect, write, measure, disconnect.
 */
package com.zenmerel.sdk.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenmerel.sdk.HLApplication;
import com.zenmerel.sdk.bluetooth.bean.SdkEventResp;
import com.zenmerel.sdk.bluetooth.service.BtSdkService;
import com.zenmerel.sdk.common.SdkConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import scale.StandInScale;

/**
 * The app's way to the scale: BtSdkManager starts BleSdkService, which scans, connects the
 * nearest "justfit" scale over GATT and turns its notifications into com.zenmerel broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class BtSdkManagerTest {

    /**
     * Actions of every broadcast that matched the filter, in arrival order.
     */
    private final List<String> actions = new ArrayList<String>();
    /**
     * Read payloads only. It is cleared between steps so that each count covers a single step.
     */
    private final List<String> reads = new ArrayList<String>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        HLApplication.setContext(app);
        StandInScale.install();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
                if ("com.zenmerel.broadcast.data.read".equals(intent.getStringExtra("com.zenmerel.broadcast.data.cmd"))) {
                    reads.add(intent.getStringExtra("com.zenmerel.broadcast.data"));
                }
            }
        }, BtSdkManager.getIntentFilter());
    }

    @Test
    public void connectWriteMeasureDisconnect() {
        BtSdkManager.connect(app, null);
        StandInScale.settle();
        assertTrue(actions.contains("com.zenmerel.ACTION_GATT.FOUNDED"));
        assertTrue(actions.contains("com.zenmerel.ACTION_CONNECTED"));
        // The joined payloads are compared as one string, so the check holds however the scale
        // splits them across notifications.
        assertEquals("5b000e010c02060101a1b2c3d4e5f650003a055d", String.join("", reads));

        // B4 asks for the user list: 6 notifications of frame 34
        reads.clear();
        BtSdkManager.write(app, "5b0002B400b6005d");
        StandInScale.settle();
        // The command goes in with upper-case B4 but is recorded in lower case, so the check uses
        // the lower-case form.
        assertTrue(StandInScale.written().contains("5b0002b400b6005d"));
        assertEquals(6, reads.size());
        assertTrue(reads.get(0).startsWith("5b006e346c"));

        // Clearing first keeps the user-list replies out of the measurement count.
        reads.clear();
        StandInScale.measure(0, 70.5);
        StandInScale.settle();
        assertEquals(3, reads.size());
        assertTrue(reads.get(0).startsWith("5b002733"));

        BtSdkManager.disconnect(app);
        StandInScale.settle();
        assertTrue(actions.contains("com.zenmerel.ACTION_DISCONNECTED"));
    }

    @Test
    public void theClassicServiceTellsWhichErrorItMet() {
        // A second receiver, on the sdkevent action, collects the SdkEventResp from each
        // broadcast's data extra.
        final List<SdkEventResp> events = new ArrayList<SdkEventResp>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add((SdkEventResp) intent.getSerializableExtra("com.zenmerel.broadcast.data"));
            }
        }, new IntentFilter("com.zenmerel.action.sdkevent"));
        // no chat service has been set up, so a write is refused with error 02
        Robolectric.buildService(BtSdkService.class, new Intent()
                .putExtra("com.zenmerel.action.servivce", "com.zenmerel.action.write")
                .putExtra("com.zenmerel.value.data1", 1)).create().startCommand(0, 1);
        // Without settling, the broadcast may not have arrived and events.get(0) would fail.
        StandInScale.settle();
        assertEquals(SdkConstant.EventCode.STATUS_ERROR_02, events.get(0).getCode());
    }
}
