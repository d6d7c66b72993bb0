/*
 * Checked exception that keeps the connection state and appends it to the message, e.g. "Lost"
 * with state 0 reads "Lost (connection state: 0)".
 */
package com.briririo.justfit.client.business.dfu;

public class DeviceDisconnectedException extends Exception {
	private static final long serialVersionUID = -6901728550661937942L;
	private final int mConnectionState;

	public DeviceDisconnectedException(final String message, final int connectionState) {
		super(message);
		mConnectionState = connectionState;
	}

	public int getConnectionState() {
		return mConnectionState;
	}

	@Override
	public String getMessage() {
		return super.getMessage() + " (connection state: " + mConnectionState + ")";
	}
}
