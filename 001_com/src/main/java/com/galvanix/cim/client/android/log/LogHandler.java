/*
 * Appends each log message posted to this handler as one line of a file, on the thread of the
 * given looper. Without a path, messages are dropped.
 */
package com.galvanix.cim.client.android.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class LogHandler extends Handler {

	final Logger logger;
	private File file;

	public LogHandler(Logger logger, Looper inLooper, String inPath) {
		super(inLooper);
		this.logger = logger;

		if (inPath != null) {
			file = new File(inPath);
		}

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (file != null) {

			String logMsg = msg.obj.toString();

			BufferedWriter bw = null;
			try {
				// Append mode keeps earlier lines, and the file is opened and closed for each
				// message. An IOException only goes to the Android log and is not rethrown.
				bw = new BufferedWriter(new FileWriter(file, true), 9216);
				bw.write(logMsg);
				bw.newLine();
			} catch (IOException e) {
				Log.e("Logger", e.toString());
			} finally {
				if (bw != null) {
					try {
						bw.close();

					} catch (IOException e) {
						Log.e("Logger", e.toString());

					}

				}
			}
		}
	}

}
