package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

/**
 * 修改密码 (ifuserpwdchange), 密码为 MD5 值; 找回密码时 oldpwd 为空
 */
public class IfUserpwdchange extends BaseRequest {
	private String oldpwd;
	private String newpwd;

	public void setOldpwd(String oldpwd) {
		this.oldpwd = oldpwd;
	}

	public void setNewpwd(String newpwd) {
		this.newpwd = newpwd;
	}
}
