package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

/**
 * Account check request; sn comes from BaseRequest, so only these three fields are added.
 */
public class IfAccverifyReq extends BaseRequest{
	/**
	 * 	账号校验
流水号	sn	N	N	BaseRequest
账号	account	Y	N	Alphanumeric	注册手机或邮箱
操作类型	opertype	Y	N	00-邮箱回复	00
01-邮箱忘记密码
02-手机注册
03-手机忘记密码
账号是否有密码	ispasswd	Y	N	00：有密码
01：无密码（获取获取密码需要）	00
	 */
		private String account;//帐号
	    /**
	     * Codes are two-character strings as laid out in the table above, e.g. "02" for phone
	     * registration.
	     */
	    private String opertype;//操作类型
	    /**
	     * "00" means the account has a password, "01" means it has none.
	     */
	    private String ispasswd;//是否有密码
		
		
		public String getAccount() {
			return account;
		}
		public void setAccount(String account) {
			this.account = account;
		}
		public String getOpertype() {
			return opertype;
		}
		public void setOpertype(String opertype) {
			this.opertype = opertype;
		}
		public String getIspasswd() {
			return ispasswd;
		}
		public void setIspasswd(String ispasswd) {
			this.ispasswd = ispasswd;
		}
}
