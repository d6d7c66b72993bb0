/*
 * Serializable bean for a server reply or push: a key, a status code, a timestamp and an untyped
 * payload. toString renders it through GsonUtil.toJson.
 */
package com.galvanix.cim.nio.mutual;

import com.galvanix.cim.nio.util.gson.GsonUtil;

import java.io.Serializable;

/**
 * 服务端的应答或推送; code 以 "9" 开头表示强制下线. toString 为编码器写出的 JSON 报文
 */
public class ReplyBody implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private String code;
	private long timestamp;
	/**
	 * Typed as Object, so readers must cast or convert the payload themselves.
	 */
	private Object data;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return GsonUtil.toJson(this);
	}
}
