/*
 * Stand-in for the scale's bootloader ("DfuTarg"), which the stand-in scale becomes after the DFU
 * switch (85): it offers the legacy DFU service (control point: write + notify + CCCD; packet:
 * write without response), takes start (01, application), the image size (12 bytes on the packet
 * characteristic), receive-image (03), the image packets, validate (04) and activate-and-reset
 * (05), answering each step with a response notification 10|request|status (1 = success), then
 * drops the link and hands the image to the scale.
 */
package scale;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

/**
 * A scripted bootloader that keeps the whole image in memory. Unlike a legacy DFU bootloader, it
 * ignores the image type byte of start (01), so every start is taken as an application update.
 */
final class DfuTarget extends BluetoothGattCallback {

    static final String NAME = "DfuTarg";
    static final UUID SERVICE = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    static final UUID CONTROL = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    static final UUID PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");

    private final StandInScale scale;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic control;
    private int expected = -1;
    private boolean receiving;

    DfuTarget(StandInScale scale) {
        this.scale = scale;
    }

    void attach(BluetoothGatt newGatt) {
        BluetoothGattService dfu = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        control = new BluetoothGattCharacteristic(CONTROL,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        control.addDescriptor(new BluetoothGattDescriptor(StandInScale.CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic packet = new BluetoothGattCharacteristic(PACKET,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        dfu.addCharacteristic(control);
        dfu.addCharacteristic(packet);
        final ShadowBluetoothGatt shadow = shadowOf(newGatt);
        shadow.addDiscoverableService(dfu);
        shadow.allowCharacteristicNotification(control);
        gatt = newGatt;
        app = shadow.getGattCallback();
        shadow.setGattCallback(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shadow.notifyConnection(StandInScale.MAC);
            }
        });
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
        app.onDescriptorWrite(g, descriptor, status);
    }

    @Override
    public synchronized void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
        byte[] v = ch.getValue().clone();
        if (PACKET.equals(ch.getUuid()) && receiving) {
            // kept before the acknowledgement, which makes the app write the next packet
            image.write(v, 0, v.length);
            boolean complete = image.size() >= expected;
            receiving = !complete;
            app.onCharacteristicWrite(g, ch, status);
            if (complete) {
                respond(3, image.size() == expected ? 1 : 6);
            }
            return;
        }
        app.onCharacteristicWrite(g, ch, status);
        if (PACKET.equals(ch.getUuid())) {
            if (expected < 0 && v.length == 12) {
                // Only the application size (bytes 8..11, little-endian) is read. The soft device
                // and bootloader sizes in bytes 0..7 are ignored, as is any later size packet once
                // expected is set.
                expected = (v[8] & 0xff) | (v[9] & 0xff) << 8 | (v[10] & 0xff) << 16 | (v[11] & 0xff) << 24;
                respond(1, 1);
            }
            return;
        }
        switch (v[0]) {
            case 1:
                expected = -1;
                image.reset();
                break;
            case 3:
                receiving = expected > 0;
                break;
            case 4:
                // Validation only compares the byte count with the announced size. Unlike a legacy
                // DFU bootloader, which checks the image's CRC, this stub never checks the image
                // contents.
                respond(4, image.size() == expected ? 1 : 5);
                break;
            case 5:
                final ShadowBluetoothGatt shadow = shadowOf(gatt);
                scale.dfuDone(image.toByteArray());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        shadow.notifyDisconnection(StandInScale.MAC);
                    }
                });
                break;
            default:
                respond(v[0], 3); // not supported
                break;
        }
    }

    private void respond(int request, int status) {
        control.setValue(new byte[] {16, (byte) request, (byte) status});
        app.onCharacteristicChanged(gatt, control);
    }
}
