/*
 * Wraps the Android Bluetooth LE API for one peripheral at a time. initialize() must run first to
 * obtain the adapter. scanLeDevice() then starts a time-limited scan, and connect() opens or
 * reuses a BluetoothGatt. writeRXCharacteristic() and enableTXNotification() exchange data through
 * the service at RX_SERVICE_UUID. GATT, scan and adapter-state events go to helper objects built
 * with this manager, which can reach its public methods such as setmConnectionState() and
 * broadcastUpdate(). Status changes go out as in-process broadcasts carrying the ACTION_ strings,
 * while RSSI readings feed a five-sample window whose trimmed average can open
 * LostWarningActivity.
 */
package com.briririo.justfit.client.business.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.briririo.baselib.client.Config;
import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.SysSharePres;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbLocalDevice;
import com.briririo.justfit.client.business.workbench.LostWarningActivity;
import com.briririo.justfit.client.common.SharePreUtil;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;

import unnamed.BtLeGattCallback;
import unnamed.BtLeScanCallback;
import unnamed.BtStateReceiver;
import unnamed.LeScanTimeoutTask;

public class BtLeManager {
    private static final String TAG = BtLeManager.class.getSimpleName();

    @SuppressWarnings("unused")
    public static final UUID TX_POWER_UUID = UUID
            .fromString("00001804-0000-1000-8000-00805f9b34fb");

    @SuppressWarnings("unused")
    public static final UUID TX_POWER_LEVEL_UUID = UUID
            .fromString("00002a07-0000-1000-8000-00805f9b34fb");

    /**
     * Descriptor that enableTXNotification() writes ENABLE_NOTIFICATION_VALUE into, so the
     * peripheral starts sending notifications for the TX characteristic.
     */
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    @SuppressWarnings("unused")
    public static final UUID FIRMWARE_REVISON_UUID = UUID
            .fromString("00002a26-0000-1000-8000-00805f9b34fb");

    @SuppressWarnings("unused")
    public static final UUID DIS_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");

    /**
     * Service that both enableTXNotification() and writeRXCharacteristic() look up; if it is
     * absent either method broadcasts DEVICE_DOES_NOT_SUPPORT_UART and stops.
     */
    public static final UUID RX_SERVICE_UUID = UUID
            .fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");

    /**
     * Characteristic that outgoing commands are written to by writeRXCharacteristic().
     */
    public static final UUID RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");

    /**
     * Characteristic whose notifications are enabled by enableTXNotification().
     */
    public static final UUID TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    /**
     * Number of readings held by rssiQueue; the warning check only runs once this many have
     * arrived, and the average drops the highest and lowest of them.
     */
    private static final int RSSI_WINDOW_SIZE = 5;

    /**
     * Delay before the LeScanTimeoutTask posted by startScan() runs.
     */
    private static final long SCAN_TIMEOUT_MS = 3000;

    // Actions used during broadcasts to notify activities
    public final static String ACTION_GATT_CONNECTED = "com.briririo.thermmeter.ACTION_GATT_CONNECTED";
    /**
     * Sent by connect() when it cannot proceed and by disconnect() right after requesting the
     * disconnect, without waiting for the GATT callback.
     */
    public final static String ACTION_GATT_DISCONNECTED = "com.briririo.thermmeter.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_CONNECTING = "com.briririo.thermmeter.ACTION_GATT_CONNECTING";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.briririo.thermmeter.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "com.briririo.thermmeter.ACTION_DATA_AVAILABLE";
    public final static String ACTION_WRITE_RETURN_DATA = "com.briririo.thermmeter.write_return_data";
    public final static String ACTION_WRITE_WRITING = "com.briririo.thermmeter.write_writing";
    public final static String ACTION_WRITE_FINISHED = "com.briririo.thermmeter.write_finished";
    public final static String ACTION_DATA_ERROR = "com.briririo.thermmeter.ACTION_DATA_ERROR";
    /**
     * Broadcast whenever the RX service or a required characteristic is missing on the connected
     * device.
     */
    public final static String DEVICE_DOES_NOT_SUPPORT_UART = "com.briririo.thermmeter.DEVICE_DOES_NOT_SUPPORT_UART";
    public final static String EXTRA_DATA = "com.briririo.thermmeter.EXTRA_DATA";
    /**
     * Always added to the broadcast intent by broadcastUpdateWithParams(), even when the cmd value
     * is null.
     */
    public final static String EXTRA_DATA_CMD = "com.briririo.thermmeter.EXTRA_DATA_CMD";

