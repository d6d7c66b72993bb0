/*
 * Keeps static references to the application and its context, tracks open activities on a shared
 * static stack, and installs a process-wide uncaught exception handler at startup. On a crash, the
 * handler shows a toast, logs the error, finishes every tracked activity, waits four seconds and
 * then kills the process.
 */
package com.zenmerel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zenmerel.baselib.R;
import com.zenmerel.sdk.framework.exception.G3Exception;
import com.zenmerel.sdk.framework.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Stack;

public class HLApplication extends Application {
	static final String TAG = HLApplication.class.getSimpleName();
	private static Context context;
	private static HLApplication application;
	private static Stack<Activity> mainActivity = new Stack<Activity>();

	public static Context getContext() {
		return context;
	}

	public static HLApplication getApplication() {
		return application;
	}

	public static void setContext(Context context) {
		HLApplication.context = context;
	}

	/**
	 * getContext and getApplication return null until this has run.
	 */
	public void onCreate() {
		super.onCreate();
		Log.v(TAG, "here is run");
		context = getApplicationContext();
		application = this;

		ExceptionHandler.getInstance().init(this);
	}

	// push to stack
	public void pushActivity(Activity activity) {
		mainActivity.push(activity);
	}

	public void removeActivity() {
		if (!mainActivity.empty())
			mainActivity.pop();
	}

	// get the current one
	public Activity currentActivity() {
		// lastElement throws NoSuchElementException when the stack is empty.
		return mainActivity.lastElement();
	}

	// finish one
	public void finishActivity(Activity activity) {
		if (activity != null) {
			mainActivity.remove(activity);
			activity.finish();
		}
	}

	// finish target class
	public void finishActivity(Class<?> cls) {
		// Iterating over a copy lets finishActivity remove entries without a
		// ConcurrentModificationException.
		for (Activity activity : new ArrayList<Activity>(mainActivity)) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	// finish all
	public void finishAllActivity() {
		int size = mainActivity.size();
		for (int i = 0; i < size; i++) {
			if (null != mainActivity.get(i)) {
				mainActivity.get(i).finish();
			}
		}
		// Clearing after the loop keeps the indices valid while finishing.
		mainActivity.clear();
	}

	static final class ExceptionHandler implements Thread.UncaughtExceptionHandler {
		public static final boolean DEBUG = true;

		private static final ExceptionHandler INSTANCE = new ExceptionHandler();
		private java.lang.Thread.UncaughtExceptionHandler mDefaultHandler;

		HLApplication mContext;

		private ExceptionHandler() {
		}

		public static ExceptionHandler getInstance() {
			return INSTANCE;
		}

		public void init(HLApplication ctx) {
			mContext = ctx;
			// The previous handler is kept so it can receive exceptions that handleException
			// declines.
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}

		@Override
		public void uncaughtException(Thread thread, final Throwable ex) {
			// handleException returns false only for a null throwable, so any real exception takes
			// the kill branch.
			if (!handleException(ex) && mDefaultHandler != null) {
				mDefaultHandler.uncaughtException(thread, ex);
			} else {
				try {
					// The sleep gives the toast thread time to show, log and finish activities
					// before the process ends.
					Thread.sleep(4000);
				} catch (InterruptedException e) {
				}
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(10);
			}
		}

		private boolean handleException(final Throwable e) {
			if (e == null) {
				return false;
			}

			new Thread() {
				public void run() {
					// A Toast needs a Looper on this new thread, and loop keeps the thread alive
					// so the toast can display.
					Looper.prepare();
					Toast.makeText(mContext,
							mContext.getResources().getString(R.string.app_name), Toast.LENGTH_LONG)
							.show();
					LogUtil.e(TAG, G3Exception.getExceptionMsg(e));
					mContext.finishAllActivity();
					Looper.loop();
				}
			}.start();

			return true;
		}
	}
}
