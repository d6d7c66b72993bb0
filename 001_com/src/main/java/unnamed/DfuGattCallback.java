/*
 * Turns Bluetooth GATT events into DfuService state for a firmware upload. Each callback records
 * its outcome in the service as a status value, a flag or an error code, and then usually calls
 * notifyAll on the service's lock so a waiting thread can go on. Packet upload runs as a chain
 * inside these callbacks: each confirmed write of the packet characteristic reads and writes the
 * next packet. A notification whose first byte is 17 restarts the count and the chain. Returns
 * that skip notifyAll keep the waiter asleep while a discovery, a write or a receipt notification
 * is still pending.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.briririo.justfit.client.business.dfu.DfuService;
import com.briririo.justfit.client.business.dfu.HexFileValidationException;

import java.io.IOException;
import java.util.UUID;

public class DfuGattCallback extends BluetoothGattCallback {

    final DfuService service;

    public DfuGattCallback(DfuService service) {
        this.service = service;
    }


    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
        // On connect, the status becomes -2 and service discovery is started. A disconnect sets
        // the status to 0.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                DfuService.logi(service, "Connected to GATT server");
                DfuService.setStatus(service, -2);

                // Attempts to discover services after successful connection.
                final boolean success = gatt.discoverServices();
                DfuService.logi(service, "Attempting to start service discovery... " + (success ? "succeed" : "failed"));

                // If discovery started, the method returns now and onServicesDiscovered wakes the
                // waiter later. If discovery could not start, error 261 is reported and the notify
                // below still runs.
                if (success) {
                    return;
                }
                // Discovery could not be started
                DfuService.reportError(service, 261);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                DfuService.logi(service, "Disconnected from GATT server");
                DfuService.setStatus(service, 0);
            }
        } else {
            DfuService.loge(service, "Connection state change error: " + status + " newState: " + newState);
            // OR-ing with 0x400 keeps the GATT status in the low bits and sets bit 10, so status 8
            // becomes 0x408, which is 1032. Each failure branch below uses the same encoding.
            final int error = status | 0x400;
            DfuService.reportError(service, error);
        }

        // Notify waiting thread
        synchronized (DfuService.getLock(service)) {
            // Reached after a disconnect, a failed discovery start or a connection error, so the
            // waiter can read the new status or error.
            DfuService.getLock(service).notifyAll();
        }
    }

    @Override
    public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            DfuService.logi(service, "Services discovered");
            DfuService.setStatus(service, -3);
        } else {
            DfuService.loge(service, "Service discovery error: " + status);
            final int error = status | 0x400;
            DfuService.reportError(service, error);
        }

        // Notify waiting thread
        synchronized (DfuService.getLock(service)) {
            DfuService.getLock(service).notifyAll();
        }
    }

    @Override
    public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Only the client configuration descriptor is checked. A first value byte of 0x01 sets
            // notifications enabled, and any other byte, such as 0x00, clears the flag.
            if (DfuService.getClientConfigUuid().equals(descriptor.getUuid())) {
                // Check if the Notifications are now enabled
                DfuService.setNotificationEnabled(service, descriptor.getValue()[0] == 0x01);
            }
        } else {
            DfuService.loge(service, "Descriptor write error: " + status);
            final int error = status | 0x400;
            DfuService.reportError(service, error);
        }

        // Notify waiting thread
        synchronized (DfuService.getLock(service)) {
            DfuService.getLock(service).notifyAll();
        }
    }

    @Override
    public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            final UUID uuid = characteristic.getUuid();
            if (DfuService.getPacketUuid().equals(uuid)) {
                // During a transfer, each confirmed packet adds its length to the bytes sent and
                // updates the progress.
                if (DfuService.isDataTransferring(service)) {
                    DfuService.addBytesSent(service, characteristic.getValue().length);
                    DfuService.updateProgress(service);

                    // The chain pauses in two cases: packets sent equals a positive total, so a
                    // receipt notification is awaited, or bytes sent equals the image size. With a
                    // total of 10, the tenth write stops here until a notification resets the
                    // count. A total of 0 turns off the first test.
                    final boolean packetReceiptNotificationEnabled = (DfuService.getTotalPackets(service) > 0) && DfuService.getSentPackets(service) == DfuService.getTotalPackets(service);
                    final boolean bufferFull = DfuService.getSentBytes(service) == DfuService.getImageSize(service);

                    // The next packet is sent once the notification arrives
                    if (packetReceiptNotificationEnabled || bufferFull) {
                        return;
                    }

                    try {
                        DfuService.prepareNextPacket(service);

                        // If preparing the next packet ends the stream, the waiter is woken and no
                        // write is made.
                        if (DfuService.isStreamFinished(service)) {
                            // Notify waiting thread
                            synchronized (DfuService.getLock(service)) {
                                DfuService.getLock(service).notifyAll();
                            }
                            return;
                        }
                        final byte[] data = DfuService.getPacketBuffer(service);
                        // readPacket fills the shared packet buffer and returns how many bytes of
                        // it are valid, and that count is passed to writePacket with the buffer.
                        final int dataSize = DfuService.getFirmwareStream(service).readPacket(data);

                        DfuService.writePacket(service, gatt, characteristic, data, dataSize);
                        DfuService.onPacketSent(service);
                        // Returning here keeps the waiter asleep while the next write is in
                        // flight.
                        return;
                    } catch (final HexFileValidationException e) {
                        DfuService.loge(service, "Invalid HEX file");
                        DfuService.reportError(service, 259);
                    } catch (final IOException e) {
                        DfuService.loge(service, "Error while reading the input stream", e);
                        DfuService.reportError(service, 260);
                    }
                } else {
                    // A packet write outside a transfer marks the service as waiting for a
                    // response.
                    DfuService.setWaitingForResponse(service, true);
                }
            } else {
                // A write to any other characteristic sets packetWriteDone.
                DfuService.setPacketWriteDone(service, true);
            }
        } else {
            DfuService.loge(service, "Characteristic write error: " + status);
            final int error = status | 0x400;
            DfuService.reportError(service, error);
        }
		/*
		 * Notify waiting thread
		 */
        synchronized (DfuService.getLock(service)) {
            DfuService.getLock(service).notifyAll();
        }
    }

    @Override
    public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        // The first byte, read as unsigned 8-bit, picks the branch: 17 continues the upload, and
        // any other value is only logged.
        switch (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)) {
            case 17: {
                // The next packet goes to the packet characteristic of the DFU service, not to the
                // characteristic that sent this notification.
                final BluetoothGattCharacteristic packetCharacteristic = gatt.getService(DfuService.DFU_SERVICE_UUID).getCharacteristic(DfuService.getPacketUuid());

                try {
                    // The total is the unsigned 32-bit value at offset 1, read little-endian, so
                    // the bytes 17, 10, 0, 0, 0 give 10. Sent is reset to 0 so the comparison in
                    // onCharacteristicWrite starts over.
                    DfuService.setTotalPackets(service, characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 1));

                    DfuService.setSentPackets(service, 0);

                    DfuService.prepareNextPacket(service);

                    // A finished stream breaks out to the notify instead of writing.
                    if (DfuService.isStreamFinished(service)) {
                        break;
                    }
                    final byte[] data = DfuService.getPacketBuffer(service);
                    final int dataSize = DfuService.getFirmwareStream(service).readPacket(data);

                    DfuService.writePacket(service, gatt, packetCharacteristic, data, dataSize);
                    DfuService.onPacketSent(service);
                    // As in onCharacteristicWrite, a successful write returns without waking the
                    // waiter.
                    return;
                } catch (final HexFileValidationException e) {
                    DfuService.loge(service, "Invalid HEX file");
                    DfuService.reportError(service, 259);
                } catch (final IOException e) {
                    DfuService.loge(service, "Error while reading the input stream", e);
                    DfuService.reportError(service, 260);
                }
                break;
            }

            default:
                // Other notifications are logged and then wake the waiter below.
                DfuService.logNotification(service, characteristic.getValue());
                break;
        }

        // Notify waiting thread
        synchronized (DfuService.getLock(service)) {
            DfuService.getLock(service).notifyAll();
        }
    }
}