    /**
     * Only compared against STATE_DISCONNECTED and STATE_CONNECTED here; connect() does not change
     * it on success, so it stays as it is until setmConnectionState() or disconnect() sets it.
     */
    private int connectionState = STATE_DISCONNECTED;

    private static final int STATE_DISCONNECTED = 0;

    private static final int STATE_CONNECTED = 2;

    /**
     * Kept after a disconnect unless close() runs, so connect() can reuse it for the same address;
     * close() nulls it, which makes every method that needs it return early.
     */
    private BluetoothGatt bluetoothGatt;

    private OnConnectListener connectListener;

    private OnDisconnectListener disconnectListener;

    private BluetoothManager bluetoothManager;

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Address of the last connection attempt; connect() compares against it to decide between
     * reusing bluetoothGatt and creating a new one.
     */
    private String deviceAddress;

    private OnDataAvailableListener dataAvailableListener;

    private OnServiceDiscoverListener serviceDiscoverListener;

    private Context context;
    /**
     * Created lazily by startScan() on the calling thread, so that thread needs a Looper.
     */
    private Handler handler;
    /**
     * Set when a scan starts; startScan() clears it again once a scan has been running for more
     * than five seconds.
     */
    private boolean scanning;
    /**
     * Newest stored device for the current account, reloaded on every startScan() call; it stays
     * at its old value if the query throws.
     */
    private TbLocalDevice localDevice;

    private OnScanBtListener scanListener;

    /**
     * Time text from DateUtil.getCurrentTime(), parsed later with the pattern yyyy-MM-dd HH:mm:ss
     * to measure how long the scan has run.
     */
    private String scanStartTime;

    /**
     * Bounded to RSSI_WINDOW_SIZE; add() throws when the queue is full, which is why
     * onRssiReading() polls before adding.
     */
    private ArrayBlockingQueue<Integer> rssiQueue;

    /**
     * Blocks repeated warnings; it is set when LostWarningActivity is started and cleared once
     * rssiCounter passes 30.
     */
    private boolean antiLostWarningShown = false; // 是否已经弹出了防丢提示

    public BtLeManager(Context context) {
        super();
        this.context = context;
        rssiQueue = new ArrayBlockingQueue<Integer>(RSSI_WINDOW_SIZE);
    }

    /**
     * Static, so the count is shared by every BtLeManager instance in the process.
     */
    public static int rssiCounter = 0;

    // 计算rssi值的平均值(排序后去掉最大值和最小值)
    private float calculateAverageRssi(ArrayBlockingQueue<Integer> queue) {
        // Sorts a copy of the queue in descending order and sums every element except the first
        // (the strongest) and the last (the weakest). Example: -60, -70, -65, -80, -75 sorts to
        // -60, -65, -70, -75, -80, and (-65 - 70 - 75) / 3 = -70. The divisor is length - 2, so
        // the caller must pass at least three values; onRssiReading() always passes five.
        float sum = 0;
        Object rssis[] = queue.toArray();
        int temp;
        for (int idx = 0; idx < rssis.length - 1; idx++) {
            for (int i = 0; i < rssis.length - idx - 1; i++) {
                if ((Integer) rssis[i] < (Integer) rssis[i + 1]) {
                    temp = (Integer) rssis[i];
                    rssis[i] = rssis[i + 1];
                    rssis[i + 1] = temp;
                }
            }
        }
        StringBuffer buffer = new StringBuffer();
        for (int m = 0; m < rssis.length; m++) {
            buffer.append(rssis[m] + ", ");
            if (m != 0) {
                if (m != rssis.length - 1)
                    sum += (Integer) rssis[m];
            }
        }
        LogUtil.i(TAG, "排序结果：" + buffer.toString());
        float avg = (float) sum / (rssis.length - 2);
        LogUtil.i(TAG, "rssi 平均值 ：" + avg);
        return avg;
    }

