/*
 * onHandleIntent drives the whole upload on the worker thread as a fixed sequence of
 * write-then-wait steps. Each step changes a GATT value and calls waitWhile, which sleeps on lock
 * until a flag set from another thread through the static accessors below reaches the awaited
 * value, or until disconnect, error or abort. All state lives in fields that are reset per intent.
 * Failures leave as typed exceptions, which one catch chain maps to an error broadcast or, for
 * abort, a cancelled notification.
 */
package com.briririo.justfit.client.business.dfu;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.briririo.baselib.framework.util.SysSharePres;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

import unnamed.CancelNotificationRunnable;
import unnamed.DfuActionReceiver;
import unnamed.DfuGattCallback;

/**
 * Sends a firmware image (Intel HEX) to a device in DFU mode over the legacy DFU service: start
 * DFU (application), image size on the packet characteristic, receive-image, the image in 20-byte
 * packets, validate, activate and reset. Runs on the IntentService worker, which waits on the lock
 * that DfuGattCallback wakes. Progress and errors go out as global broadcasts and in notification
 * 283; DfuActionReceiver pauses, resumes or aborts the upload.
 */
public class DfuService extends IntentService {
	private static final String TAG = "DfuService";

	/**
	 * These extra and broadcast names are the contract with whoever starts this service and
	 * whoever listens to it, so both sides must use the same strings.
	 */
	public static final String EXTRA_DEVICE_ADDRESS = "no.nordicsemi.android.extra.dfu.EXTRA_DEVICE_ADDRESS";
	public static final String EXTRA_DEVICE_NAME = "no.nordicsemi.android.extra.dfu.EXTRA_DEVICE_NAME";
	public static final String EXTRA_FILE_PATH = "no.nordicsemi.android.extra.dfu.EXTRA_FILE_PATH";
	public static final String EXTRA_DATA = "no.nordicsemi.android.extra.dfu.EXTRA_DATA";
	public static final String BROADCAST_PROGRESS = "no.nordicsemi.android.broadcast.dfu.BROADCAST_PROGRESS";
	public static final String BROADCAST_ERROR = "no.nordicsemi.android.broadcast.dfu.BROADCAST_ERROR";
	public static final String BROADCAST_ACTION = "no.nordicsemi.android.broadcast.dfu.BROADCAST_ACTION";

	/**
	 * Progress codes are negative so a single int extra can carry both phases and percentages
	 * 0..100; updateNotification tells them apart by value.
	 */
	public static final int PROGRESS_CONNECTING = -1;
	public static final int PROGRESS_STARTING = -2;
	public static final int PROGRESS_VALIDATING = -4;
	public static final int PROGRESS_DISCONNECTING = -5;
	public static final int PROGRESS_COMPLETED = -6;

	/**
	 * Local error codes. A remote status is sent as ERROR_REMOTE_MASK | status, so status 6
	 * becomes 0x806 = 2054, and a lost link is sent as 0x1000 = 4096.
	 */
	public static final int ERROR_FILE_INVALID = 259;
	public static final int ERROR_FILE_IO_EXCEPTION = 260;
	public static final int ERROR_SERVICE_NOT_FOUND = 262;
	public static final int ERROR_DEVICE_DISCONNECTED = 0x1000;
	public static final int ERROR_REMOTE_MASK = 0x800;

	/**
	 * Every notification uses this one id, so each progress or error update replaces the previous
	 * one instead of adding a new one.
	 */
	public static final int NOTIFICATION_ID = 283;

	public static final UUID DFU_SERVICE_UUID = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
	private static final UUID DFU_CONTROL_POINT_UUID = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
	private static final UUID DFU_PACKET_UUID = UUID.fromString("00001532-1212-efde-1523-785feabcd123");
	/**
	 * The standard client characteristic configuration descriptor; enableNotifications writes
	 * ENABLE_NOTIFICATION_VALUE to it.
	 */
	private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/**
	 * Control-point op codes. checkResponse expects the device's answer as [OP_CODE_RESPONSE,
	 * request op code, status].
	 */
	private static final int OP_CODE_START_DFU = 1;
	private static final int OP_CODE_RECEIVE_FIRMWARE_IMAGE = 3;
	private static final int OP_CODE_VALIDATE = 4;
	private static final int OP_CODE_ACTIVATE_AND_RESET = 5;
	private static final int OP_CODE_RESPONSE = 16;
	private static final int TYPE_APPLICATION = 4;
	private static final int DFU_STATUS_SUCCESS = 1;

