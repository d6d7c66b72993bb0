/*
 * Looks up the system BluetoothAdapter once, at construction, and answers whether Bluetooth LE can
 * be used and whether Bluetooth is switched on. BlueSearchManager creates one of these for each
 * search and takes the adapter from it only after both checks pass.
 */
package com.briririo.justfit.client.business.connmanager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.briririo.baselib.framework.util.log.LogUtil;

/**
 * 
 * <title>蓝牙管理</title>
 * 
 */
public class ConnManager
{
    private static final String TAG = ConnManager.class.getSimpleName();
    /**
     * 蓝牙管理
     */
    private BluetoothAdapter bluetoothAdapter;
    
    private Context context;
    
    /**
     * 构造
     * 
     * @param context
     *            环境
     */
    public ConnManager(Context context)
    {
        this.context = context;
        // The adapter is null on devices without Bluetooth, and both checks below treat that as
        // unavailable or off.
        final BluetoothManager bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }
    
    /**
     * 是否可行使用蓝牙4.0
     * 
     * @return 是否可用
     */
    public boolean isAvailable()
    {
        // BLE support is checked first, so a device lacking the feature logs an error even when an
        // adapter exists.
        if (!(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)))
        {
            LogUtil.e(TAG, "Unable to initialize Bluetooth");
            return false;
        }
        if (bluetoothAdapter == null)
        {
            return false;
        }
        return true;
    }
    
    /**
     * 蓝牙是否打开
     * 
     * @return 是否打开
     */
    public boolean isEnalble()
    {
        if (bluetoothAdapter == null)
        {
            return false;
        }
        else
        {
            return bluetoothAdapter.isEnabled();
        }
    }
    
    /**
     * 获取已经设置好的BluetoothAdapter
     * 
     * @return BluetoothAdapter
     */
    public BluetoothAdapter getmBluetoothAdapter()
    {
        return bluetoothAdapter;
    }
}
