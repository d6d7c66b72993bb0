package com.zenmerel.sdk.bluetooth;

import com.zenmerel.sdk.common.WriteMessageHandler;
import com.zenmerel.sdk.framework.util.BlueUtils;
import com.zenmerel.sdk.framework.util.log.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes hex text to the device through a WriteMessageHandler, in pages of MAX_PAGE_CHAR
 * characters (20 bytes, one GATT packet). Writes run one at a time on a worker thread, since the
 * handler waits there for each write to be confirmed.
 */
public class BtWriteManager implements Runnable {

	private static final String TAG = BtWriteManager.class.getSimpleName();

	public static final int MAX_PAGE_CHAR = 40;

	private static BtWriteManager instance;

	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	private WriteMessageHandler handler;

	private String data;

	private BtWriteManager(WriteMessageHandler handler, String data) {
		this.handler = handler;
		this.data = data;
	}

	public static synchronized BtWriteManager getManager(WriteMessageHandler handler) {
		if (instance == null) {
			instance = new BtWriteManager(handler, null);
		}
		instance.handler = handler;
		return instance;
	}

	public void write(String data) {
		executor.execute(new BtWriteManager(handler, data));
	}

	@Override
	public void run() {
		for (int start = 0; start < data.length(); start += MAX_PAGE_CHAR) {
			String page = data.substring(start, Math.min(data.length(), start + MAX_PAGE_CHAR));
			if (!handler.write(BlueUtils.hexStringToBytes(page))) {
				LogUtil.i(TAG, "写入失败：" + page);
				return;
			}
			LogUtil.i(TAG, "成功写入：" + page);
		}
	}
}
