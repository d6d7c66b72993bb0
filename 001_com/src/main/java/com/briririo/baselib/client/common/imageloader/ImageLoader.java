package com.briririo.baselib.client.common.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.briririo.baselib.R;
import com.briririo.baselib.client.Session;
import com.briririo.baselib.framework.net.params.StatusCode;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Loads a bitmap for an accessory id into an ImageView, checking the memory cache first, then the
 * file cache, and only then starting a background task. A load that finds the same id already in
 * progress on the view is not restarted.
 */
public class ImageLoader {

    // Holds a weak reference to the worker task loading into an ImageView.
    static class AsyncDrawable extends BitmapDrawable {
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

    class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

        private WeakReference<ImageView> imageViewReference;
        private String accessoryid;

        private BitmapWorkerTask() {
        }

        public void setIamgeView(ImageView imageView) {
            imageViewReference = new WeakReference<ImageView>(imageView);
        }

        /**
         * Background processing.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            accessoryid = params[0];
            Bitmap bitmap = null;

            // Wait here if work is paused and the task is not cancelled
            synchronized (mPauseWorkLock) {
                // Re-checks the flag after every wake-up, so a spurious wake or an interrupt
                // (which is swallowed) goes back to waiting while work is still paused. A
                // cancelled task stops waiting without being notified only if it is woken.
                while (mPauseWork && !isCancelled()) {
                    try {
                        mPauseWorkLock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }

            // If this task has not been cancelled and the ImageView that was
            // originally bound to this task is still bound back to this task,
            // try the memory cache first
            if (imageCache != null && !isCancelled()
                    && getAttachedImageView() != null) {
                bitmap = imageCache.getBitmapFromCache(accessoryid);
            }

            // If the bitmap was not found in the cache and this task has not
            // been cancelled by another thread and the ImageView that was
            // originally bound to this task is still bound back to this task,
            // then fetch it from the server
            if (bitmap == null && !isCancelled()
                    && getAttachedImageView() != null) {
                // The isUrl flag is read from the shared loader when the task runs, not when it
                // was started, so changing it affects tasks still queued.
                if (isUrl()) {
                    bitmap = processUrlBitmap(params[0]);
                } else {
                    bitmap = processBitmap(params[0]);
                }
            }

            // If the bitmap was processed, add the new entry to the cache for
            // future use. Note we don't check if the task was cancelled or
            // not, as even if it was, the done result may still be valid
            // to be inserted into the cache.
            if (bitmap != null && imageCache != null) {
                imageCache.addBitmapToCache(accessoryid, bitmap);
            }

            return bitmap;
        }

        /**
         * Once the image is processed, associates it to the imageView
         */
        @Override
        protected void onPostExecute(Bitmap value) {
            // A cancelled task may still have produced a bitmap (it was already cached in
            // doInBackground); discarding it here keeps it off a view that has moved on to another
            // id.
            if (isCancelled()) {
                value = null;
            }

            final ImageView imageView = getAttachedImageView();
            if (value != null && imageView != null) {
                setImageDrawable(imageView, value);
            }
        }

        /**
         * @return The ImageView associated to this task as long as the
         *         ImageView's task still points to this task as well. Returns
         *         null otherwise.
         */
        private ImageView getAttachedImageView() {
            final ImageView imageView = imageViewReference.get();
            final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

            // Identity check: a recycled ImageView may now hold a drawable for a newer task, and
            // this task must then neither look up, fetch nor set its result.
            if (this == bitmapWorkerTask) {
                return imageView;
            }

            return null;
        }
    }

    private static final String LOG_TAG = ImageLoader.class.getSimpleName();

    protected boolean mPauseWork = false;

    protected Resources mResources;

    private final Object mPauseWorkLock = new Object();

    private static volatile ImageLoader instance;// 单一实例
    private ImageCache imageCache;
    private FileCache fileCache;
    private Context mContext;
    private Bitmap mLoadingBitmap;
    private String url;
    private boolean isUrl;
    private boolean isLyaout = false;

    // Constructor of ImageLoader
    public ImageLoader(Context context, String filepath, String url) {
        mContext = context;
        mResources = mContext.getResources();
        imageCache = new ImageCache();
        this.url = url;
        fileCache = new FileCache(context, filepath);
    }

