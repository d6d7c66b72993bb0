/*
 * Mutable status snapshot for one file id, bound to a DownLoadService.
 */
package com.briririo.baselib.client.common.download;

class ObserverData {
	final DownLoadService service;

	String fileid;

	int status;

	String errorMsg;

	int progress;

	ObserverData(DownLoadService service) {
		this.service = service;
	}

	@Override
	public String toString() {
		return "ObserverData [fileid=" + fileid + ", status=" + status
				+ ", errorMsg=" + errorMsg + ", progress=" + progress + "]";
	}

}
