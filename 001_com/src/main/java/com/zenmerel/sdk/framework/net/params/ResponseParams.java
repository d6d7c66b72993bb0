package com.zenmerel.sdk.framework.net.params;

/**
 * Raw result of an HttpTask: HTTP status and body text.
 */
public class ResponseParams {

	private int statusCode;

	private String respString;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getRespString() {
		return respString;
	}

	public void setRespString(String respString) {
		this.respString = respString;
	}
}
