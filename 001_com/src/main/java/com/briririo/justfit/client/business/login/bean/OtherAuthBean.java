/*
 * Pairs an int icon id with a string menu id, read and written through plain getters and setters
 * with no checks.
 */
package com.briririo.justfit.client.business.login.bean;

public class OtherAuthBean {
	/** 图标的id **/
	private int icon;

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getMenuid() {
		return menuId;
	}

	public void setMenuid(String menuid) {
		this.menuId = menuid;
	}

	/** 第三方账号信息标识 **/
	private String menuId;

}
