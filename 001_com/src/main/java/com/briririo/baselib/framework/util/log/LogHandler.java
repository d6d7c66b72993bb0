/*
 * Appends each message's text to the log file, opening and closing a writer for every message so
 * no text stays buffered between calls. A null path leaves file null, and then nothing is written.
 */
package com.briririo.baselib.framework.util.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class LogHandler extends Handler {
	private File file;
	final Logger logger;

	public LogHandler(Logger logger, Looper looper,
			String logPath) {
		super(looper);
		this.logger = logger;
		if (logPath != null) {
			file = new File(logPath);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (file == null) {
			return;
		}
		// msg.obj must be non-null; Logger always sets it to a String.
		String str = msg.obj.toString();
		BufferedWriter osw = null;
		try {
			// Passing true opens the file in append mode, so earlier entries are kept. close then
			// flushes the 9 KB buffer.
			osw = new BufferedWriter(new FileWriter(file, true), 9 * 1024);
			osw.write(str);
			osw.newLine();
		} catch (IOException e) {
			Log.e("Logger", e.toString());
		} finally {
			if (osw != null) {
				try {
					osw.close();
				} catch (IOException e) {
					Log.e("Logger", e.toString());
				}
			}
		}
	}
}
