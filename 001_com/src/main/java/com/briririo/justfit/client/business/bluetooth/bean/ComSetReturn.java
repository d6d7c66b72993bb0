/*
 * Holds the command code and returned value of a device set-command reply;
 * DataReceiverEngine.handleSetReturn branches on both.
 */
package com.briririo.justfit.client.business.bluetooth.bean;

public class ComSetReturn {
	private String comCmd;
	private String returnObj;

	public String getComCmd() {
		return comCmd;
	}

	public void setComCmd(String comCmd) {
		this.comCmd = comCmd;
	}

	public String getReturnObj() {
		return returnObj;
	}

	public void setReturnObj(String returnObj) {
		this.returnObj = returnObj;
	}
}
