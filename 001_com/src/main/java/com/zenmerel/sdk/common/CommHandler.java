/*
 * Handler bound to a caller-chosen Looper; subclasses implement writetoBle for string messages.
 */
package com.zenmerel.sdk.common;

import android.os.Handler;
import android.os.Looper;

public abstract class CommHandler extends Handler {

	public CommHandler(Looper looper) {
		super(looper);
	}
	
	public abstract void writetoBle(String msg);

}
