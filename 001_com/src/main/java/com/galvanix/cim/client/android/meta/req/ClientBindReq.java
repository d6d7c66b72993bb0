/*
 * Serializable holder for a client's bind request: account, channel, version, device type and
 * device id, each filled through a setter.
 */
package com.galvanix.cim.client.android.meta.req;

import java.io.Serializable;

public class ClientBindReq implements Serializable{
	/**
	 * A fixed serialization version. Changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**账号*/
	private String account;

	/**渠道*/
	private String channel;

	/**客户端版本*/
	private String version;

	/**设备类型*/
	private String device;
	
	/**设备终端id */
	private String deviceId;
	
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getDevice() {
		return device;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDevice(String device) {
		this.device = device;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	/**
	 * Only the device id and device type are included, so account, channel and version never
	 * appear in this text.
	 */
	@Override
	public String toString() {
		return "ClientBindReq [deviceId=" + deviceId + ", device=" + device + "]";
	}
	
	
	
}