    /**
     * Keeps a sliding window of the last five readings. rssiCounter returns to zero whenever the
     * trimmed average is above Config.MIN_RSSI or no warning is showing. It grows only while a
     * warning is showing and the signal stays weak.
     */
    private void onRssiReading(int rssi) {

        // Dropping the oldest reading first keeps the window at five and prevents add() from
        // throwing on a full queue.
        if (rssiQueue.size() >= RSSI_WINDOW_SIZE) {
            rssiQueue.poll();
        }
        rssiQueue.add(rssi);
        if (rssiQueue.size() >= RSSI_WINDOW_SIZE) {
            if (calculateAverageRssi(rssiQueue) > Config.MIN_RSSI || (!antiLostWarningShown)) {
                rssiCounter = 0;
            } else {
                rssiCounter++;
            }
            // After more than 30 weak readings in a row while a warning is showing, the flag is
            // cleared so the check below can raise the warning again.
            if (rssiCounter > 30) {
                antiLostWarningShown = false;
            }
            // The warning needs all four conditions: a weak trimmed average, the anti-lost
            // preference switched on, the key_is_dfuing preference not equal to "1", and no
            // warning already showing.
            if (calculateAverageRssi(rssiQueue) <= Config.MIN_RSSI
                    && SysSharePres.getInstance().getBoolean("key_anti_lost_is_open")
                    && !SysSharePres.getInstance().getString("key_is_dfuing")
                    .equals("1")
                    && !antiLostWarningShown) {
                antiLostWarningShown = true;
                Intent intent = new Intent(context, LostWarningActivity.class);
                // Needed because the manager holds a plain Context, and starting an Activity from
                // a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

    }

    /**
     * 蓝牙状态变化的广播监听
     */
    private BroadcastReceiver stateReceiver = new BtStateReceiver(this);

    // Implements callback methods for GATT events that the app cares about. For
    // example,connection change and services discovered.
    private final BluetoothGattCallback gattCallback = new BtLeGattCallback(this);

    /**
     * Passed to startLeScan() in startScan(); the same instance must be used to stop that scan.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BtLeScanCallback(this);

    // 打开TX特征的通知
    private void enableTXNotification() {
        // setCharacteristicNotification() only enables delivery on the Android side; the
        // descriptor write at the end is what asks the peripheral to send notifications. The
        // getDescriptor() result is used without a null check, so the characteristic must carry
        // the CCCD descriptor.
        BluetoothGattService RxService = bluetoothGatt.getService(RX_SERVICE_UUID);
        if (RxService == null) {
            LogUtil.i(TAG, "Rx service not found!");
            broadcastUpdate(DEVICE_DOES_NOT_SUPPORT_UART);
            return;
        }
        BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(TX_CHAR_UUID);
        if (TxChar == null) {
            LogUtil.i(TAG, "Tx charateristic not found!");
            broadcastUpdate(DEVICE_DOES_NOT_SUPPORT_UART);
            return;
        }
        TxChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        bluetoothGatt.setCharacteristicNotification(TxChar, true);
        BluetoothGattDescriptor descriptor = TxChar.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        bluetoothGatt.writeDescriptor(descriptor);
    }

    public void broadcastUpdate(final String action) {
        broadcastUpdateWithParams(action, null, null);
    }

    /**
     * Uses LocalBroadcastManager, so only receivers registered in this app's process get these
     * intents. The params value is attached only when it is non-null.
     */
    public void broadcastUpdateWithParams(final String action, final Serializable params, String cmd) {
        final Intent intent = new Intent(action);
        if (params != null) {
            intent.putExtra(EXTRA_DATA, params);
        }
        intent.putExtra(EXTRA_DATA_CMD, cmd);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * After using a given BLE device, the app must call this method to ensure
     * resources are released properly.
     */

    public void close() {
        LogUtil.i(TAG, "close");
        // Nulling the field afterwards keeps connect() from reusing a closed BluetoothGatt and
        // makes the other methods take their null branches.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * @param address The device address of the destination device.
     * @return Return true if the connection is initiated successfully. The
     * connection result is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */

    public boolean connect(final String address) {
        // Both failure paths here force the state to disconnected and broadcast
        // ACTION_GATT_DISCONNECTED, so listeners always get an answer to a rejected attempt.
        if (bluetoothAdapter == null || address == null) {
            LogUtil.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            connectionState = STATE_DISCONNECTED;
            broadcastUpdate(ACTION_GATT_DISCONNECTED);
            return false;
        }

        // A second connect() while connected is rejected; the state only returns to disconnected
        // through disconnect() or setmConnectionState().
        if (getmConnectionState() != STATE_DISCONNECTED) {
            LogUtil.w(TAG, "connection state is not diconnected");
            return false;
        }

        // Previously connected device. Try to reconnect.
        if ((deviceAddress != null) && address.equals(deviceAddress) && bluetoothGatt != null) {
            LogUtil.i(TAG, "Trying to use an existing mBluetoothGatt for connection.");

            if (bluetoothGatt.connect()) {
                return true;
            } else {
                return false;
            }
        }
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            LogUtil.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        // We want to directly connect to the device, so we are setting the
        // autoConnect
        // parameter to false.
        close();
        bluetoothGatt = device.connectGatt(context, false, gattCallback);
        LogUtil.i(TAG, "Trying to create a new connection.");
        // deviceAddress is recorded only after connectGatt() is called, so a later connect() with
        // the same address takes the reuse path above.
        deviceAddress = address;
        STApplication.getmService().setmCurrentDevice(device);

        return true;
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The
     * disconnection result is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public void disconnect() {
        LogUtil.i(TAG, "disconnect");
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogUtil.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.disconnect();
        // When the key_is_handclose preference is true, the address is forgotten and the GATT
        // client closed, so the next connect() builds a fresh connection instead of reusing this
        // one.
        if (SharePreUtil.getInstance().getBoolean("key_is_handclose",
                false)) {
            deviceAddress = null;
            close();
        }
        // The state is set and the broadcast sent at once, before the asynchronous disconnect
        // callback fires.
        connectionState = STATE_DISCONNECTED;
        broadcastUpdate(ACTION_GATT_DISCONNECTED);

        STSession.clearBlueToothMessage();

    }

    /**
     * 获取rssi值
     */
    public void getRssiValue() {
        if (bluetoothGatt == null) {
            LogUtil.e(TAG, "getRssiValue : mBluetoothGatt = null");
            return;
        }
        // The request goes out only in STATE_CONNECTED; the value arrives asynchronously through
        // the GATT callback's onReadRemoteRssi.
        if (STATE_CONNECTED == getmConnectionState()) {
            boolean status = bluetoothGatt.readRemoteRssi();
            if (status == true) {
                LogUtil.i(TAG, "rssi request successfully");
            }
        }

    }

    /**
     * Retrieves a list of supported GATT services on the connected device. This
     * should be invoked only after {@code BluetoothGatt#discoverServices()}
     * completes successfully.
     *
     * @return A {@code List} of supported services.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        // Returns null rather than an empty list when there is no GATT client, so callers must
        // check for null.
        if (bluetoothGatt == null)
            return null;

        return bluetoothGatt.getServices();
    }

    // Return the current connection state.
    public int getmConnectionState() {
        return connectionState;
    }

    /**
     * Initializes a reference to the local Bluetooth adapter.
     *
     * @return Return true if the initialization is successful.
     */
    public boolean initialize() {
        // For API level 18 and above, get a reference to BluetoothAdapter
        // through
        // BluetoothManager.
        if (bluetoothManager == null) {
            // The BluetoothManager is looked up once and cached, but the adapter is fetched again
            // on every call.
            bluetoothManager = (BluetoothManager) context
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                LogUtil.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LogUtil.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    /**
     * Request a read on a given {@code BluetoothGattCharacteristic}. The read
     * result is reported asynchronously through the
     * {@code BluetoothGattCallback#onCharacteristicRead(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattCharacteristic, int)}
     * callback.
     *
     * @param characteristic The characteristic to read from.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Returns silently without a request when initialize() has not succeeded or no GATT client
        // exists.
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogUtil.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * register BroadcastReceiver
     */
    public void registerReceiver() {
        // Listens for adapter on/off changes; every call must be paired with unRegisterReceiver(),
        // which throws if the receiver was never registered.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(stateReceiver, filter);

    }

    /**
     * start to scan device
     */
    public void scanLeDevice() {
        // Scans only when the connection was not closed by hand, no device is in the session, the
        // manager is disconnected, a last-known MAC is stored and initialize() succeeded.
        if (!SharePreUtil.getInstance().getBoolean("key_is_handclose")
                && STSession.getLocalDevice() == null && connectionState == STATE_DISCONNECTED
                && !StringUtil.isEmpty(SharePreUtil.getInstance().getString(
                "key_latest_btmac"))
                && bluetoothAdapter != null) {

            // A disabled adapter only logs a warning when no scan is running; if scanning is still
            // set, startScan() is called anyway and takes its already-scanning branch.
            if (!bluetoothAdapter.isEnabled() && !scanning) {
                LogUtil.w(TAG, "未开启蓝牙设备");
            } else {
                startScan();
            }
        }
    }

    public void setOnConnectListener(OnConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setOnDataAvailableListener(OnDataAvailableListener dataAvailableListener) {
        this.dataAvailableListener = dataAvailableListener;
    }

    public void setOnDisconnectListener(OnDisconnectListener disconnectListener) {
        this.disconnectListener = disconnectListener;
    }

    public void setOnScanBtListener(OnScanBtListener scanListener) {
        this.scanListener = scanListener;
    }

    public void setOnServiceDiscoverListener(OnServiceDiscoverListener serviceDiscoverListener) {
        this.serviceDiscoverListener = serviceDiscoverListener;
    }

    public void setmConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    /**
     * unregister BroadcastReceiver
     */
    public void unRegisterReceiver() {
        context.unregisterReceiver(stateReceiver);
    }

    /**
     * Synchronized so concurrent callers cannot interleave setValue() and writeCharacteristic() on
     * the shared characteristic. The hex text is converted before the null check. The return value
     * only says whether the write was queued; completion comes through the GATT callback.
     */
    public synchronized boolean writeRXCharacteristic(String hex) {
        boolean status = false;
        byte[] value = BlueUtils.hexStringToBytes(hex);
        if (bluetoothGatt == null) {
            LogUtil.i(TAG, hex);
            LogUtil.e(TAG, "writeRXCharacteristic : mBluetoothGatt = null");
            return status;
        }
        BluetoothGattService RxService = bluetoothGatt.getService(RX_SERVICE_UUID);
        if (RxService == null) {
            LogUtil.i(TAG, "Rx service not found!");
            broadcastUpdate(DEVICE_DOES_NOT_SUPPORT_UART);
            return status;
        }
        BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(RX_CHAR_UUID);
        if (RxChar == null) {
            LogUtil.i(TAG, "Rx charateristic not found!");
            broadcastUpdate(DEVICE_DOES_NOT_SUPPORT_UART);
            return status;
        }
        // ACTION_WRITE_WRITING goes out before the write is attempted, so it is sent even when
        // writeCharacteristic() returns false.
        broadcastUpdate(ACTION_WRITE_WRITING);
        RxChar.setValue(value);
        status = bluetoothGatt.writeCharacteristic(RxChar);
        LogUtil.w(TAG, "write TXchar - status=" + status);
        return status;

    }

    // 开始扫描
    private void startScan() {

        if (handler == null) {
            handler = new Handler();
        }

        try {
            // The query sorts by startTime in descending order, so findFirst() picks the most
            // recently started device for the account from getAccountId().
            localDevice = STApplication.getDbUtils().findFirst(
                    Selector.from(TbLocalDevice.class).where(WhereBuilder.b("accountid", "=", getAccountId()))
                            .orderBy("startTime", true)); // 降序排序 就是最新的设备
        } catch (DbException e) {
            LogUtil.e(this, e.toString());
        }

        if (!scanning) { // 先判断是否正在扫描,没有的情况下,增加一个3 秒的timeout
            scanning = true;
            // The timeout task is posted only when a new scan starts, so each scan gets exactly
            // one LeScanTimeoutTask.
            handler.postDelayed(new LeScanTimeoutTask(this), SCAN_TIMEOUT_MS);
            scanStartTime = DateUtil.getCurrentTime();
            bluetoothAdapter.startLeScan(leScanCallback);

        } else { // 如果正在扫描,
            // 判断开始时间 如果超过5s就重置扫描状态
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            long durationMs = 0;
            try {
                // If either time fails to parse, the start time is reset and durationMs stays 0,
                // so scanning is not cleared on this call.
                Date start_date = simpleDateFormat.parse(scanStartTime);
                Date end_date = simpleDateFormat.parse(DateUtil.getCurrentTime());
                durationMs = end_date.getTime() - start_date.getTime();

            } catch (Exception e) {
                scanStartTime = DateUtil.getCurrentTime();
            }

            // Integer division means the scan must have run for at least six whole seconds: 5999
            // ms gives 5 and keeps scanning set, while 6000 ms gives 6 and clears it. Clearing it
            // does not restart the scan here; the next call starts one.
            if ((durationMs / 1000) > 5) {
                scanning = false;
            }
            LogUtil.w(TAG, "扫描还未结束");

        }
    }

    // 当前账号id, 没有则取 victor 的 vtid
    private String getAccountId() {
        // Falls back to the vtid of STSession.getVictor() when no account id is set, and returns
        // an empty string when neither exists.
        if (!StringUtil.isEmpty(STSession.getAccountid())) {
            return STSession.getAccountid();
        } else if (STSession.getVictor() != null) {
            return STSession.getVictor().getVtid();
        }
        return "";
    }

    /**
     * Static bridges give the GATT, scan and timeout helpers access to the private members, taking
     * the manager instance explicitly.
     */
    public static OnConnectListener getConnectListener(BtLeManager m) {
        return m.connectListener;
    }

    public static OnDisconnectListener getDisconnectListener(BtLeManager m) {
        return m.disconnectListener;
    }

    public static OnDataAvailableListener getDataAvailableListener(BtLeManager m) {
        return m.dataAvailableListener;
    }

    public static OnServiceDiscoverListener getServiceDiscoverListener(BtLeManager m) {
        return m.serviceDiscoverListener;
    }

    public static OnScanBtListener getScanListener(BtLeManager m) {
        return m.scanListener;
    }

    public static TbLocalDevice getLocalDevice(BtLeManager m) {
        return m.localDevice;
    }

    public static boolean isScanning(BtLeManager m) {
        return m.scanning;
    }

    public static void setScanning(BtLeManager m, boolean scanning) {
        m.scanning = scanning;
    }

    public static BluetoothAdapter getBluetoothAdapter(BtLeManager m) {
        return m.bluetoothAdapter;
    }

    public static BluetoothAdapter.LeScanCallback getLeScanCallback(BtLeManager m) {
        return m.leScanCallback;
    }

    public static void enableTXNotification(BtLeManager m) {
        m.enableTXNotification();
    }

    public static void onRssiReading(BtLeManager m, int rssi) {
        m.onRssiReading(rssi);
    }

    // Callbacks to activities that use this Bluetooth Service

    public interface OnDataAvailableListener {
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                         int status);

        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        public void onBtDataReturn(String cmd, BluetoothGattCharacteristic cha);
    }

    public interface OnConnectListener {
        public void onConnect(BluetoothGatt gatt);
    }

    public interface OnDisconnectListener {
        public void onDisconnect(BluetoothGatt gatt);
    }

    public interface OnServiceDiscoverListener {
        public void onServiceDiscover(BluetoothGatt gatt);
    }

    public interface OnScanBtListener {
        void onScanSuccess();

        void onScanCounts();

        void onScanTimeOut();
    }

}
