/*
 * Serializable bean for a client request. The key selects the action, and account and version
 * travel with a timestamp and an untyped payload. GsonUtil.toJson renders the bean as its JSON
 * text.
 */
package com.galvanix.cim.nio.mutual;

import com.galvanix.cim.nio.util.gson.GsonUtil;

import java.io.Serializable;

/**
 * 客户端发往服务端的请求; toString 为编码器写出的 JSON 报文
 */
public class SentBody implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private long timestamp;
	/**
	 * Typed as Object, so whatever is set here is serialized as is and must be cast by readers.
	 */
	private Object data;
	private String version;
	private String account;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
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

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	@Override
	public String toString() {
		return GsonUtil.toJson(this);
	}
}
