/*
 * Stand-in for the JustFit Bluetooth body scale, which cannot be had in a test or start run. It
 * acts on Robolectric's Bluetooth shadows: it advertises to LE scans, offers the UART service
 * (RX write, TX notify + CCCD) on a GATT connection, and answers the frames the app writes
 * (5b|serial|len|cmd|data|sum|5d) the way a scale does: device info once notifications are on,
 * the user list on B4, set replies on B2/B0/B1/B5 (Wi-Fi status after B1), the battery on the
 * DFU switch 85, after which it comes back as the DFU target (DfuTarget) that takes a new firmware
 * image; measure(...) sends a measurement. Robolectric runs no started services, so
 * settle() also hands the app's BleSdkService intents to a service instance and runs the main
 * looper until the exchange is quiet.
 */
package scale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.briririo.justfit.client.business.bluetooth.BtReadManager;
import com.briririo.justfit.client.business.dfu.DfuService;
import com.zenmerel.sdk.ble.client.BleSdkService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class StandInScale extends BluetoothGattCallback
        implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

    public static final String MAC = "C8:FD:19:00:00:01";
    public static final String NAME = "JustFit-S1";
    static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final String FREE_ID = "abc12345678";
    static final String BT_CONN_SERVICE = "com.briririo.justfit.client.business.bluetooth.BtConnService";

    private static StandInScale scale;
    private static ServiceController<BleSdkService> sdkService;
    private static int startId;
    private static ServiceController<DfuService> dfuService;

    final BluetoothDevice device;
    /** scale user slots 0 (the visitor) and 1..9: 11-character id, sex, age, height */
    final String[] ids = new String[10];
    final int[][] profiles = new int[10][];
    /** frames the app wrote, lowercase hex */
    final List<String> written = new ArrayList<String>();
    int battery = 80;
    /** firmware version as the device info frame carries it: 0101 = 1.1 */
    String version = "0101";
    /** in the bootloader after the DFU switch, until a new image is activated */
    boolean dfuMode;
    byte[] firmware;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic tx;
    private final ByteArrayOutputStream inbox = new ByteArrayOutputStream();
    private volatile long lastActivity;

    private StandInScale(BluetoothDevice device) {
        this.device = device;
        Arrays.fill(ids, FREE_ID);
    }

    /** Switches Bluetooth on, lets the scale advertise and accept GATT connections. */
    public static StandInScale install() {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName(NAME);
        scale = new StandInScale(device);
        shadowOf(device).setGattConnectionInterceptor(scale);
        sdkService = null;
        dfuService = null;
        // the app's read queue keeps the first handler it is given: a screen of an earlier test
        // (never destroyed) would get this scale's answers
        BtReadManager.getIntence(null).onDestroy();
        return scale;
    }

    public static StandInScale get() {
        return scale;
    }

    /** Frames the app wrote to the scale so far, lowercase hex. */
    public static List<String> written() {
        synchronized (scale.written) {
            return new ArrayList<String>(scale.written);
        }
    }

    /** The firmware image last taken in DFU mode, or null. */
    public static byte[] firmware() {
        return scale.firmware;
    }

    public static boolean isConnected() {
        return scale.gatt != null && shadowOf(scale.gatt).isConnected();
    }

    /**
     * A weighing of the user in the given slot (0 = the visitor, 1..9): the scale works out the
     * body values from weight and the slot's profile and notifies the 3-packet frame 33.
     */
    public static void measure(int slot, double weightKg) {
        StandInScale s = scale;
        int[] p = s.profiles[slot] != null ? s.profiles[slot] : new int[] {0, 30, 175};
        double h = p[2] / 100.0;
        double bmi = weightKg / (h * h);
        double fat = Math.max(5, 1.2 * bmi + 0.23 * p[1] - (p[0] == 0 ? 16.2 : 5.4));
        double water = (100 - fat) * 0.73;
        double muscle = weightKg * (100 - fat) / 100 * 0.8;
        double bone = weightKg * 0.045;
        int cal = (int) Math.round(10 * weightKg + 625 * h - 5 * p[1] + (p[0] == 0 ? 5 : -161));
        Calendar c = Calendar.getInstance();
        ByteArrayOutputStream d = new ByteArrayOutputStream();
        d.write(37);
        d.write(s.ids[slot].getBytes(StandardCharsets.US_ASCII), 0, 11);
        le16(d, c.get(Calendar.YEAR));
        d.write(c.get(Calendar.MONTH) + 1);
        d.write(c.get(Calendar.DAY_OF_MONTH));
        d.write(c.get(Calendar.HOUR_OF_DAY));
        d.write(c.get(Calendar.MINUTE));
        d.write(c.get(Calendar.SECOND));
        d.write(slot);
        d.write(p[0]);
        d.write(p[1]);
        d.write(p[2]);
        le16(d, (int) Math.round(weightKg * 10));
        le16(d, (int) Math.round(fat * 10));
        le16(d, (int) Math.round(water * 10));
        le16(d, (int) Math.round(bone * 10));
        le16(d, (int) Math.round(muscle * 10));
        d.write((int) Math.min(30, Math.max(1, bmi - 15)));
        le16(d, cal);
        le16(d, (int) Math.round(bmi * 10));
        s.notifyFrame(0x33, d.toByteArray());
    }

    /**
     * Runs the app side until the exchange is quiet: starts pending BleSdkService commands,
     * advertises while a scan runs and nothing is connected, runs the main looper.
     */
    public static void settle() {
        for (int round = 0; round < 600; round++) {
            boolean busy = startPendingService();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (!isConnected()) {
                for (BluetoothAdapter.LeScanCallback cb : new ArrayList<BluetoothAdapter.LeScanCallback>(
                        shadowOf(adapter).getLeScanCallbacks())) {
                    cb.onLeScan(scale.device, -40, new byte[0]);
                    busy = true;
                }
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
            if (!busy && shadowOf(Looper.getMainLooper()).isIdle()
                    && System.currentTimeMillis() - scale.lastActivity > 300) {
                return;
            }
        }
    }

    private static boolean startPendingService() {
        Application context = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(context).peekNextStartedService();
        // STApplication's start of BtConnService (no extras: its onStartCommand does nothing; the
        // host binds the real service) is taken off the queue so it doesn't hold the rest back.
        while (next != null && next.getComponent() != null
                && BT_CONN_SERVICE.equals(next.getComponent().getClassName())) {
            shadowOf(context).getNextStartedService();
            next = shadowOf(context).peekNextStartedService();
        }
        if (next != null && next.getComponent() != null
                && DfuService.class.getName().equals(next.getComponent().getClassName())) {
            // an IntentService: the upload runs on its own worker thread
            shadowOf(context).getNextStartedService();
            if (dfuService == null) {
                dfuService = Robolectric.buildService(DfuService.class, next).create();
            }
            dfuService.withIntent(next).startCommand(0, ++startId);
            scale.lastActivity = System.currentTimeMillis();
            return true;
        }
        if (next == null || next.getComponent() == null
                || !BleSdkService.class.getName().equals(next.getComponent().getClassName())) {
            return false;
        }
        shadowOf(context).getNextStartedService();
        if (sdkService == null) {
            sdkService = Robolectric.buildService(BleSdkService.class, next).create();
        }
        sdkService.withIntent(next).startCommand(0, ++startId);
        scale.lastActivity = System.currentTimeMillis();
        return true;
    }

    @Override
    public void onNewGattConnection(BluetoothGatt newGatt) {
        if (dfuMode) {
            gatt = newGatt;
            new DfuTarget(this).attach(newGatt);
            return;
        }
        BluetoothGattService uart = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        tx = new BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        uart.addCharacteristic(rx);
        uart.addCharacteristic(tx);
        final ShadowBluetoothGatt shadow = shadowOf(newGatt);
        shadow.addDiscoverableService(uart);
        shadow.allowCharacteristicNotification(tx);
        gatt = newGatt;
        app = shadow.getGattCallback();
        shadow.setGattCallback(this);
        inbox.reset();
        // the link comes up after connectGatt has returned, as on a phone
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shadow.notifyConnection(MAC);
            }
        });
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        lastActivity = System.currentTimeMillis();
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
        app.onDescriptorWrite(g, descriptor, status);
        if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            // device info: type 0206 (body scale), version 1.1, id, battery, status
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notifyFrame(0x01, hex("0c0206" + version + "a1b2c3d4e5f6" + String.format("%02x", battery) + "00"));
                }
            });
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        lastActivity = System.currentTimeMillis();
        byte[] chunk = characteristic.getValue();
        app.onCharacteristicWrite(g, characteristic, status);
        byte[] frame = null;
        synchronized (inbox) {
            inbox.write(chunk, 0, chunk.length);
            byte[] b = inbox.toByteArray();
            if ((b[0] & 0xff) != 0x5b) {
                inbox.reset();
            } else if (b.length >= 3 && b.length >= (b[2] & 0xff) + 6) {
                frame = Arrays.copyOf(b, (b[2] & 0xff) + 6);
                inbox.reset();
            }
        }
        if (frame != null) {
            answer(frame);
        }
    }

    private void answer(byte[] f) {
        synchronized (written) {
            written.add(toHex(f));
        }
        int cmd = f[3] & 0xff;
        if (cmd == 0xb4) {
            ByteArrayOutputStream d = new ByteArrayOutputStream();
            d.write(9 * 12);
            for (int slot = 1; slot <= 9; slot++) {
                if (FREE_ID.equals(ids[slot])) {
                    byte[] free = new byte[12];
                    Arrays.fill(free, (byte) 0xff);
                    d.write(free, 0, 12);
                } else {
                    d.write(ids[slot].getBytes(StandardCharsets.US_ASCII), 0, 11);
                    d.write(slot); // channel 01..09 reads as decimal
                }
            }
            notifyFrame(0x34, d.toByteArray());
        } else if (cmd == 0xb2) {
            // inner length, confirm, 11-byte id, slot, sex, age, height, weight
            int slot = f[17] & 0xff;
            if (slot <= 9) {
                ids[slot] = new String(f, 6, 11, StandardCharsets.US_ASCII);
                profiles[slot] = ids[slot].startsWith("abc") ? null
                        : new int[] {f[18] & 0xff, f[19] & 0xff, f[20] & 0xff};
            }
            notifyFrame(0x32, new byte[] {1, 0});
        } else if (cmd == 0xb0) {
            notifyFrame(0x30, new byte[] {1, 0});
        } else if (cmd == 0xb1) {
            notifyFrame(0x31, new byte[] {1, 0});
            notifyFrame(0x36, new byte[] {1, 0});
        } else if (cmd == 0xb5) {
            notifyFrame(0x35, new byte[] {1, 0});
        } else if (cmd == 0x85) {
            notifyFrame(0x05, new byte[] {1, (byte) battery});
            if (battery >= 30) {
                // restarts into the bootloader once the app lets go
                dfuMode = true;
                shadowOf(device).setName(DfuTarget.NAME);
            }
        }
        // 81 (clock), B3 (measurement ack) and A0 need no answer
    }

    /** The bootloader activated a new image: back as the scale, one minor version up. */
    void dfuDone(byte[] image) {
        firmware = image;
        dfuMode = false;
        version = String.format("%04x", Integer.parseInt(version, 16) + 1);
        shadowOf(device).setName(NAME);
        lastActivity = System.currentTimeMillis();
    }

    /** Sends 5b|00|len|cmd|data|sum LE|5d as notifications of at most 20 bytes. */
    void notifyFrame(int cmd, byte[] data) {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x5b);
        f.write(0);
        f.write(data.length + 1);
        f.write(cmd);
        f.write(data, 0, data.length);
        int sum = 0;
        byte[] b = f.toByteArray();
        for (int i = 1; i < b.length; i++) {
            sum += b[i] & 0xff;
        }
        le16(f, sum);
        f.write(0x5d);
        b = f.toByteArray();
        for (int i = 0; i < b.length; i += 20) {
            tx.setValue(Arrays.copyOfRange(b, i, Math.min(b.length, i + 20)));
            app.onCharacteristicChanged(gatt, tx);
            lastActivity = System.currentTimeMillis();
        }
    }

    private static void le16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }

    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
