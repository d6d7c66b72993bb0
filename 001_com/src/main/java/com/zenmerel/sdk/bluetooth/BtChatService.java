package com.zenmerel.sdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.zenmerel.sdk.common.SdkConstant.ConnectionState;
import com.zenmerel.sdk.framework.util.log.LogUtil;

import java.io.IOException;
import java.util.UUID;

/**
 * Classic Bluetooth (SPP) link of BtSdkService: connects an RFCOMM socket and writes to it.
 */
public class BtChatService {

	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private BluetoothSocket socket;

	private int state = ConnectionState.STATE_NONE;

	public synchronized int getState() {
		return state;
	}

	public synchronized void connect(BluetoothDevice device) {
		stop();
		state = ConnectionState.STATE_CONNECTING;
		try {
			socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
			socket.connect();
			state = ConnectionState.STATE_CONNECTED;
		} catch (IOException e) {
			LogUtil.e(this, e.toString());
			stop();
		}
	}

	public void pairAndConnect(String mac, String pin) {
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
		try {
			ClsUtils.setPin(device.getClass(), device, pin);
			ClsUtils.createBond(device.getClass(), device);
		} catch (Exception e) {
			LogUtil.e(this, e.toString());
		}
		connect(device);
	}

	public synchronized boolean write(byte[] data) {
		if (state != ConnectionState.STATE_CONNECTED) {
			return false;
		}
		try {
			socket.getOutputStream().write(data);
			return true;
		} catch (IOException e) {
			LogUtil.e(this, e.toString());
			return false;
		}
	}

	public synchronized void stop() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				LogUtil.e(this, e.toString());
			}
			socket = null;
		}
		state = ConnectionState.STATE_NONE;
	}
}
