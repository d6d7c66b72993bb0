/*
 * Request parameters for the mail activation call; only the address is set here.
 */
package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

/**
 * 邮箱激活 (ifmailactive)
 */
public class IfMailactive extends BaseRequest {
	private String email;

	public void setEmail(String email) {
		this.email = email;
	}
}
