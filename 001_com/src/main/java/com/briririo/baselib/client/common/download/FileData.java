/*
 * Per-file download record tied to its FileDownLoad owner; both flags start false on construction.
 */
package com.briririo.baselib.client.common.download;

class FileData {
	final FileDownLoad owner;

	String filename;

	String filepath;

	String url;

	boolean isUrlDownLoad;

	boolean finished;

	FileData(FileDownLoad owner) {
		this.owner = owner;
		isUrlDownLoad = false;
		finished = false;
	}
}
