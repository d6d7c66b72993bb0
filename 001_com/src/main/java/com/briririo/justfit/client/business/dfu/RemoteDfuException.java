/*
 * Checked exception holding an error number that getMessage appends to the text, e.g. "Rejected"
 * with error 3 reads "Rejected (error 3)".
 */
package com.briririo.justfit.client.business.dfu;

public class RemoteDfuException extends Exception {
	private static final long serialVersionUID = -6901728550661937942L;
	private final int mErrorNumber;

	public RemoteDfuException(final String message, final int error) {
		super(message);
		mErrorNumber = error;
	}

	public int getErrorNumber() {
		return mErrorNumber;
	}

	@Override
	public String getMessage() {
		return super.getMessage() + " (error " + mErrorNumber + ")";
	}
}
