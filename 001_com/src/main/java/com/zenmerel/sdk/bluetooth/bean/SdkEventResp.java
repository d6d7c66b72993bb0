package com.zenmerel.sdk.bluetooth.bean;

import java.io.Serializable;

/**
 * Payload of the com.zenmerel.action.sdkevent broadcast: an SdkConstant.EventCode and its text.
 */
public class SdkEventResp implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code;

	private String desc;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
