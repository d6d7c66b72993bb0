/*
 * Placeholder bitmap drawable an ImageView shows while a BitmapWorkerTask loads, holding the task
 * only weakly so the view can lead back to its pending task without keeping that task alive.
 */
package com.briririo.baselib.client.common.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class AsyncDrawable extends BitmapDrawable {
	private final WeakReference<BitmapWorkerTask> bitmapDownloaderTaskReference;

	public AsyncDrawable(Resources res, Bitmap bitmap,
			BitmapWorkerTask bitmapDownloaderTask) {
		super(res, bitmap);
		bitmapDownloaderTaskReference = new WeakReference<BitmapWorkerTask>(
				bitmapDownloaderTask);
	}

	public BitmapWorkerTask getBitmapDownloaderTask() {
		return bitmapDownloaderTaskReference.get();
	}
}
