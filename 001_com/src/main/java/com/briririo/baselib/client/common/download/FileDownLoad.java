/*
 * Holds download registrations shared between callers and DownLoadService. A caller enqueues a
 * download by URL or by file id, which stores a FileData under an id and may create a
 * notification, then calls executeDownload to start the service. The service threads read the
 * path, URL and method by id and poll the finished flag. Observers are kept in a separate static
 * map keyed by the same id. Finishing or cancelling a download sets its entry's finished flag;
 * only init removes entries.
 */
package com.briririo.baselib.client.common.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.briririo.baselib.framework.util.FileUtil;
import com.briririo.baselib.framework.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FileDownLoad {
	
	private Map<String, FileData> filesMap = new HashMap<String, FileData>();  
	
	private static Map<String, DownLoadObserver> downLoadObservers = 
			new HashMap<String, DownLoadObserver>();  
  
    /**
     * The holder class delays creating the instance until the first getInstance call, and class
     * initialization ensures it is created only once.
     */
    static class FileDownLoadHolder {  
        static final FileDownLoad INSTANCE = new FileDownLoad();  
    }  
  
    public static FileDownLoad getInstance() {  
        return FileDownLoadHolder.INSTANCE;  
    }

    public void init() {  
        filesMap.clear();
        downLoadObservers.clear();
    }
    
    /**
     * Each accessor returns a default for an unknown id: an empty string for path, name and URL,
     * and false for isUrlDownLoad.
     */
    public String getFilepath(String fileid) {
    	return filesMap.get(fileid) == null?"":filesMap.get(fileid).filepath;
    }
    
    public String getFilename(String fileid) {
    	return filesMap.get(fileid) == null?"":filesMap.get(fileid).filename;
    }
    
    public boolean isUrlDownLoad(String fileid) {
    	return filesMap.get(fileid) == null?false:filesMap.get(fileid).isUrlDownLoad;
    }
    
	// 检查文件是否仍在下载中
	public boolean query(String fileid) {
		return filesMap.get(fileid) == null?false:!filesMap.get(fileid).finished;
	}
	
  	/**
  	 * An unknown id counts as cancelled, and so does a finished entry; this is how delete stops a
  	 * running download.
  	 */
  	public boolean isCancelled(String fileid) {
  		return filesMap.get(fileid) == null?true:filesMap.get(fileid).finished;
  	}
  	
    public String getUrl(String fileid) {
    	return filesMap.get(fileid) == null?"":filesMap.get(fileid).url;
    }
    
	/**
	 * This sets finished instead of removing the entry, so query becomes false and isCancelled
	 * true, while the path and URL stay readable for the thread's cleanup.
	 */
	public void delete(String fileid) {
		if(filesMap.get(fileid) != null) {
			filesMap.get(fileid).finished = true;
		}  
	}
  	
	/**
	 * delete only changes values and not keys, so iterating over keySet while calling it does not
	 * modify the map's structure.
	 */
	public void deleteAll() {
		Iterator<String> keys = filesMap.keySet().iterator();
		while(keys.hasNext()) {
			String key = keys.next();
			delete(key);
		}
	}

	public void registerObserver(String fileid, DownLoadObserver DownLoadObserver) {	
		downLoadObservers.put(fileid, DownLoadObserver);  
	}  
  
	public void unregisterObserver(String fileid) {
		downLoadObservers.remove(fileid);  
	}  
	  
	public DownLoadObserver getObserver(String fileid) {
		return downLoadObservers.get(fileid);  
	}
	
	class FileData {
		String filepath;
		String filename;
		String url;
		boolean isUrlDownLoad = false;
		boolean finished = false;
	}

    private CustomNotifications notifications;

    private Context mContext;
	
	private boolean notificationVisibility = true;
	
	public String enqueueUrlDownLoad(Context context, String urlString) {
		this.mContext = context;

		if (urlString == null) {
			throw new NullPointerException("urlString is null");
		}
		String scheme = Uri.parse(urlString).getScheme();
		if (scheme == null || (!scheme.equals("http") && !scheme.equals("https"))) {
			throw new IllegalArgumentException(
					"Can only download HTTP/HTTPS URIs: " + urlString);
		}
		
		// The id is a new serial number here, whereas enqueueFileIdDownLoad uses an id supplied by
		// the caller.
		String fileid = StringUtil.getSerialNumber();

		String filename = urlString.split("/")[urlString.split("/").length - 1];

		File dirFile = new File(FileUtil.CLIENT_ROOT);

		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}

		String filepath = FileUtil.CLIENT_ROOT + "/" + filename;

		FileData filesData = new FileData();
		filesData.filename = filename;
		filesData.filepath = filepath;
		filesData.url = urlString;
		// URL downloads are sent as GET; file id downloads below go as POST with an accessoryid
		// header.
		filesData.isUrlDownLoad = true;
		filesData.finished = false;

		filesMap.put(fileid, filesData);

		if (notificationVisibility) {
			// No observer is registered here, and the service handler only updates notifications
			// when one exists, so registerObserver must be called with the returned id.
			notifications = new CustomNotifications(mContext);
			notifications.setFilepath(getFilepath(fileid));
		}
		
		return fileid;
	}
	
	public void enqueueFileIdDownLoad(Context context, Map<String, String> mpData, DownLoadObserver observer) {
		this.mContext = context;

		String fileid = mpData.get("fileId");

		if (fileid == null) {
			throw new NullPointerException("fileId is null");
		}
		
		registerObserver(fileid, observer);

		String filepath = mpData.get("filepath");
		// For example, "/sdcard/docs/a.pdf" has "a.pdf" removed, leaving "/sdcard/docs/", which is
		// created if it does not exist.
		String pathString =  filepath.replace(filepath.split("/")[filepath.split("/").length - 1], "");
		
		File dirFile = new File(pathString);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		
		FileData filesData = new FileData();
		filesData.filename = mpData.get("filename");
		filesData.filepath = filepath;
		filesData.url = mpData.get("url");
		filesData.isUrlDownLoad = false;

		filesMap.put(fileid, filesData);

		if (notificationVisibility) {
			// There is a single notifications field, and each enqueue replaces it, so setNotify
			// and cancelNotify act on the most recently created one for any id.
			notifications = new CustomNotifications(context);
			notifications.setFilepath(filepath);
		}
	}
	
	public void executeDownload(String fileid) {
		// This uses the context stored by the last enqueue call, so an enqueue must come first;
		// the id travels as the "fileid" extra that onStartCommand reads.
		Intent i = new Intent(mContext, DownLoadService.class);  
        i.putExtra("fileid", fileid);  
        mContext.startService(i);  
	}
	
	public void setNotify(String fileid, int progress) {
		if(notificationVisibility) {
			// The handler never calls this for status 200, so the success display appears only
			// when a progress message reaches 100.
			if (progress < 100) {
				notifications.setDownLoadFileSize(progress);
				notifications.updateProgress(fileid);
			} else {
				notifications.setDownLoadFileSize(progress);
				notifications.updateSucess(fileid); 
			}
		}
	}
	
	public void cancelNotify(String fileid, String errorMsg) {
		// Unlike setNotify, this checks for a missing notification object instead of the
		// visibility flag.
		if(notifications != null) {
			notifications.updateFail(fileid, errorMsg);
			notifications.cancel(fileid);
		}
	}

}
