/*
 * Plain holder for a breakpoint transfer reply: a response header, a file name, and downloaded and
 * uploaded lengths. The lengths are kept as strings, so callers must parse them. The accessors
 * only read and write fields, with no checks.
 */
package com.briririo.baselib.client.common.attachloader;

import com.briririo.baselib.framework.net.params.ResponseHeader;

/**
 * 断点上传实体
 */
public class BreakPointResp {
	public ResponseHeader getHeader() {
		return header;
	}

	public void setHeader(ResponseHeader header) {
		this.header = header;
	}

	public String getDownloadlength() {
		return downloadlength;
	}

	public void setDownloadlength(String downloadlength) {
		this.downloadlength = downloadlength;
	}

	public String getUploadlength() {
		return uploadlength;
	}

	public void setUploadlength(String uploadlength) {
		this.uploadlength = uploadlength;
	}

	public String getAccname() {
		return accname;
	}

	public void setAccname(String accname) {
		this.accname = accname;
	}

	private ResponseHeader header;
	/**
	 * 下载文件的大小
	 */
	private String downloadlength;
	/**
	 * 上传文件的大小
	 */
	private String uploadlength;
	/**
	 * 文件名称
	 */
	private String accname;

}