	/**
	 * Values of connectionState, set from outside through setStatus; connect returns only after
	 * STATE_CONNECTED_AND_READY.
	 */
	private static final int STATE_DISCONNECTED = 0;
	private static final int STATE_CONNECTING = -1;
	private static final int STATE_CONNECTED_AND_READY = -3;

	/**
	 * The worker sleeps on this monitor in waitWhile. Other threads must set their flag first and
	 * then notify it, through notifyLock or the object returned by getLock; otherwise the worker
	 * wakes and sees the old value.
	 */
	private final Object lock = new Object();
	/**
	 * Reused for every packet; 20 bytes is the payload of one write on a link with the default ATT
	 * MTU of 23.
	 */
	private final byte[] buffer = new byte[20];
	/**
	 * Fields written from other threads are volatile so the worker also sees them outside the
	 * synchronized block, for example in the checks after the wait loop.
	 */
	private volatile int connectionState;
	private volatile int error;
	private volatile boolean paused;
	private volatile boolean aborted;
	private volatile boolean notificationEnabled;
	private volatile boolean waitingForResponse;
	private volatile boolean packetWriteDone;
	private volatile boolean dataTransferring;
	private volatile boolean streamFinished;
	/**
	 * The latest control-point notification: cleared by writeOpCode, set by logNotification, and
	 * awaited as non-null by readResponse.
	 */
	private volatile byte[] response;
	private HexInputStream firmwareStream;
	private int imageSize;
	private volatile int bytesSent;
	private volatile int packetsSent;
	private int packetsBeforeReceipt;
	/**
	 * Starts at -1 so the first updateProgress call, even at 0 %, counts as a change and is
	 * broadcast.
	 */
	private int lastProgress = -1;
	private String deviceName;
	private DfuActionReceiver actionReceiver;

