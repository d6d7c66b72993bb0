/*
 * Runs each requested download on its own worker thread and sends the results back to the main
 * thread. onStartCommand reads a file id from the intent, counts it as running and starts a
 * DownloadThread. The thread looks up the URL, method and target path in the FileDownLoad
 * singleton, streams the response to disk and posts ObserverData messages through the handler.
 * Status 300 carries progress, while 200, 400 and 500 mark success, cancel and failure. The
 * handler passes each message to the id's registered observer and notification; on a terminal
 * status it drops the observer and stops the service once the running count reaches zero.
 */
package com.briririo.baselib.client.common.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.briririo.baselib.framework.net.params.StatusCode;
import com.briririo.baselib.framework.util.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownLoadService extends Service {

	static final String TAG = DownLoadService.class.getSimpleName();

	/** 读取缓冲区大小（字节） */  
    public static final int BUFFER_SIZE = 1024 * 100;  
    
    private Handler handler;

    /** Downloads started and not yet finished; only touched on the main thread. */
    private int running;

	@Override
	public void onCreate() {
		super.onCreate();

		// The handler is created on the main thread in onCreate, so handleMessage runs there, and
		// observer callbacks, notification updates and the running counter are only touched on
		// that thread.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				ObserverData data = (ObserverData) msg.obj;
				if (data != null) {
					DownLoadObserver DownLoadObserver = FileDownLoad.getInstance().getObserver(data.fileid);
					// 传输数据给观察者
					if (DownLoadObserver != null) {
						DownLoadObserver.onChange(data.status, data.errorMsg, data.progress);
						// Status 300 updates the progress notification, 200 leaves the
						// notification unchanged here, and 400 or 500 shows the failure and then
						// cancels it. Notifications only change when an observer is registered for
						// the id.
						if(data.status == 300) {
							FileDownLoad.getInstance().setNotify(data.fileid, data.progress);
						} else if(data.status != 200){
							FileDownLoad.getInstance().cancelNotify(data.fileid, data.errorMsg);
						}
					}
					// Any status other than 300 is terminal, so the observer is removed and
					// stopSelf is called once no other download is still running.
					if(data.status != 300) {
						// 下载完毕或发生异常，自动解除注册，并停止服务
						unregisterObserver(data.fileid);
						running--;
						if (running <= 0) {
							stopSelf();
						}
						LogUtil.i(TAG, data.toString());
					}
				} else {
					stopSelf();
				}
			}
		};
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}	

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
    @Override  
    public int onStartCommand(Intent intent, int flags, int startId) {
        
        if (intent == null) {
            // A restart with a null intent carries no file id, so the service stops only if
            // nothing is in flight; stopSelf(startId) has no effect if a newer start has arrived
            // since.
            if (running <= 0) {
                stopSelf(startId);
            }
            return START_STICKY;
        }
        // If the extra is missing, fileid is null, getUrl returns "", and new URL("") throws
        // MalformedURLException, so that thread reports status 500.
        String fileid = intent.getStringExtra("fileid");
        
        // The count goes up on the main thread before the thread starts, matching the single
        // decrement the handler makes when that thread posts its terminal status.
        running++;
        new DownloadThread(fileid).start();
        // START_STICKY lets the system restart the service with a null intent, which is
        // handled above.
        return START_STICKY;  
    }  
  
    final void unregisterObserver(String fileid){
        FileDownLoad.getInstance().unregisterObserver(fileid);
    }
    
    /**
     * 通知下载进度
     */
    private void reportProgress(String fileid, int progress) {
    	// Progress uses status 300 with an empty error message; the handler treats 300 as the only
    	// non-terminal status.
    	notifyObservers(fileid, 300, "", progress);
    }
    
    /**
     * This is the message payload that carries one status update from a worker thread to the
     * main-thread handler.
     */
    class ObserverData {
    	String fileid;
    	int status;
    	String errorMsg;
    	int progress;
    	@Override
    	public String toString() {
    		return "ObserverData [fileid=" + fileid + ", status=" + status
    				+ ", errorMsg=" + errorMsg + ", progress=" + progress + "]";
    	}
    }
    
    /**
     * Each call builds a new ObserverData and Message, so messages from different threads share no
     * state, and sendMessage queues them on the main thread in the order they are sent.
     */
    private void notifyObservers(String fileid, int status, String errorMsg, int progress) {
    	ObserverData data = new ObserverData();
    	data.fileid = fileid;
    	data.status = status;
    	data.errorMsg = errorMsg;
    	data.progress = progress;
    	Message msg =new Message();
        msg.obj = data;
        handler.sendMessage(msg);
    }

    /**
     * One thread is started per start command, and it reads all its settings from FileDownLoad by
     * id when it runs, so the id must be enqueued before executeDownload is called.
     */
    public class DownloadThread extends Thread {  
        private String fileid;  
  
        public DownloadThread(String id) {
            fileid = id;
        }  
  
        private boolean isCancelled() {
            return FileDownLoad.getInstance().isCancelled(fileid);  
        }  
  
        @Override  
        public void run() {
            HttpURLConnection connection = null;
            InputStream inputStream = null;  
            FileOutputStream fos = null;
            String errorMsg = null;
            int progress = 0;
            // result starts at 500, so any path that does not assign it is reported as an error.
            int result = 500;  
            try {  
                URL url = new URL(FileDownLoad.getInstance().getUrl(fileid));
                // 建立连接
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(6000);
                // URL downloads use GET; other downloads use POST with the id in an accessoryid
                // header and doOutput set, although no request body is written.
                if(FileDownLoad.getInstance().isUrlDownLoad(fileid)) {
	                connection.setRequestMethod("GET");  
                } else {
	                connection.setRequestMethod("POST");
	                connection.setRequestProperty("accessoryid", fileid);
                }
                connection.setDoOutput(!FileDownLoad.getInstance().isUrlDownLoad(fileid));  
                connection.setUseCaches(false);  
                // This connect timeout replaces the 6000 set above; the read timeout is twice
                // StatusCode.HTTP_TIMEOUT.
                connection.setConnectTimeout(StatusCode.HTTP_TIMEOUT);  
                connection.setReadTimeout(StatusCode.HTTP_TIMEOUT + StatusCode.HTTP_TIMEOUT);  
                connection.setRequestProperty("Accept-Language", "zh-CN");  
                connection.setRequestProperty("Charset", "UTF-8");  
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.connect();
                // 仅在返回码为 200 时读取数据
                int responseCode = connection.getResponseCode();
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    inputStream = connection.getInputStream();  
                    fos = new FileOutputStream(FileDownLoad.getInstance().getFilepath(fileid));  
                    byte[] b = new byte[BUFFER_SIZE];  
                    int len;
                    int count = 0;  
                    // May be -1 when the server sends no length, or zero; progress is then not
                    // computed or reported.
                    int total = connection.getContentLength();
                    // isCancelled is checked before each read, so a delete(fileid) from another
                    // thread stops the loop after the current chunk; bytes already written stay in
                    // fos.
                    while (!isCancelled() && (len = inputStream.read(b)) != -1) {  
                        fos.write(b, 0, len);  
                        count += len;  
                        if (total > 0) {
                            // For example, 51200 bytes of 204800 gives 0.25 * 100 = 25; the float
                            // cast avoids integer division, which would give 0 until the last
                            // chunk.
                            progress = (int) (((float) count / total) * 100);  
                            // 报告当前下载进度  
                            reportProgress(fileid, progress);  
                        }
                    }  
                    if (fos != null) {
                        fos.flush();  
                    }  
                }
                // A response other than 200 skips the read and is reported as an error unless
                // cancelled.
                connection.disconnect();
                // A cancel is seen through FileDownLoad.delete or an id missing from the map; a
                // completed download is flagged finished below the same way.
                if(isCancelled()) {
                    // 400 marks a cancel. Success is also flagged through the finished field, so
                    // this check has to run before the success branch sets it.
                    result = 400;
                    // A cancelled download leaves no partial file under its final name.
                    if (fos != null) {
                        // fos is closed here so the file can be deleted; the finally block closes
                        // it again, which does no harm for FileOutputStream.
                        fos.close();
                        new File(FileDownLoad.getInstance().getFilepath(fileid)).delete();
                    }
                } else if (HttpURLConnection.HTTP_OK != responseCode) {
                    errorMsg = "HTTP " + responseCode;
                    result = 500;
                } else {
                	// This marks the entry finished, so query reports it as no longer downloading.
                	FileDownLoad.getInstance().delete(fileid);
                	result = 200;
                }
            } catch (MalformedURLException e) {  
                errorMsg = e.getMessage();
                LogUtil.e(TAG, e.toString());
                result = 500;
            } catch (IOException e) {  
                errorMsg = e.getMessage();
                LogUtil.e(TAG, e.toString());
                result = 500;
            } finally {  
                try {  
                    if (fos != null) {
                        fos.close();  
                    }
                } catch (IOException e) {  
                    LogUtil.i(TAG, e.toString());  
                } finally {  
                    try {  
                        if (inputStream != null) {
                            inputStream.close();  
                        }
                    } catch (IOException e) {  
                        LogUtil.i(TAG, e.toString());  
                    }  
                }  
                if (connection != null) {
                    connection.disconnect();
                }
                // The message is sent from finally, so each run ends with one terminal status,
                // which the handler needs in order to decrement running and possibly stop the
                // service.
                notifyObservers(fileid, result, errorMsg, progress);  
            }
        }  
      
        
    }

}
