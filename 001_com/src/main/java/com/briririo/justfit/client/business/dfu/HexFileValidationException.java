/*
 * Message-only IOException subtype, so any IOException handler also catches it.
 */
package com.briririo.justfit.client.business.dfu;

import java.io.IOException;

public class HexFileValidationException extends IOException {
	private static final long serialVersionUID = -6467104024030837875L;
	public HexFileValidationException(final String message) {
		super(message);
	}
}
