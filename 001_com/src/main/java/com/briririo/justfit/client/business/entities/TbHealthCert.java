/*
 * Holds a text entry of tbhealthcert described by type, detail type and gender, all as strings. No
 * index is created for this table, so rows with identical type, detype and gender can coexist, and
 * a lookup on them may return several rows.
 */
package com.briririo.justfit.client.business.entities;

import com.briririo.justfit.client.common.db.annotation.Column;
import com.briririo.justfit.client.common.db.annotation.Table;

@Table(name = "tbhealthcert")
public class TbHealthCert extends EntityBase {

	private static final long serialVersionUID = 1L;

	// 内容
	@Column(column = "desc")
	private String desc;

	// 详细类别
	@Column(column = "detype")
	private String detype;

	// 性别
	@Column(column = "gender")
	private String gender;

	// 类别
	@Column(column = "type")
	private String type;

	public String getDesc() {
		return desc;
	}

	public String getDetype() {
		return detype;
	}

	public String getGender() {
		return gender;
	}

	public String getType() {
		return type;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDetype(String detype) {
		this.detype = detype;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setType(String type) {
		this.type = type;
	}

}
