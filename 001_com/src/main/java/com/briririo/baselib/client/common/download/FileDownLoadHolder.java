/*
 * Keeps one shared FileDownLoad, built when the JVM first initializes this holder class.
 */
package com.briririo.baselib.client.common.download;

class FileDownLoadHolder {

	static final FileDownLoad INSTANCE = new FileDownLoad();

	private FileDownLoadHolder() {

	}
}
