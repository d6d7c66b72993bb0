/*
 * Contract for sending raw bytes, implemented by BtSdkService.
 */
package com.zenmerel.sdk.common;

public interface WriteMessageHandler {
	public boolean write(byte[] cmd);
}
