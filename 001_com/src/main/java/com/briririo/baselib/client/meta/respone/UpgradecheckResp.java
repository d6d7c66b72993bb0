/*
 * Upgrade check result, held as strings with getters only, so callers compare or parse the version
 * and the force flag themselves.
 */
package com.briririo.baselib.client.meta.respone;

/**
 * 升级检查返回 (ifupgradecheck)
 */
public class UpgradecheckResp {
	/** 升级文件附件编号 */
	private String accessoryid;
	private String description;
	/** "no" 为可选升级 */
	private String isforce;
	private String title;
	private String upgradeurl;
	/**
	 * Version code as text; parse it before comparing, because as strings "10" sorts before "9".
	 */
	private String versioncode;
	private String versionname;

	public String getAccessoryid() {
		return accessoryid;
	}

	public String getDescription() {
		return description;
	}

	public String getIsforce() {
		return isforce;
	}

	public String getTitle() {
		return title;
	}

	public String getUpgradeurl() {
		return upgradeurl;
	}

	public String getVersioncode() {
		return versioncode;
	}

	public String getVersionname() {
		return versionname;
	}
}
