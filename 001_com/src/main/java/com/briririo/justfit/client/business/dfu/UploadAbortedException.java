/*
 * Checked exception with no added state; only its type carries meaning.
 */
package com.briririo.justfit.client.business.dfu;

public class UploadAbortedException extends Exception {
	private static final long serialVersionUID = -6901728550661937942L;
}
