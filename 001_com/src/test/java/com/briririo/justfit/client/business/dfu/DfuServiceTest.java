/*
 * Robolectric tests of DfuService. upgrade connects StandInScale, writes the DFU switch frame,
 * disconnects, saves the given HEX text to a file and starts the service with the device address,
 * name and file path extras. A receiver registered in setUp records each progress broadcast as its
 * number and each error broadcast as "error " plus its number. The tests compare that list with
 * the expected sequence and check the image the scale received.
 */
package com.briririo.justfit.client.business.dfu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.briririo.baselib.framework.util.SysSharePres;
import com.zenmerel.sdk.HLApplication;
import com.zenmerel.sdk.bluetooth.BtSdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import scale.StandInScale;

/**
 * The scale's firmware upgrade after the download: the DFU switch (85) puts the stand-in scale
 * into its bootloader, the app lets go, and DfuService sends the HEX image over the legacy DFU
 * service with the intent SettingActivity builds.
 */
@RunWith(RobolectricTestRunner.class)
public class DfuServiceTest {

    /**
     * Filled by the receiver: a progress value is kept as, for example, "62", and an error as
     * "error 259".
     */
    private final List<String> events = new ArrayList<String>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The SDK's context is set before the scale is installed or connected.
        HLApplication.setContext(app);
        StandInScale.install();
        IntentFilter filter = new IntentFilter(DfuService.BROADCAST_PROGRESS);
        filter.addAction(DfuService.BROADCAST_ERROR);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String kind = DfuService.BROADCAST_ERROR.equals(intent.getAction()) ? "error " : "";
                events.add(kind + intent.getIntExtra(DfuService.EXTRA_DATA, 0));
            }
        }, filter);
    }

    private void upgrade(String hex) throws Exception {
        BtSdkManager.connect(app, StandInScale.MAC);
        // A settle follows each call, so the scale handles one step before the next begins.
        StandInScale.settle();
        BtSdkManager.write(app, "5b00048502020996005d");
        StandInScale.settle();
        BtSdkManager.disconnect(app);
        StandInScale.settle();
        File file = new File(app.getFilesDir(), "ble_app_uart.hex");
        FileOutputStream out = new FileOutputStream(file);
        out.write(hex.getBytes("US-ASCII"));
        out.close();
        Intent intent = new Intent(app, DfuService.class);
        // The extras use their full key strings, and the file path points at the HEX file just
        // written.
        intent.putExtra("no.nordicsemi.android.extra.dfu.EXTRA_DEVICE_ADDRESS", StandInScale.MAC);
        intent.putExtra("no.nordicsemi.android.extra.dfu.EXTRA_DEVICE_NAME", "DfuTarg");
        intent.putExtra("no.nordicsemi.android.extra.dfu.EXTRA_FILE_PATH", file.getPath());
        app.startService(intent);
        // the worker's first notification loads many classes: give it time
        for (int i = 0; i < 200 && !events.contains("-6") && !events.toString().contains("error"); i++) {
            StandInScale.settle();
        }
    }

    @Test
    public void imageReachesTheScale() throws Exception {
        // The dfuing flag is set to "1" first; the service must leave it at "0" when done.
        SysSharePres.getInstance().putString("key_is_dfuing", "1");
        upgrade(":10000000000102030405060708090A0B0C0D0E0F78\n"
                + ":10001000101112131415161718191A1B1C1D1E1F68\n:00000001FF\n");
        // The whole sequence of progress values, in order.
        assertEquals("[-1, -2, 62, 100, -4, -5, -6]", events.toString());
        // The two data records must arrive at the scale as bytes 0 to 31, in order.
        byte[] expected = new byte[32];
        for (int i = 0; i < 32; i++) {
            expected[i] = (byte) i;
        }
        assertArrayEquals(expected, StandInScale.firmware());
        assertEquals("0", SysSharePres.getInstance().getString("key_is_dfuing"));
    }

    @Test
    public void badHexFileEndsInTheErrorBroadcast() throws Exception {
        upgrade(":10000000000102030405060708090A0B0C0D0E0F00\n:00000001FF\n");
        // An upgrade that ends in the error leaves the scale with no firmware image.
        assertTrue(events.toString(), events.contains("error 259"));
        assertEquals(null, StandInScale.firmware());
    }
}
