/*
 * Shared constants for the SDK. They include the action strings and extra keys used to command
 * BtSdkService and to broadcast its results, plus integer event codes and connection-state
 * numbers. They also hold GATT UUIDs, expected device names and preference keys. The nested
 * classes only group names and hold no state.
 */
package com.zenmerel.sdk.common;

public class SdkConstant {
	
	/**
	 * These share numbers with STATUS_ERROR_02 and STATUS_ERROR_01, so a receiver cannot tell them
	 * apart by value alone. BtSdkService sends ACTION_WRITE as an event code when Bluetooth is
	 * unavailable.
	 */
	public static final int ACTION_READ = 4098;
	public static final int ACTION_WRITE = 4097;
	
	/**
	 * Broadcasts with ACTION_EVENT come from AbsBtSdkService.broadcastSdkEvent, which puts its
	 * SdkEventResp under BroadcastAction.ACTION_EXTRA_DATA.
	 */
	public static class SdkEventAction {
		public static final String ACTION_EVENT = "com.zenmerel.action.sdkevent";
		public static final String ACTION_EXTRA_DATA = "com.zenmerel.sdkevent.data";
	}
	
	/**
	 * Consecutive codes starting at 4097. In BtSdkService, 02 means the chat service is missing,
	 * 03 means a malformed MAC and 06 means an unknown write command.
	 */
	public static class EventCode {
		public static final int STATUS_ERROR_01 = 4097;
		public static final int STATUS_ERROR_02 = 4098;
		public static final int STATUS_ERROR_03 = 4099;
		public static final int STATUS_ERROR_04 = 4100;
		public static final int STATUS_ERROR_05 = 4101;
		public static final int STATUS_ERROR_06 = 4102;
		public static final int STATUS_ERROR_07 = 4103;
	}
	
	/**
	 * Compared against mChatService.getState() and carried in arg1 of ConnectHandler's what-1
	 * messages. BtSdkService treats STATE_NONE as disconnected.
	 */
	public static class ConnectionState { 
		public static final int STATE_NONE = 0;
		public static final int STATE_LISTEN = 1;
		public static final int STATE_CONNECTING = 2;
		public static final int STATE_CONNECTED = 3;
	}

	
	/**
	 * ACTION_EXTRA_DATA and ACTION_EXTRA_DATA_CMD are extra keys; the others are actions. Data
	 * broadcasts use ACTION_DATA_AVAILABLE, with ACTION_DATA_READ or ACTION_DATA_WRITE in the
	 * command extra to tell the direction.
	 */
	public static class BroadcastAction {
		public static final String ACTION_EXTRA_DATA = "com.zenmerel.broadcast.data";
		public static final String ACTION_EXTRA_DATA_CMD = "com.zenmerel.broadcast.data.cmd";
		public static final String ACTION_GET_CIPHERKEY = "com.zenmerel.broadcast.get.cipherkey";
		public static final String ACTION_DATA_READ = "com.zenmerel.broadcast.data.read";
		public static final String ACTION_DATA_WRITE = "com.zenmerel.broadcast.data.write";
		public static final String ACTION_DATA_REQUEST_FAIL = "com.zenmerel.broadcast.data.request.fail";
		
		public static final String ACTION_STATE_LISTEN = "com.zenmerel.ACTION_STATE_LISTEN";
		public static final String ACTION_CONNECTED = "com.zenmerel.ACTION_CONNECTED";
		public static final String ACTION_CONNECTING = "com.zenmerel.ACTION_CONNECTING";
		public static final String ACTION_DISCONNECTED = "com.zenmerel.ACTION_DISCONNECTED";
		public static final String ACTION_SERVICES_DISCOVERED = "com.zenmerel.ACTION_SERVICES_DISCOVERED";
		public static final String ACTION_DATA_AVAILABLE = "com.zenmerel.ACTION_DATA_AVAILABLE";
		public static final String ACTION_BT_NOT_FOUND = "com.zenmerel.ACTION_GATT.NOT.FOUND";
		public static final String ACTION_BT_FOUNDED = "com.zenmerel.ACTION_GATT.FOUNDED";
		public static final String ACTION_BT_NOT_SUPPORT = "com.zenmerel.ACTION_GATT.NOT.SUPPORT";
	}
	
	/**
	 * GATT service and characteristic IDs. DESC_CCC is the standard Client Characteristic
	 * Configuration descriptor, which is written to enable notifications.
	 */
	public static class UUID {
		public static final java.util.UUID UUID_SERVICE = java.util.UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
		public static final java.util.UUID UUID_RX_CHAR = java.util.UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
		public static final java.util.UUID UUID_TX_CHAR_NOTIFY = java.util.UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
		public static final java.util.UUID DESC_CCC = java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	}
	
	/**
	 * BtSdkService compares a bonded device's lower-cased name against BTNAME_EDR, so this value
	 * must stay lower case to ever match.
	 */
	public static class BtName {
		public static final String BTNAME_EDR = "justfit";
		public static final String BTNAME_BLE = "justfit";
	}

	public static class SharePreKey {
		public static final String KEY_BTMAC = "be_mac";
		public static final String KEY_BTNAME = "bt_name";
	}
	
	/**
	 * ACTION_SERVICE is the extra key whose value picks one of the other actions. onStartCommand
	 * handles only CONNECT, DISCONNECT and WRITE.
	 */
	public static class BtAction {
		public static final String ACTION_SERVICE = "com.zenmerel.action.servivce";
		public static final String ACTION_SCAN = "com.zenmerel.action.scan";
		
		public static final String ACTION_CONNECT = "com.zenmerel.action.connect";
		public static final String ACTION_DISCONNECT = "com.zenmerel.action.diconnect";
		
		public static final String ACTION_WRITE = "com.zenmerel.action.write";
		
		public static final String ACTION_DESTROY = "com.zenmerel.action.destroy";
	}
	
	/**
	 * For connect, INTENT_VALUE_1 holds the MAC string; for write, it holds the int command type.
	 */
	public static class BtValue {
		public static final String INTENT_VALUE_1 = "com.zenmerel.value.data1";
		public static final String INTENT_VALUE_2 = "com.zenmerel.value.data2";
	}
}
