/*
 * Writes timestamped log lines to a text file without blocking the caller. The constructor makes
 * the log directory, starts a HandlerThread and names one file after the second it was built.
 * writeLog formats a line and posts it to a LogHandler on that thread, which appends messages to
 * the file in the order they arrive. The storage root is external storage when it is mounted,
 * otherwise the data directory.
 */
package com.galvanix.cim.client.android.log;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {

    private static final String LOG_TAG = "Logger";
    private Handler handler;

    /**
     * Static fields initialise in textual order, so FILE_ROOT is set before LOG_ROOT reads it;
     * both are fixed for the life of the class.
     */
    public static final String FILE_ROOT = getAvalbleSdCardRoot() + "/EXAMPLE/" + getSimplePackage() + "/";
    public static final String LOG_ROOT = FILE_ROOT + "log";

    @SuppressLint("SimpleDateFormat")
    public Logger() {
        File f = new File(LOG_ROOT);
        if (!f.exists())
            f.mkdirs();

        HandlerThread thread = new HandlerThread("Logger");
        thread.start();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // Each Logger instance writes to its own file, named by its creation time to the second.
        String filePrefix = sdf.format(new Date());
        String fileFullPath = LOG_ROOT + "/" + filePrefix + ".txt";
        // getLooper waits until the started thread has prepared its looper, so it has to come
        // after start().
        Looper looper = thread.getLooper();
        this.handler = new LogHandler(looper, fileFullPath);
    }

    private void writeLog(String tag, String level, String message) {
        Message msg = new Message();
        String time = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date());
        // Each entry ends in CRLF, and the handler then adds another line separator with newLine.
        msg.obj = time + ":  " + level + "/" + tag + ":  " + message + "\r\n";
        handler.sendMessage(msg);
    }

    public void i(String tag, String message){
    }
    public void w(String tag, String message){
    }
    public void e(String tag, String message){
    }


    /**
     * 获取可用的sd root目录
     */
    public static String getAvalbleSdCardRoot() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getDataDirectory().toString();
        } else {
            return Environment.getExternalStorageDirectory().toString();
        }

    }

    /**
     * Return simple package name, not including sub folders
     *
     * @return simplePackageName
     */
    public static String getSimplePackage() {
        String simplePackageName = "com.example.thermometer";
        return simplePackageName;
    }

    class LogHandler extends Handler {
        private File file;

        public LogHandler(Looper looper, String filePath) {
            super(looper);

            // With a null path the file stays null and handleMessage ignores every message.
            if (filePath != null) {
                file = new File(filePath);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (file != null) {
                String message = msg.obj.toString();

                BufferedWriter out = null;

                try {

                    // Opening in append mode for each message and closing in finally puts every
                    // entry on disk before the next is handled, at the cost of reopening the file
                    // each time.
                    out = new BufferedWriter(new FileWriter(file, true), 9 * 1024);
                    out.write(message);
                    out.newLine();
                } catch (IOException e) {
                    Log.e(LOG_TAG, e.toString());
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            Log.e(LOG_TAG, e.toString());
                        }
                    }
                }

            }
        }
    }


}
