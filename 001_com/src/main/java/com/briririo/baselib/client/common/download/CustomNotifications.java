/*
 * Posts and refreshes one download notification per flag string. The notification uses a custom
 * RemoteViews layout showing a percentage label and a progress bar, and tapping it opens the
 * downloaded file as an Android package archive. Callers set the progress and file path first and
 * then call one of the update methods. Each update builds a fresh Notification and posts it under
 * flag.hashCode(), so repeated calls with the same flag replace one entry, and cancel(flag)
 * removes it. The timestamp is taken once at construction, so every refresh keeps the same time.
 */
package com.briririo.baselib.client.common.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.briririo.baselib.R;

public final class CustomNotifications {
	/**
	 * The file is downloading
	 */	
	public static final int STATUS_NO_FINISH = 0;
	/**
	 * The file is finished
	 */	
	public static final int STATUS_FINISH = 1;
	/**
	 * Read as a percentage: the progress bar maximum is 100 and the label appends "%". The value
	 * is not range checked.
	 */
	private int downLoadFileSize = 0;
	private NotificationManager mNotificationManager;
	private Notification notification;
	private Context context;
	private String filepath;
	/**
	 * Captured once, so all updates from this instance carry the same notification time.
	 */
	private long when;
	
	public CustomNotifications(Context context) {
		super();
		this.context = context;
		when = System.currentTimeMillis();
		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	private Notification getNotificationOfInstance(int iconId, CharSequence tickerText){
		notification = new Notification(iconId, tickerText, when);
		// Assignment replaces any default flags. Auto-cancel removes the notification when the
		// user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
		// The file path must be set before any update. Otherwise string concatenation produces a
		// URI built from the text "null".
		Uri uri = Uri.parse("file://" + filepath);
		notificationIntent.setDataAndType(uri, "application/vnd.android.package-archive");
	    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
	    notification.setLatestEventInfo(context, tickerText,
	             null, contentIntent);
	    return notification;
	}

	private RemoteViews getRemoteViewsOfInstance(CharSequence contextTitle){
		RemoteViews contentView = new RemoteViews(context.getPackageName(),
				R.layout.upgrade_notification);
		contentView.setImageViewResource(R.id.iv_logo,R.drawable.upgrade_logo);
		contentView.setTextViewText(R.id.tv_titleNotification, contextTitle);
		// For example, a size of 45 shows "45%" and fills the bar to 45 of 100.
		contentView.setTextViewText(R.id.tv_progressBarText, downLoadFileSize+"%");
		contentView.setProgressBar(R.id.pb_loadNotification, 100, downLoadFileSize, false);
		return contentView;
	}
	
	public void setDownLoadFileSize(int downLoadFileSize) {
		this.downLoadFileSize = downLoadFileSize;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	/**
	 * The flag must be the same string given to update, since only its hash is used as the
	 * notification id. A null flag throws.
	 */
	public void cancel(String flag){
		mNotificationManager.cancel(flag.hashCode());
	}
	
	/**
	 * show the updating notification
	 * @param flag
	 * @param tickerText
	 */
	public void update(String flag,CharSequence tickerText){
		// The same download-done system icon is used for the progress, success and failure states.
		notification = getNotificationOfInstance(android.R.drawable.stat_sys_download_done, tickerText);
		notification.contentView = getRemoteViewsOfInstance(tickerText);
		// Notifications are keyed by the flag's hash. Two flags with equal hashes share one slot
		// and overwrite each other.
		mNotificationManager.notify(flag.hashCode(), notification);
	}
	
	/**
	 * update the notification
	 */
	public void updateProgress(String flag){
		update(flag,context.getResources().getString(R.string.upgrade_dowing));
	}
	
	/**
	 * show the succesful notification
	 * @param flag
	 */
	public void updateSucess(String flag){
		update(flag,context.getResources().getString(R.string.upgrade_success));
	}
	
	/**
	 * show the fail notification
	 */
	public void updateFail(String flag, String msg){
		// The message becomes both the ticker text and the title inside the custom layout.
		update(flag,msg);
	}
}