	public DfuService() {
		// The name becomes the IntentService worker thread's name; intents are handled one at a
		// time on that thread.
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Registered before any intent runs and kept for the whole service life, so pause, resume
		// and abort actions can reach an upload in progress.
		actionReceiver = new DfuActionReceiver(this);
		registerReceiver(actionReceiver, new IntentFilter(BROADCAST_ACTION));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(actionReceiver);
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		final String address = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
		final String filePath = intent.getStringExtra(EXTRA_FILE_PATH);
		deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME);
		// One instance may handle several queued intents, so the flags left by a previous upload
		// must be cleared first.
		resetState();
		sendProgress(PROGRESS_CONNECTING);
		try {
			// The whole HEX file is parsed before any Bluetooth work, so a bad file ends the
			// intent with an error broadcast and no connection attempt.
			firmwareStream = new HexInputStream(new FileInputStream(filePath));
			imageSize = firmwareStream.sizeInBytes();
		} catch (final HexFileValidationException e) {
			loge("Invalid HEX file", e);
			sendError(ERROR_FILE_INVALID);
			return;
		} catch (final IOException e) {
			loge("Reading the HEX file failed", e);
			sendError(ERROR_FILE_IO_EXCEPTION);
			return;
		}
		BluetoothGatt gatt = null;
		try {
			// connect returns only a ready connection and closes its own gatt on failure, so gatt
			// stays null and terminate below does nothing.
			gatt = connect(address);
			final BluetoothGattService dfuService = gatt.getService(DFU_SERVICE_UUID);
			if (dfuService == null) {
				throw new DfuException("DFU service not found", ERROR_SERVICE_NOT_FOUND);
			}
			final BluetoothGattCharacteristic controlPoint = dfuService.getCharacteristic(DFU_CONTROL_POINT_UUID);
			final BluetoothGattCharacteristic packet = dfuService.getCharacteristic(DFU_PACKET_UUID);
			sendProgress(PROGRESS_STARTING);
			// Notifications must be on before the first op code, because readResponse waits for a
			// response that arrives as a notification.
			enableNotifications(gatt, controlPoint);

			// Start-DFU is followed by the image size, and only then is the answer read.
			// writeImageSize does not clear response, so an answer that arrives during the size
			// write is still seen.
			writeOpCode(gatt, controlPoint, new byte[] { OP_CODE_START_DFU, TYPE_APPLICATION });
			writeImageSize(gatt, packet);
			checkResponse(readResponse(), OP_CODE_START_DFU);

			writeOpCode(gatt, controlPoint, new byte[] { OP_CODE_RECEIVE_FIRMWARE_IMAGE });
			// Exposed through isDataTransferring; it is true from just before the first packet
			// until the receive-image answer has arrived.
			dataTransferring = true;
			final int size = firmwareStream.readPacket(buffer);
			// The worker writes and counts only the first packet itself, then waits in
			// readResponse for the answer to the receive-image request.
			writePacket(this, gatt, packet, buffer, size);
			onPacketSent(this);
			final byte[] received = readResponse();
			dataTransferring = false;
			checkResponse(received, OP_CODE_RECEIVE_FIRMWARE_IMAGE);

			sendProgress(PROGRESS_VALIDATING);
			writeOpCode(gatt, controlPoint, new byte[] { OP_CODE_VALIDATE });
			checkResponse(readResponse(), OP_CODE_VALIDATE);

			// After activate-and-reset the device resets, so a disconnect is the expected outcome
			// here and is awaited rather than reported.
			sendProgress(PROGRESS_DISCONNECTING);
			writeOpCode(gatt, controlPoint, new byte[] { OP_CODE_ACTIVATE_AND_RESET });
			waitUntilDisconnected();
			// Cleared after closing, so no handler below would disconnect or close it again.
			gatt.close();
			gatt = null;
			sendProgress(PROGRESS_COMPLETED);
			// Posted to the main looper 200 ms after the completed notification was shown.
			new Handler(Looper.getMainLooper()).postDelayed(new CancelNotificationRunnable(this), 200);
		} catch (final UploadAbortedException e) {
			logi("Upload aborted");
			terminate(gatt);
			cancelNotification();
		} catch (final DeviceDisconnectedException e) {
			loge("Device disconnected", e);
			terminate(gatt);
			sendError(ERROR_DEVICE_DISCONNECTED);
		} catch (final DfuException e) {
			loge(e.getMessage(), e);
			terminate(gatt);
			sendError(e.getErrorNumber());
		} catch (final RemoteDfuException e) {
			loge(e.getMessage(), e);
			terminate(gatt);
			sendError(ERROR_REMOTE_MASK | e.getErrorNumber());
		} finally {
			// Runs on every exit from this try, whether the upload succeeds or fails.
			SysSharePres.getInstance().putString("key_is_dfuing", "0");
		}
	}

	/**
	 * packetWriteDone and waitingForResponse are not cleared here because writeOpCode and
	 * writeImageSize clear them right before each wait.
	 */
	private void resetState() {
		connectionState = STATE_DISCONNECTED;
		error = 0;
		paused = false;
		aborted = false;
		notificationEnabled = false;
		dataTransferring = false;
		streamFinished = false;
		response = null;
		bytesSent = 0;
		packetsSent = 0;
		packetsBeforeReceipt = 0;
		lastProgress = -1;
	}

	private BluetoothGatt connect(final String address) throws DfuException, DeviceDisconnectedException,
			UploadAbortedException {
		final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		// Set to CONNECTING before connectGatt, so the wait below does not stop at once on
		// STATE_DISCONNECTED before the first state update arrives.
		connectionState = STATE_CONNECTING;
		// autoConnect is false, so this makes a direct connection attempt rather than waiting in
		// the background.
		final BluetoothGatt gatt = device.connectGatt(this, false, new DfuGattCallback(this));
		// If waitWhile throws (abort, GATT error, interrupt or disconnect), the finally block
		// closes the gatt, because the caller never receives it.
		boolean waited = false;
		try {
			waitWhile(new Condition() {
				public boolean holds() {
					return connectionState != STATE_CONNECTED_AND_READY && connectionState != STATE_DISCONNECTED;
				}
			});
			waited = true;
		} finally {
			if (!waited) {
				gatt.close();
			}
		}
		// Each failure path closes the gatt before throwing, for the same reason.
		if (error != 0) {
			gatt.close();
			throw new DfuException("Connection failed", error);
		}
		if (connectionState != STATE_CONNECTED_AND_READY) {
			gatt.close();
			throw new DeviceDisconnectedException("Connection lost", connectionState);
		}
		return gatt;
	}

	private void enableNotifications(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic)
			throws DfuException, DeviceDisconnectedException, UploadAbortedException {
		// Both steps are needed: setCharacteristicNotification only lets Android deliver
		// notifications, while the descriptor write asks the device to send them.
		gatt.setCharacteristicNotification(characteristic, true);
		final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
		descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		gatt.writeDescriptor(descriptor);
		// Ends once setNotificationEnabled(true) has been called and the lock notified.
		waitWhile(new Condition() {
			public boolean holds() {
				return !notificationEnabled;
			}
		});
	}

	private void writeOpCode(final BluetoothGatt gatt, final BluetoothGattCharacteristic controlPoint, final byte[] value)
			throws DfuException, DeviceDisconnectedException, UploadAbortedException {
		// response is cleared before the write so that readResponse later returns only a
		// notification that came after this request. packetWriteDone is cleared so the wait needs
		// a fresh write confirmation.
		response = null;
		packetWriteDone = false;
		// Control-point writes expect a response; packet writes use WRITE_TYPE_NO_RESPONSE.
		controlPoint.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
		controlPoint.setValue(value);
		gatt.writeCharacteristic(controlPoint);
		waitWhile(new Condition() {
			public boolean holds() {
				return !packetWriteDone;
			}
		});
	}

	private void writeImageSize(final BluetoothGatt gatt, final BluetoothGattCharacteristic packet)
			throws DfuException, DeviceDisconnectedException, UploadAbortedException {
		// soft device, bootloader and application sizes, UINT32 little-endian each
		final byte[] value = new byte[12];
		// Example: imageSize 74565 (0x12345) gives value[8..11] = 0x45, 0x23, 0x01, 0x00. Bytes
		// 0..7 stay 0, so only the last of the three sizes is non-zero.
		for (int i = 0; i < 4; i++) {
			value[8 + i] = (byte) (imageSize >> (8 * i));
		}
		// Cleared before the write; the wait below ends only after setWaitingForResponse(true) is
		// called.
		waitingForResponse = false;
		packet.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
		packet.setValue(value);
		gatt.writeCharacteristic(packet);
		waitWhile(new Condition() {
			public boolean holds() {
				return !waitingForResponse;
			}
		});
	}

	private byte[] readResponse() throws DfuException, DeviceDisconnectedException, UploadAbortedException {
		waitWhile(new Condition() {
			public boolean holds() {
				return response == null;
			}
		});
		// Returns the copy stored by logNotification, not the characteristic's own array.
		return response;
	}

	private static void checkResponse(final byte[] value, final int request) throws RemoteDfuException {
		// Example: {16, 1, 1} passes for START_DFU; {16, 3, 1} while expecting 1 gives "Unexpected
		// response" with code 0; {16, 1, 6} fails with status 6.
		if (value.length < 3 || value[0] != OP_CODE_RESPONSE || value[1] != request) {
			throw new RemoteDfuException("Unexpected response", 0);
		}
		// Only DFU_STATUS_SUCCESS (1) passes.
		if (value[2] != DFU_STATUS_SUCCESS) {
			throw new RemoteDfuException("Request " + request + " failed", value[2]);
		}
	}

	private void waitUntilDisconnected() throws DfuException, DeviceDisconnectedException, UploadAbortedException {
		try {
			waitWhile(new Condition() {
				public boolean holds() {
					return connectionState != STATE_DISCONNECTED;
				}
			});
		} catch (final DeviceDisconnectedException e) {
			// the device resets into the new firmware: disconnecting is what is awaited here
		}
	}

	/**
	 * The condition is re-evaluated under the lock every time the worker wakes.
	 */
	private interface Condition {
		boolean holds();
	}

	/** Waits on the lock while the condition holds, the link is up and nothing failed. */
	private void waitWhile(final Condition condition) throws DfuException, DeviceDisconnectedException,
			UploadAbortedException {
		synchronized (lock) {
			try {
				// While paused the worker keeps sleeping even if it was aborted, disconnected or
				// failed, and acts on these only after a resume and a notify. The wait has no
				// timeout, and the loop re-checks after spurious wakeups.
				while ((condition.holds() && connectionState != STATE_DISCONNECTED && error == 0 && !aborted)
						|| paused) {
					lock.wait();
				}
			} catch (final InterruptedException e) {
				// An interrupt is reported as a DfuException with code 0.
				throw new DfuException("Interrupted", 0);
			}
		}
		// Abort is checked before error, so an abort that coincides with a GATT error ends as an
		// abort. A disconnect throws only if the awaited condition still held, so a disconnect
		// after the awaited event passes here.
		if (aborted) {
			throw new UploadAbortedException();
		}
		if (error != 0) {
			throw new DfuException("GATT error", error);
		}
		if (condition.holds() && connectionState == STATE_DISCONNECTED) {
			throw new DeviceDisconnectedException("Device disconnected", connectionState);
		}
	}

	private void terminate(final BluetoothGatt gatt) {
		if (gatt != null) {
			// disconnect ends the link and close releases the GATT client; both run on every
			// failure path.
			gatt.disconnect();
			gatt.close();
		}
	}

	private void sendProgress(final int progress) {
		final Intent broadcast = new Intent(BROADCAST_PROGRESS);
		broadcast.putExtra(EXTRA_DATA, progress);
		sendBroadcast(broadcast);
		// Every progress broadcast also rebuilds the notification.
		updateNotification(progress);
	}

	private void sendError(final int errorNumber) {
		final Intent broadcast = new Intent(BROADCAST_ERROR);
		broadcast.putExtra(EXTRA_DATA, errorNumber);
		sendBroadcast(broadcast);
		// Errors are shown as a dismissible notification under the same id, replacing the ongoing
		// progress notification.
		final Notification.Builder builder = newNotification()
				.setContentText(getString(R.string.bt_setting_toast_dfu_fail)).setAutoCancel(true);
		getNotificationManager().notify(NOTIFICATION_ID, builder.build());
	}

	private void updateNotification(final int progress) {
		// Ongoing, and so not swipeable, during the upload; only the completed notification can be
		// dismissed.
		final Notification.Builder builder = newNotification().setOngoing(progress != PROGRESS_COMPLETED);
		switch (progress) {
		case PROGRESS_CONNECTING:
			builder.setContentText(getString(R.string.bt_setting_dfu_try_conn)).setProgress(100, 0, true);
			break;
		case PROGRESS_STARTING:
			builder.setContentText(getString(R.string.bt_setting_dfu_transporting)).setProgress(100, 0, true);
			break;
		case PROGRESS_VALIDATING:
			builder.setContentText(getString(R.string.bt_setting_dfu_validating)).setProgress(100, 0, true);
			break;
		case PROGRESS_DISCONNECTING:
			builder.setContentText(getString(R.string.bt_setting_dfu_disconnecting)).setProgress(100, 0, true);
			break;
		case PROGRESS_COMPLETED:
			builder.setContentText(getString(R.string.bt_setting_dfu_ok));
			break;
		// Any other value is treated as a percentage, e.g. 25 shows "25%" and a bar at 25 of 100.
		default:
			builder.setContentText(progress + "%").setProgress(100, progress, false);
			break;
		}
		getNotificationManager().notify(NOTIFICATION_ID, builder.build());
	}

	private Notification.Builder newNotification() {
		// FLAG_ACTIVITY_NEW_TASK is required because a service has no activity task to start the
		// activity in.
		final Intent intent = new Intent(this, NotificationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The title is the device name from the intent, or a generic string when none was given.
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across updates.
		return new Notification.Builder(this).setSmallIcon(android.R.drawable.stat_sys_upload)
				.setContentTitle(deviceName == null ? getString(R.string.bt_setting_dfu_upgrade) : deviceName)
				.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
	}

	private void cancelNotification() {
		getNotificationManager().cancel(NOTIFICATION_ID);
	}

	private NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void logi(final String message) {
		LogUtil.i(TAG, message);
	}

	private void loge(final String message, final Throwable e) {
		LogUtil.e(TAG, message + ": " + e);
	}

	/**
	 * notifyAll must be called while holding the monitor, which is why it is inside synchronized.
	 */
	private void notifyLock() {
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	// Members used by DfuGattCallback, DfuActionReceiver and CancelNotificationRunnable

	public static UUID getPacketUuid() {
		return DFU_PACKET_UUID;
	}

	public static UUID getClientConfigUuid() {
		return CLIENT_CHARACTERISTIC_CONFIG;
	}

	public static Object getLock(final DfuService s) {
		return s.lock;
	}

	/**
	 * Only sets the flag; a waiting worker notices the change only after the lock is notified.
	 */
	public static void setPaused(final DfuService s, final boolean paused) {
		s.paused = paused;
	}

	public static void setAborted(final DfuService s, final boolean aborted) {
		s.aborted = aborted;
	}

	/**
	 * setStatus and reportError likewise only set the field and do not notify the lock.
	 */
	public static void setStatus(final DfuService s, final int state) {
		s.connectionState = state;
	}

	public static void reportError(final DfuService s, final int error) {
		s.error = error;
	}

	public static void setNotificationEnabled(final DfuService s, final boolean enabled) {
		s.notificationEnabled = enabled;
	}

	public static void logi(final DfuService s, final String message) {
		s.logi(message);
	}

	public static void loge(final DfuService s, final String message) {
		LogUtil.e(TAG, message);
	}

	public static void loge(final DfuService s, final String message, final Throwable e) {
		s.loge(message, e);
	}

	/** A notification other than a packet receipt: the response the worker waits for. */
	public static void logNotification(final DfuService s, final byte[] value) {
		LogUtil.i(TAG, "Notification received: " + java.util.Arrays.toString(value));
		s.response = value.clone();
	}

	public static boolean isDataTransferring(final DfuService s) {
		return s.dataTransferring;
	}

	/**
	 * Adds to the running byte count that updateProgress turns into a percentage.
	 */
	public static void addBytesSent(final DfuService s, final int bytes) {
		s.bytesSent += bytes;
	}

	public static void updateProgress(final DfuService s) {
		// 100L keeps the product in a long so large byte counts cannot overflow an int. Example:
		// 5120 of 20480 bytes gives 25, broadcast only when it differs from the last value, so at
		// most once per percent.
		final int progress = (int) (100L * s.bytesSent / s.imageSize);
		if (progress != s.lastProgress) {
			s.lastProgress = progress;
			s.sendProgress(progress);
		}
	}

	/** Packets to send before a packet receipt notification is awaited; 0 = none awaited. */
	public static int getTotalPackets(final DfuService s) {
		return s.packetsBeforeReceipt;
	}

	public static void setTotalPackets(final DfuService s, final int packets) {
		s.packetsBeforeReceipt = packets;
	}

	public static int getSentPackets(final DfuService s) {
		return s.packetsSent;
	}

	public static void setSentPackets(final DfuService s, final int packets) {
		s.packetsSent = packets;
	}

	public static int getSentBytes(final DfuService s) {
		return s.bytesSent;
	}

	public static int getImageSize(final DfuService s) {
		return s.imageSize;
	}

	/**
	 * streamFinished becomes true when aborted or when no image bytes remain. On abort the lock is
	 * notified, so the worker wakes and throws UploadAbortedException.
	 */
	public static void prepareNextPacket(final DfuService s) throws IOException {
		s.streamFinished = s.aborted || s.firmwareStream.available() == 0;
		if (s.aborted) {
			s.notifyLock();
		}
	}

	public static boolean isStreamFinished(final DfuService s) {
		return s.streamFinished;
	}

	public static byte[] getPacketBuffer(final DfuService s) {
		return s.buffer;
	}

	public static HexInputStream getFirmwareStream(final DfuService s) {
		return s.firmwareStream;
	}

	/**
	 * Example: a 45-byte image goes out as 20, 20 and 5 bytes. For the last packet only 5 bytes
	 * are copied, so stale bytes from the previous packet in buffer are not sent.
	 */
	public static void writePacket(final DfuService s, final BluetoothGatt gatt,
			final BluetoothGattCharacteristic characteristic, final byte[] buffer, final int size) {
		byte[] value = buffer;
		if (size != buffer.length) {
			value = new byte[size];
			System.arraycopy(buffer, 0, value, 0, size);
		}
		// Packets use no-response writes, unlike the control-point op codes.
		characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
		characteristic.setValue(value);
		gatt.writeCharacteristic(characteristic);
	}

	public static void onPacketSent(final DfuService s) {
		s.packetsSent++;
	}

	public static void setWaitingForResponse(final DfuService s, final boolean waiting) {
		s.waitingForResponse = waiting;
	}

	public static void setPacketWriteDone(final DfuService s, final boolean done) {
		s.packetWriteDone = done;
	}
}
