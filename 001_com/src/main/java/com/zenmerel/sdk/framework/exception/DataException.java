/*
 * Checked exception that carries only a message text.
 */
package com.zenmerel.sdk.framework.exception;

public class DataException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataException(String message) {
		super(message);
	}
}
