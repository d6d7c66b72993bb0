/*
 * Opens the Wi-Fi and server-address screens from BlueToothSettingActivity with StandInScale
 * connected through BtSdkManager. Each test types values, taps the title's right text and checks
 * the frames the scale received, the toast, the saved preferences and whether the screen finishes.
 * setUp connects and settles the scale and gives the session a local device before any screen
 * opens. tearDown destroys the screen that openFromSettings stored, so every test must open one.
 */
package com.briririo.justfit.client.business.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.briririo.baselib.framework.util.SysSharePres;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbLocalDevice;
import com.zenmerel.sdk.bluetooth.BtSdkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import scale.StandInScale;

/** Scale settings from the connection manager: Wi-Fi and server address sent to the scale. */
@RunWith(RobolectricTestRunner.class)
public class ScaleSettingsTest {

    private Application app;
    private ActivityController<? extends Activity> screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StandInScale.install();
        BtSdkManager.connect(app, null);
        // Runs the connect exchange with the scale before any screen sends.
        StandInScale.settle();
        STSession.setLocalDevice(new TbLocalDevice());
    }

    /** Opens the settings screen, taps the entry and starts the screen it opens. */
    private <T extends Activity> T openFromSettings(int entry, Class<T> screen) {
        Activity settings = Robolectric.buildActivity(BlueToothSettingActivity.class).setup().get();
        settings.findViewById(entry).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // Fails at once if the tapped entry started a screen other than the one the test expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Kept so tearDown can pause, stop and destroy it.
        this.screen = controller;
        return controller.get();
    }

    /** A finished screen is destroyed, which lets go of its Bluetooth receiver. */
    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Lets the app and the scale talk until the frame went out (the writer runs on its own thread). */
    private static void settleUntilWritten(String prefix) {
        // Up to 20 settle rounds, stopping once any written frame starts with the prefix, then one
        // extra round after it.
        for (int i = 0; i < 20 && !wrote(prefix); i++) {
            StandInScale.settle();
        }
        StandInScale.settle();
    }

    /**
     * Matches by prefix only, so a frame counts whatever bytes follow that prefix.
     */
    private static boolean wrote(String prefix) {
        for (String frame : StandInScale.written()) {
            if (frame.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void wifiNameThenPasswordAndTheScreenCloses() {
        WifipwSetDialogActivity wifi = openFromSettings(R.id.tv_connmanager_wifiseeting, WifipwSetDialogActivity.class);
        type(wifi, R.id.et_wifiname, "home");
        type(wifi, R.id.et_wifipasswordinput, "secret12");
        wifi.findViewById(R.id.tv_title_righttext).performClick();
        // Waits for the frame with the later prefix. Both frames are then looked for by prefix,
        // without checking their order.
        settleUntilWritten("5b000ab1");

        assertTrue(wrote("5b0006b004686f6d65"));
        assertTrue(wrote("5b000ab10873656372657431"));
        assertEquals(wifi.getString(R.string.modify_userinfo_set_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(wifi.isFinishing());
    }

    @Test
    public void serverAddressIsCheckedSavedAndSent() {
        IpSetActivity ip = openFromSettings(R.id.tv_connmanager_ipseeting, IpSetActivity.class);
        // An octet of 300 is outside 0 to 255, so the address format toast shows and no address
        // frame is written.
        type(ip, R.id.et_ip, "192.168.1.300");
        type(ip, R.id.et_port, "8080");
        ip.findViewById(R.id.tv_title_righttext).performClick();
        StandInScale.settle();
        assertEquals(ip.getString(R.string.body_ip_format), ShadowToast.getTextOfLatestToast());
        assertFalse(wrote("5b000eb5"));

        type(ip, R.id.et_ip, "192.168.1.10");
        // 70000 is above the largest port, 65535. The port toast shows, nothing is written and
        // key_port reads back empty.
        type(ip, R.id.et_port, "70000");
        ip.findViewById(R.id.tv_title_righttext).performClick();
        StandInScale.settle();
        assertEquals(ip.getString(R.string.body_port_format), ShadowToast.getTextOfLatestToast());
        assertFalse(wrote("5b000eb5"));
        assertEquals("", SysSharePres.getInstance().getString("key_port"));

        type(ip, R.id.et_port, "8080");
        ip.findViewById(R.id.tv_title_righttext).performClick();
        // With both fields valid the whole frame is written, the address and port are saved as
        // typed, and the screen finishes.
        settleUntilWritten("5b000eb5");
        assertTrue(StandInScale.written().contains("5b000eb50cc0a8010a901fffffffffffffeb085d"));
        assertEquals("192.168.1.10", SysSharePres.getInstance().getString("key_ip"));
        assertEquals("8080", SysSharePres.getInstance().getString("key_port"));
        assertTrue(ip.isFinishing());
    }
}
