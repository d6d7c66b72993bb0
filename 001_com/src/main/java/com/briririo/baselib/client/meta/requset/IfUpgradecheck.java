/*
 * Request parameters for the upgrade check; type selects which kind of item is checked.
 */
package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

/**
 * 升级检查 (ifupgradecheck)
 */
public class IfUpgradecheck extends BaseRequest {
	/** 类型: "3" 应用, "2" 秤固件 */
	private String type;

	public void setType(String type) {
		this.type = type;
	}
}
