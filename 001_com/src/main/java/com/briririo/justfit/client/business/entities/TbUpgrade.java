/*
 * Describes one upgrade offer as a row of the TbUpgrade table: title, description, type, whether
 * it is forced, the download URL, the attachment id, and the version code and name. Every field is
 * a String, including isforce and versioncode, so testing the force flag or comparing versions
 * needs parsing or string comparison by the caller.
 */
package com.briririo.justfit.client.business.entities;

import com.briririo.justfit.client.common.db.annotation.Column;
import com.briririo.justfit.client.common.db.annotation.Table;

/**
 * Unlike most tables in this package, the name keeps mixed case and no unique index is created, so
 * duplicate rows for the same version can be stored.
 */
@Table(name = "TbUpgrade")
public class TbUpgrade extends EntityBase {

	private static final long serialVersionUID = 1L;

	/*
	 * 附件id
	 */
	@Column(column = "accessoryid")
	private String accessoryid;

	/*
	 * 升级描述
	 */
	@Column(column = "description")
	private String description;

	/*
	 * 是否强制升级
	 */
	@Column(column = "isforce")
	private String isforce;

	/*
	 * 标题
	 */
	@Column(column = "title")
	private String title;

	/*
	 * 升级类型
	 */
	@Column(column = "type")
	private String type;

	/*
	 * 升级地址
	 */
	@Column(column = "upgradeurl")
	private String upgradeurl;

	/*
	 * 升级版本号
	 */
	@Column(column = "versioncode")
	private String versioncode;

	/*
	 * 版本名
	 */
	@Column(column = "versionname")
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

	public String getType() {
		return type;
	}

	public String getUpgradeurl() {
		return upgradeurl;
	}

	/**
	 * Returns the code as text. Compared as strings, "10" sorts before "9", so parse it before
	 * ordering versions.
	 */
	public String getVersioncode() {
		return versioncode;
	}

	public String getVersionname() {
		return versionname;
	}

	public void setAccessoryid(String accessoryid) {
		this.accessoryid = accessoryid;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIsforce(String isforce) {
		this.isforce = isforce;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpgradeurl(String upgradeurl) {
		this.upgradeurl = upgradeurl;
	}

	public void setVersioncode(String versioncode) {
		this.versioncode = versioncode;
	}

	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}

}
