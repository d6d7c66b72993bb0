/*
 * Searches by Bluetooth LE for the one device whose address was given to the constructor, and
 * reports the outcome through BtSearcCallBack. searchBlueTooch checks BLE support and the enabled
 * state through a fresh ConnManager, then starts a scan and posts a timeout task on a Handler. A
 * later call while a scan is running stops that scan and reports failure instead. The scan
 * callback and the timeout task are separate classes built with this instance. The static bridge
 * methods hand them the private scanning flag, adapter, callbacks and onDeviceFound.
 */
package com.briririo.justfit.client.business.connmanager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;

import unnamed.DeviceScanCallback;
import unnamed.StopScanRunnable;

/**
 * 搜索蓝牙设备 <title>查询设备回调</title>
 */
public class BlueSearchManager
{
    /**
     * 查询完成
     */
    public static final int SEARCH_OK = 0;
    
    /**
     * 查询失败
     */
    public static final int SEARCH_FAIL = -1;
    
    /**
     * 只查询
     */
    public static final int MODLE_SEARCH = 1;
    
    /**
     * 查询验证
     */
    public static final int MODLE_CHECK = 2;
    
    /** 搜索超时时间（毫秒） **/
    private static final long SCAN_TIMEOUT_MS = 10000;
    
    /** 是否正在搜索设备 **/
    private boolean scanning;
    
    /** 搜索超时任务所在的Handler **/
    private Handler timeoutHandler;
    
    /** 搜索超时任务 **/
    private Runnable timeoutRunnable;
    
    /**
     * Compared with each found device's address in onDeviceFound. It must not be null, since
     * equals is called on it.
     */
    private String targetAddress;
    
    public static final String TAG_LOG = BlueSearchManager.class.getSimpleName();
    
    /** 蓝牙库BluetoothAdapter对象 **/
    private BluetoothAdapter bluetoothAdapter;
    
    /** 搜索目标设备方法回调 **/
    private BluetoothAdapter.LeScanCallback leScanCallback = new DeviceScanCallback(this);
    
    /**
     * Replaced by each search that passes a non-null callback, and used again when the scan ends
     * with a result.
     */
    private BtSearcCallBack callback;
    
    private Context context;
    
    /**
     * 回调
     */
    public interface BtSearcCallBack
    {
        /**
         * 搜索结果
         * 
         * @param state
         *            状态
         * @param msg
         *            提示信息
         * @param device
         *            搜索到的设备
         */
        void searchResult(int state, String msg, BluetoothDevice device);
    }

    /**
     * 构造
     * 
     * @param context
     *            context
     * @param szorcode
     *            目标设备地址
     */
    public BlueSearchManager(Context context, String szorcode)
    {
        this.context = context;
        this.targetAddress = szorcode;
    }
    
    /**
     * 查询指定设备
     * 
     * @param callback
     *            回调
     */
    public void searchBlueTooch(BtSearcCallBack callback)
    {
        // 如果没有设置回调接口，直接返回
        if (null == callback)
        {
            // With no callback nothing is checked and no scan starts, so no result is ever
            // reported.
            return;
        }
        
        this.callback = callback;
        ConnManager connManager = new ConnManager(context);
        if (!connManager.isAvailable()) // 手机不支持蓝牙4.0
        {
            this.callback.searchResult(BlueSearchManager.SEARCH_FAIL, context.getResources().getString(R.string.bluetooth_search_bt_unsupport), null);
        }
        else if (!connManager.isEnalble()) // 是否打开蓝牙
        {
            this.callback.searchResult(BlueSearchManager.SEARCH_FAIL, context.getResources().getString(R.string.bluetooth_search_bt_close), null);
        }
        else
        {
            bluetoothAdapter = connManager.getmBluetoothAdapter();
            // The scanning flag makes this call a toggle: the first call starts a scan, and a
            // second call before the scan ends stops it and reports SEARCH_FAIL with the not-found
            // message.
            if (!scanning)
            {
                scanning = true;
                // new Handler() binds to the calling thread's Looper, so this must be called on a
                // thread that has one, such as the main thread. The timeout task runs on that
                // thread after SCAN_TIMEOUT_MS, which is 10000 ms.
                timeoutHandler = new Handler();
                timeoutRunnable = new StopScanRunnable(this);
                timeoutHandler.postDelayed(timeoutRunnable, SCAN_TIMEOUT_MS);
                // The result is only logged; if the scan fails to start, scanning stays true and
                // the timeout task stays posted.
                boolean result = bluetoothAdapter.startLeScan(leScanCallback);
                LogUtil.i(TAG_LOG, "start scan:" + result);
            }
            else
            {
                scanning = false;
                // The pending timeout is removed before the scan stops, so it cannot run after
                // this result has been reported.
                cancelScanTimeout();
                bluetoothAdapter.stopLeScan(leScanCallback);
                this.callback.searchResult(BlueSearchManager.SEARCH_FAIL, context.getResources().getString(R.string.no_device_found), null);
            }
        }
    }
    
    /**
     * 发现设备时，检查是否为目标设备
     * 
     * @param device
     *            设备
     * @param rssi
     *            信号强度
     */
    private void onDeviceFound(final BluetoothDevice device, final int rssi)
    {
        // Devices with any other address are ignored, and the scan goes on until a match or the
        // timeout.
        if (targetAddress.equals(device.getAddress()))
        {
            scanning = false;
            cancelScanTimeout();
            bluetoothAdapter.stopLeScan(leScanCallback);
            callback.searchResult(BlueSearchManager.SEARCH_OK, null, device);
        }
    }
    
    /**
     * 取消尚未执行的搜索超时任务
     */
    private void cancelScanTimeout()
    {
        // Once the task has been removed the fields are null, so repeated calls do nothing.
        if (timeoutHandler != null)
        {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            timeoutHandler = null;
            timeoutRunnable = null;
        }
    }

    /**
     * Static bridges give the scan callback and the timeout task access to the private members.
     */
    public static void handleDeviceFound(BlueSearchManager m, BluetoothDevice device, int rssi)
    {
        m.onDeviceFound(device, rssi);
    }
    
    public static boolean isScanning(BlueSearchManager m)
    {
        return m.scanning;
    }
    
    public static void setScanning(BlueSearchManager m, boolean scanning)
    {
        m.scanning = scanning;
    }
    
    public static BluetoothAdapter getBluetoothAdapter(BlueSearchManager m)
    {
        return m.bluetoothAdapter;
    }
    
    public static BluetoothAdapter.LeScanCallback getLeScanCallback(BlueSearchManager m)
    {
        return m.leScanCallback;
    }
    
    public static BtSearcCallBack getCallback(BlueSearchManager m)
    {
        return m.callback;
    }
    
    public static Context getContext(BlueSearchManager m)
    {
        return m.context;
    }
}
