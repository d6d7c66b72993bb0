/*
 * Writes each log entry to logcat and, through a background thread, to a text file. The
 * constructor creates the log directory and names the file after its creation time to the second.
 * It also starts a HandlerThread whose looper drives LogHandler. i, w and e log to logcat at once
 * and pass a timestamped line to writeLog, which posts it as a message. LogHandler then appends
 * each message to the file in the order the messages were posted.
 */
package com.briririo.baselib.framework.util.log;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.briririo.baselib.client.Config;
import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.FileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Logger {
	private static final String LOG_TAG = "Logger";
	private Handler handler;

	@SuppressLint("SimpleDateFormat")
	public Logger() {
		File dir = new File(FileUtil.LOG_ROOT);
		if (!dir.exists())
			dir.mkdirs();

		String t = DateUtil.getCurrent("yyyy-MM-dd-HH-mm-ss");
		String file = FileUtil.LOG_ROOT + "/" + t + ".txt";
		HandlerThread handlerThread = new HandlerThread(LOG_TAG);
		// The thread must be started before getLooper, which blocks until the looper exists.
		handlerThread.start();
		Looper looper = handlerThread.getLooper();
		handler = new LogHandler(looper, file);
	}

	class LogHandler extends Handler {
		private File file;

		public LogHandler(Looper looper, String filePath) {
			super(looper);
			if (null != filePath) {
				file = new File(filePath);
			}
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (null != file) {
				String str = msg.obj.toString();
				BufferedWriter writer = null;
				try {
					// Append mode adds to the end of the file; the writer is opened and closed for
					// every message, so each entry reaches the file before the next is handled.
					writer = new BufferedWriter(new FileWriter(file, true),
							1024 * 9);
					writer.write(str);
					writer.newLine();
				} catch (IOException ex) {
					Log.e(LOG_TAG, ex.toString());
				} finally {
					try {
						if (null != writer) {
							writer.close();
						}
					} catch (IOException ex) {
						Log.e(LOG_TAG, ex.toString());
					}
				}
			}
		}
	}

	private void writeLog(String tag, String level, String message) {
		Message msg = new Message();
		// A line looks like "<time>:  I/Main:  started". The time is read on the caller's thread,
		// so it records when the call was made, not when the file write happens.
		String content = DateUtil.getCurrentTime() + ":  " + level + "/" + tag
				+ ":  " + message + "\r\n";
		msg.obj = content;
		// The message is sent to the handler, so the write runs on the HandlerThread, one
		// message at a time, not on the caller's thread.
		handler.sendMessage(msg);
	}

	public void i(String tag, String msg) {
		if (Config.IS_LOG_OUT) {
			// A null msg is skipped entirely here, so nothing reaches logcat or the file.
			if (msg != null) {
				Log.i(tag, msg);
				writeLog(tag, "I", msg);
			}
		}
	}

	public void w(String tag, String msg) {
		if (Config.IS_LOG_OUT) {
			Log.w(tag, msg);
			writeLog(tag, "W", msg);
		}
	}

	public void e(String tag, String msg) {
		if (Config.IS_LOG_OUT) {
			Log.e(tag, msg);
			writeLog(tag, "E", msg);
		}
	}

}
