/*
 * Holds no fields. It is a Serializable type whose toString delegates to GsonUtil.toJson.
 */
package com.galvanix.cim.nio.mutual;

import com.galvanix.cim.nio.util.gson.GsonUtil;

import java.io.Serializable;

/**
 * 服务端下发的消息(非应答); toString 为编码器写出的 JSON 报文
 */
public class Message implements Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		return GsonUtil.toJson(this);
	}
}
