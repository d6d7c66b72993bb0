/*
 * Plain mutable holder filled field by field through setters. The header has a setter but no
 * getter, so once set it can only be read inside this class.
 */
package com.zenmerel.sdk.framework.net.params;

/**
 * Parsed result of the SDK's DataEngine: status, header codes and the body object.
 */
public class HttpResponse {

	private int statusCode;

	private String rspcode;

	private String rspdesc;

	private ResponseHeader response_header;

	/**
	 * Typed as Object, so a reader must cast the body to the type it expects.
	 */
	private Object response_body;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getRspcode() {
		return rspcode;
	}

	public void setRspcode(String rspcode) {
		this.rspcode = rspcode;
	}

	public String getRspdesc() {
		return rspdesc;
	}

	public void setRspdesc(String rspdesc) {
		this.rspdesc = rspdesc;
	}

	public void setResponse_header(ResponseHeader response_header) {
		this.response_header = response_header;
	}

	public Object getResponse_body() {
		return response_body;
	}

	public void setResponse_body(Object response_body) {
		this.response_body = response_body;
	}
}
