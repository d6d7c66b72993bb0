/*
 * Holds at most one RFCOMM socket to a device, and its state moves from NONE to CONNECTING to
 * CONNECTED under this object's lock. connect first stops any current link, write sends bytes only
 * while connected, and stop closes the socket and returns to NONE. pairAndConnect sets a PIN and
 * asks for bonding before it connects.
 */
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

	/**
	 * The well-known Serial Port Profile UUID.
	 */
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private BluetoothSocket socket;

	private int state = ConnectionState.STATE_NONE;

	public synchronized int getState() {
		return state;
	}

	/**
	 * The blocking connect runs outside the lock, so stop() and state queries answer meanwhile;
	 * stop() closes the pending socket, which ends the connect.
	 */
	public void connect(BluetoothDevice device) {
		BluetoothSocket pending = null;
		try {
			synchronized (this) {
				// Dropping the old link first keeps a single socket per instance.
				stop();
				state = ConnectionState.STATE_CONNECTING;
				pending = socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
			}
			pending.connect();
			synchronized (this) {
				// If stop() or a newer connect replaced the socket during the blocking call, this
				// result is dropped and does not overwrite their state.
				if (socket == pending) {
					state = ConnectionState.STATE_CONNECTED;
				}
			}
		} catch (IOException e) {
			LogUtil.e(this, e.toString());
			synchronized (this) {
				// A stale attempt's failure leaves the newer link alone; only the current attempt
				// resets state to NONE.
				if (socket == pending) {
					stop();
				}
			}
		}
	}

	public void pairAndConnect(String mac, String pin) {
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
		try {
			// Pairing errors are only logged, and the connect is tried anyway.
			ClsUtils.setPin(device.getClass(), device, pin);
			ClsUtils.createBond(device.getClass(), device);
		} catch (Exception e) {
			LogUtil.e(this, e.toString());
		}
		connect(device);
	}

	public synchronized boolean write(byte[] data) {
		// Shares the lock with stop and connect's state updates, so a write cannot see a socket
		// that is being swapped.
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
