/*
 * Fetches one accessory's bitmap for ImageLoader in the background. It waits while loading is
 * paused, tries the memory cache, then downloads through processUrlBitmap or processBitmap
 * according to isUrl. It caches any result and sets it on the view, touching the view only while
 * the view's AsyncDrawable still points back to this task.
 */
package com.briririo.baselib.client.common.imageloader;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
	final ImageLoader imageLoader;
	String accessoryid;
	private WeakReference<ImageView> imageViewReference;
	
	BitmapWorkerTask(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}
	
	/**
	 * Null when the view has been collected or now shows another task's drawable, so a recycled
	 * view never receives a stale image.
	 */
	private ImageView getAttachedImageView() {
		final ImageView imageView = imageViewReference.get();

		final BitmapWorkerTask bitmapWorkerTask = ImageLoader
				.getBitmapWorkerTask(imageView);

		if (this == bitmapWorkerTask) {
			return imageView;
		}

		return null;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		Bitmap bitmap = null;
		// accessoryid stays null until this line runs, so cancelPotentialWork cancels a task that
		// has not started yet even for the same id.
		accessoryid = params[0];
		// 1. 受Pause影响
		synchronized (imageLoader.mPauseWorkLock) {
			while (imageLoader.mPauseWork && !isCancelled()) {
				try {
					imageLoader.mPauseWorkLock.wait();
				} catch (final InterruptedException e) {
				}
			}
		}
		// 2. 检查内存cache
		if (null != imageLoader.imageCache && !isCancelled()
				&& getAttachedImageView() != null) {
			bitmap = imageLoader.imageCache.getBitmapFromCache(accessoryid);
		}
		if (null == bitmap && !isCancelled() && getAttachedImageView() != null) {
			if(imageLoader.isUrl()){
				bitmap = imageLoader.processUrlBitmap(params[0]);
			}else{
				bitmap = imageLoader.processBitmap(params[0]);
			}
			
		}

		// 4.校检是否需要将bitmap加入内存
		if (bitmap != null && imageLoader.imageCache != null) {
			imageLoader.imageCache.addBitmapToCache(accessoryid, bitmap);
		}
		
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap value) {
		if (isCancelled()) {
			value = null;
		}
		final ImageView imageView = getAttachedImageView();
		if (value != null && imageView != null) {
			imageLoader.setImageDrawable(imageView, value);
		}
	}

	public void setIamgeView(ImageView iamgeView) {
		this.imageViewReference = new WeakReference<ImageView>(iamgeView);
	}
}
