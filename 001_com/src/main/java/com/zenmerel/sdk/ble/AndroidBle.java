/*
 * Implements IBle on the platform Bluetooth API and reports outcomes as broadcasts, so callers
 * wait for intents rather than return values. The same object is the LE scan callback and the GATT
 * callback of every connection, so results from all devices arrive through one set of methods.
 * Open connections are kept in a map by address: requestConnect adds to it, a disconnected state
 * removes and closes the entry, and the per-address methods look their gatt up there.
 */
package com.zenmerel.sdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenmerel.sdk.common.SdkConstant;
import com.zenmerel.sdk.framework.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * IBle over android.bluetooth: LE scan through the adapter, one BluetoothGatt per address, and
 * every result sent as a BleService broadcast.
 */
class AndroidBle extends BluetoothGattCallback implements IBle, BluetoothAdapter.LeScanCallback {

	private final Context mContext;

	private final BluetoothAdapter mAdapter;

	/**
	 * Guarded by its own monitor because GATT callbacks run on a different thread from the
	 * callers' requests.
	 */
	private final Map<String, BluetoothGatt> mGatts = new HashMap<String, BluetoothGatt>();

	AndroidBle(Context context) {
		mContext = context;
		// The adapter is null on devices without Bluetooth; startScan and stopScan check for this.
		mAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
	}

	@Override
	public void startScan() {
		if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			mContext.sendBroadcast(new Intent(BleService.BLE_NOT_SUPPORTED));
		} else if (mAdapter == null) {
			mContext.sendBroadcast(new Intent(BleService.BLE_NO_BT_ADAPTER));
		} else {
			mAdapter.startLeScan(this);
		}
	}

	@Override
	public void stopScan() {
		if (mAdapter != null) {
			mAdapter.stopLeScan(this);
		}
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		Intent intent = new Intent(BleService.BLE_DEVICE_FOUND);
		// Receivers of BLE_DEVICE_FOUND read the keys DEVICE and RSSI; the scan record is not
		// passed on.
		intent.putExtra("DEVICE", device);
		intent.putExtra("RSSI", rssi);
		mContext.sendBroadcast(intent);
	}

	@Override
	public boolean requestConnect(String address) {
		// With autoConnect false this asks for a direct connection now; the outcome arrives later
		// in onConnectionStateChange.
		BluetoothGatt gatt = mAdapter.getRemoteDevice(address).connectGatt(mContext, false, this);
		if (gatt == null) {
			requestFailed(BleRequest.FailReason.START_FAILED);
			return false;
		}
		synchronized (mGatts) {
			mGatts.put(address, gatt);
		}
		return true;
	}

	@Override
	public void disconnect(String address) {
		BluetoothGatt gatt = getGatt(address);
		if (gatt != null) {
			gatt.disconnect();
		}
	}

	@Override
	public ArrayList<BleGattService> getServices(String address) {
		BluetoothGatt gatt = getGatt(address);
		if (gatt == null) {
			return null;
		}
		ArrayList<BleGattService> list = new ArrayList<BleGattService>();
		// Lists the services found by the last discovery, so the list is empty until
		// onServicesDiscovered has succeeded; null means there is no connection for the address.
		for (BluetoothGattService s : gatt.getServices()) {
			list.add(new BleGattService(s));
		}
		return list;
	}

	@Override
	public boolean requestCharacteristicNotification(String address, BleGattCharacteristic characteristic) {
		BluetoothGatt gatt = getGatt(address);
		BluetoothGattCharacteristic c = characteristic.getGattCharacteristic();
		// Notifications need both the local switch and a write of the client configuration
		// descriptor, which is done in the next steps.
		if (gatt == null || !gatt.setCharacteristicNotification(c, true)) {
			return false;
		}
		BluetoothGattDescriptor descriptor = c.getDescriptor(SdkConstant.UUID.DESC_CCC);
		if (descriptor == null) {
			return false;
		}
		descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		return gatt.writeDescriptor(descriptor);
	}

	@Override
	public boolean requestWriteCharacteristic(String address, BleGattCharacteristic characteristic, String remark) {
		BluetoothGatt gatt = getGatt(address);
		// Writes the value already stored in the characteristic; the result arrives later through
		// onCharacteristicWrite.
		return gatt != null && gatt.writeCharacteristic(characteristic.getGattCharacteristic());
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			mContext.sendBroadcast(new Intent(BleService.BLE_GATT_CONNECTED));
			// Discovery starts as soon as the link is up, so BLE_SERVICE_DISCOVERED follows
			// BLE_GATT_CONNECTED.
			gatt.discoverServices();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			synchronized (mGatts) {
				// Removing the entry before close keeps getGatt from returning a closed gatt.
				mGatts.remove(gatt.getDevice().getAddress());
			}
			gatt.close();
			if (status != BluetoothGatt.GATT_SUCCESS) {
				// the link could not be made, or was lost
				LogUtil.w(this, "gatt status " + status);
				// Any status other than success is reported as TIMEOUT, and this comes before the
				// disconnected broadcast.
				requestFailed(BleRequest.FailReason.TIMEOUT);
			}
			mContext.sendBroadcast(new Intent(BleService.BLE_GATT_DISCONNECTED));
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		// A failed discovery sends nothing.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			Intent intent = new Intent(BleService.BLE_SERVICE_DISCOVERED);
			intent.putExtra("ADDRESS", gatt.getDevice().getAddress());
			mContext.sendBroadcast(intent);
		}
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		Intent intent = new Intent(BleService.BLE_CHARACTERISTIC_CHANGED);
		// Only the new value is broadcast, with no address or UUID.
		intent.putExtra("VALUE", characteristic.getValue());
		mContext.sendBroadcast(intent);
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		Intent intent = new Intent(BleService.BLE_CHARACTERISTIC_WRITE);
		intent.putExtra("UUID", characteristic.getUuid().toString());
		intent.putExtra("STATUS", status);
		intent.putExtra("VALUE", characteristic.getValue());
		mContext.sendBroadcast(intent);
	}

	private void requestFailed(BleRequest.FailReason reason) {
		Intent intent = new Intent(BleService.BLE_REQUEST_FAILED);
		// The request type is always CONNECT_GATT, and the reason goes as its enum ordinal, so
		// reordering the FailReason constants changes what receivers read.
		intent.putExtra("REQUEST", BleRequest.RequestType.CONNECT_GATT);
		intent.putExtra("REASON", reason.ordinal());
		mContext.sendBroadcast(intent);
	}

	private BluetoothGatt getGatt(String address) {
		synchronized (mGatts) {
			return mGatts.get(address);
		}
	}
}