    /**
     * Double-checked lazy creation; instance is volatile so other threads see a fully built
     * object. Arguments passed after the first call are ignored.
     */
    public static ImageLoader getInstance(Context context, String filepath,
            String url) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context, filepath, url);
                }
            }
        }
        return instance;
    }

    /**
     * 通过附件id获取图片、显示图片
     */
    public void loadImage(String accessoryid, ImageView imageView) {
        loadImage(accessoryid, imageView, R.drawable.default_id);
    }

    /**
     * 通过附件id获取图片、显示图片
     */
    public void loadImageNoPic(String accessoryid, ImageView imageView) {
        // Called only on the transparent-placeholder path.
        imageCache.resetPurgeTimer();
        loadImage(accessoryid, imageView, R.drawable.default_transparent);// 通过设置透明背景代替默认图
    }

    /**
     * 通过附件id获取图片、显示图片
     */
    public void loadImage(String accessoryid, ImageView imageView,
            int defaultResId) {
        // An empty id shows the default image immediately and also replaces the shared loading
        // bitmap, so later placeholders use this defaultResId.
        if (StringUtil.isEmpty(accessoryid)) {
            mLoadingBitmap = BitmapFactory.decodeResource(mResources,
                    defaultResId);
            setImageDrawable(imageView, mLoadingBitmap);
            return;
        }
        Bitmap bitmap = null;
        // 首先尝试从内存缓存中读取
        if (imageCache != null) {
            bitmap = imageCache.getBitmapFromCache(accessoryid);
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // 如果没有，则尝试从文件缓存中读取
            if (fileCache != null) {
                File path = fileCache.getFromFileCache(accessoryid, "jpg");
                bitmap = decodeFile(path);
            }
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                // 最后只有通过请求网络获取
                boolean connectionTask = cancelPotentialWork(accessoryid,
                        imageView);
                // False means a task for this same id is already bound to the view, so nothing new
                // is started and the current drawable is left in place.
                if (connectionTask) {
                    // The loading bitmap is decoded only once and then reused. A defaultResId
                    // passed on a later call is ignored here once an earlier call or
                    // setLoadingImage has set it.
                    if (mLoadingBitmap == null) {
                        mLoadingBitmap = BitmapFactory.decodeResource(
                                mResources, defaultResId);
                    }
                    // The placeholder drawable carries the task, which is how later loads and
                    // getAttachedImageView find which task owns this view. The task is attached to
                    // the view before execute so the view is never bound to a running task it
                    // cannot reach.
                    final AsyncDrawable asyncDrawable = new AsyncDrawable(
                            mResources, mLoadingBitmap, new BitmapWorkerTask());
                    imageView.setImageDrawable(asyncDrawable);
                    asyncDrawable.getBitmapDownloaderTask().setIamgeView(
                            imageView);
                    // 调用Task 去 获取图片
                    asyncDrawable.getBitmapDownloaderTask().execute(accessoryid);
                }
            }
        }
    }

    private Bitmap decodeFile(File file) {
        try {
            Bitmap bitmap = null;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // The first pass reads only the dimensions; the file is opened a second time for the
            // real decode.
            FileInputStream boundsIn = new FileInputStream(file);
            try {
                BitmapFactory.decodeStream(boundsIn, null, o);
            } finally {
                closeQuietly(boundsIn);
            }

            int REQUIRED_SIZE = 70;
            int width_tmp = o.outWidth;
            int height_tmp = o.outHeight;
            int scale = 1;
            // Halves while both sides stay at least 70 after halving. For example, 600x400 goes to
            // 300x200, then 150x100, then stops because 75 / 2 < 70, giving scale 4. A failed
            // bounds decode reports non-positive sizes, so scale stays 1.
            while (true) {
                if (width_tmp / 2 < REQUIRED_SIZE
                        || height_tmp / 2 < REQUIRED_SIZE) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            // 缩放后返回
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream decodeIn = new FileInputStream(file);
            try {
                bitmap = BitmapFactory.decodeStream(decodeIn, null, o2);
            } finally {
                closeQuietly(decodeIn);
            }
            return bitmap;
        } catch (FileNotFoundException e) {
        }
        return null;

    }

    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException e) {
            LogUtil.w(LOG_TAG, e.toString());
        }
    }

    public void setLoadingImage(Bitmap bitmap) {
        mLoadingBitmap = bitmap;
    }

    public void setLoadingImage(int resId) {
        mLoadingBitmap = BitmapFactory.decodeResource(mResources, resId);
    }

    /**
     * Returns true if the current download has been canceled or if there was no
     * download in progress on this image view. Returns false if the download in
     * progress deals with the same url. The download is not stopped in that
     * case.
     */
    private static boolean cancelPotentialWork(String url, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            final String bitmapData = bitmapWorkerTask.accessoryid;
            // A task whose id is still null has not begun doInBackground, so it is treated as
            // different work and cancelled.
            if (bitmapData == null || !(bitmapData.equals(url))) {
                bitmapWorkerTask.cancel(true);
            } else {
                // The same work is already in progress
                return false;
            }
        }
        // No task associated with the ImageView, or an existing task was
        // cancelled
        return true;
    }

    private Bitmap processUrlBitmap(String accessoryId) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        HttpURLConnection conn = null;
        try {
            // Every id fetches the same configured url here; the id is used only as the file cache
            // key.
            URL url2 = new URL(url);
            conn = (HttpURLConnection) url2.openConnection();
            conn.connect();
            inputStream = conn.getInputStream();
            // The stream is written to the file cache before decoding, so the bitmap is decoded
            // from disk rather than from the network stream.
            fileCache.addToFileCache(accessoryId, "jpg", inputStream);
            bitmap = BitmapFactory.decodeFile(fileCache.getFromFileCache(
                    accessoryId, "jpg").getPath());
            return bitmap;
        } catch (MalformedURLException e) {
            if (conn != null) {
                conn.disconnect();
            }
        } catch (SocketTimeoutException e) {
            if (conn != null) {
                conn.disconnect();
            }
        } catch (IOException e) {
            conn.disconnect();
            LogUtil.w(LOG_TAG, "I/O error while retrieving bitmap from "
                    + url + "," + e.toString());
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogUtil.w(LOG_TAG, e.toString());
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtil.w(LOG_TAG, e.toString());
                }
            }
        }

        return null;
    }

    private Bitmap processBitmap(String accessoryid) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        HttpURLConnection conn = null;
        try {
            URL url2 = new URL(url);
            conn = (HttpURLConnection) url2.openConnection();
            // The read timeout is twice the connect timeout; a timeout is caught below and yields
            // null.
            conn.setConnectTimeout(StatusCode.HTTP_TIMEOUT);
            conn.setReadTimeout(StatusCode.HTTP_TIMEOUT * 2);
            conn.setDoOutput(true);// 允许输出
            conn.setUseCaches(false);// 不使用Cache
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "utf-8");
            conn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
            // The server takes the request parameters as headers, not in the body, even though the
            // method is POST.
            conn.setRequestProperty("userid", Session.getOperid());
            conn.setRequestProperty("accessoryid", accessoryid);
            conn.setRequestProperty("filecategory", "h");
            conn.connect();
            // Any status other than 200 returns null without reading the body.
            if (conn.getResponseCode() != 200)
                return null;
            String rspcode = conn.getHeaderField("rspcode");

            inputStream = conn.getInputStream();
            // Only rspcode "0000" is treated as success; any other value falls through, and the
            // stream is closed in finally and null is returned.
            if ("0000".equals(rspcode)) {
                String head = conn.getHeaderField("Content-Disposition");
                // Re-reads the header bytes as GBK. A missing Content-Disposition header makes
                // head null here.
                String fileNameUTF8 = new String(head.getBytes("ISO-8859-1"),
                        "GBK"); // 进行转码
                // Strips the fixed "attachment; filename=" prefix. A shorter header throws
                // StringIndexOutOfBoundsException, which none of the catches handle.
                String fileName = fileNameUTF8.substring("attachment; filename="
                        .length());
                fileCache.addToFileCache(accessoryid, "jpg", inputStream);
                bitmap = BitmapFactory.decodeFile(fileCache.getFromFileCache(
                        accessoryid, "jpg").getPath());
                return bitmap;
            }
        } catch (MalformedURLException e) {
            if (conn != null) {
                conn.disconnect();
            }
        } catch (SocketTimeoutException e) {
            if (conn != null) {
                conn.disconnect();
            }
        } catch (IOException e) {
            conn.disconnect();
            LogUtil.w(LOG_TAG, "I/O error while retrieving bitmap from "
                    + accessoryid + "," + e.toString());
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e1) {
                    LogUtil.w(LOG_TAG, e1.toString());
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    LogUtil.w(LOG_TAG, e1.toString());
                }
            }
        }
        return null;
    }

    /**
     * @param imageView
     *            Any imageView
     * @return Retrieve the currently active work task (if any) associated with
     *         this imageView. null if there is no such task.
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable downloadedDrawable = (AsyncDrawable) drawable;
                return downloadedDrawable.getBitmapDownloaderTask();
            }
        }
        return null;
    }

    /**
     * Setting the flag to false wakes every task waiting in doInBackground. Setting it to true
     * only blocks tasks that have not yet passed the wait.
     */
    public void setPauseWork(boolean pauseWork) {
        synchronized (mPauseWorkLock) {
            mPauseWork = pauseWork;
            if (!mPauseWork) {
                mPauseWorkLock.notifyAll();
            }
        }
    }

    /**
     * Called when the processing is complete and the final bitmap should be set
     * on the ImageView.
     * 
     * @param imageView
     * @param bitmap
     */
    private void setImageDrawable(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * @return the isUrl
     */
    public boolean isUrl() {
        return isUrl;
    }

    /**
     * @param isUrl
     *            the isUrl to set
     */
    public void setUrl(boolean isUrl) {
        this.isUrl = isUrl;
    }

}
