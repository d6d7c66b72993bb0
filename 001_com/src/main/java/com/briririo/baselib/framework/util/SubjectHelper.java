/*
 * Resolves view drawables either from the app's own resources or, when SUBJECT_OFF is false, from
 * a theme package whose name is stored in the "theme" SharedPreferences file. In themed mode each
 * reset call reloads the theme package's Resources into the shared fields, maps the view's
 * resource id to its type and entry name, and looks up the same name in the theme package. If that
 * lookup fails, it falls back to the app's own drawable. A single instance is shared through a
 * lazy holder.
 */
package com.briririo.baselib.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.briririo.baselib.G3Application;
import com.briririo.baselib.framework.util.log.LogUtil;

/**
 * theme helper class <BR>
 */
public class SubjectHelper {

	/**
	 * A public mutable switch, read on every reset call; the default of true skips theme lookup
	 * entirely.
	 */
	public static boolean SUBJECT_OFF = true;

	private static final String TAG = SubjectHelper.class.getSimpleName();
	/**
	 * The nested class is initialised on the first getInstance call, which gives lazy, thread-safe
	 * creation of the single instance.
	 */
	static class SubjectHelperHolder {
		static final SubjectHelper INSTANCE = new SubjectHelper();
	}
	private static final String SP_THEME = "theme";

	private Resources aResource = null;
	private String aPackageName = SubjectHelper.class.getPackage().getName();

	SubjectHelper() {

	}

	public static SubjectHelper getInstance() {
		return SubjectHelperHolder.INSTANCE;
	}

	/**
	 * aResource and aPackageName are overwritten on each call. If the stored theme package is not
	 * installed, the helper switches to its own package and saves that, so later calls stop
	 * failing the same way.
	 */
	private void setThemeResources(Context context) {
		PackageManager packageManager = context.getPackageManager();
		aPackageName = getTheme();
		try {
			aResource = packageManager.getResourcesForApplication(aPackageName);
		} catch (NameNotFoundException e) {
			aPackageName = context.getPackageName();
			aResource = context.getResources();
			setTheme(aPackageName);
			LogUtil.e(TAG, "themePackageName =" + aPackageName);
		}

	}

	/**
	 * get get current used theme package name <BR>
	 * 
	 * @return return default package name if no theme is current used
	 */
	public String getTheme() {
		SharedPreferences sp = G3Application.getContext().getSharedPreferences(
				SP_THEME, Context.MODE_PRIVATE);
		// Defaults to the app's own package when no theme has been saved.
		return sp.getString("package", G3Application.getContext().getPackageName());
	}

	public String getThemeByRes(String resId) {
		SharedPreferences sp = G3Application.getContext().getSharedPreferences(
				SP_THEME, Context.MODE_PRIVATE);
		// Returns "" when nothing is stored under resId. These keys share a file with the
		// "package" key that setTheme writes.
		return sp.getString(resId, "");
	}

	public void putThemeByRes(String resId, String resName) {
		SharedPreferences sp = G3Application.getContext().getSharedPreferences(
				SP_THEME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString(resId, resName);
		// commit writes synchronously on the calling thread.
		edit.commit();
	}

	/**
	 * reset view background in current theme <BR>
	 * 
	 * @param view
	 * @param id
	 *            The resid of the view
	 */
	public void resetBackgroud(View view, int id) {
		Context context = view.getContext();
		if (SUBJECT_OFF) {
			Drawable drawable = context.getResources().getDrawable(id);
			view.setBackgroundDrawable(drawable);
		} else {
			setThemeResources(context);
			// Translates the local id into type and entry name (for example drawable/bg) so that
			// the same name can be resolved in the theme package.
			String type = context.getResources().getResourceTypeName(id);
			String name = context.getResources().getResourceEntryName(id);
			// getIdentifier returns 0 when the name is missing, and getDrawable(0) then throws
			// NotFoundException, which leads to the fallback below.
			int resId = aResource.getIdentifier(name, type, aPackageName);
			try {
				view.setBackgroundDrawable(aResource.getDrawable(resId));
			} catch (Resources.NotFoundException e) {
				view.setBackgroundDrawable(context.getResources().getDrawable(
						id));
				LogUtil.e(TAG, "resetBackgroud:" + e.toString());
			}
		}
	}

	/**
	 * reset view image in current theme <BR>
	 * 
	 * @param view
	 * @param id
	 *            The view resource id
	 */
	public void resetImage(ImageView view, int id) {
		Context context = view.getContext();
		if (SUBJECT_OFF) {
			Drawable drawable = context.getResources().getDrawable(id);
			view.setImageDrawable(drawable);
		} else {
			setThemeResources(context);
			String type = context.getResources().getResourceTypeName(id);
			String name = context.getResources().getResourceEntryName(id);
			int resId = aResource.getIdentifier(name, type, aPackageName);
			try {
				view.setImageDrawable(aResource.getDrawable(resId));
			} catch (Resources.NotFoundException e) {
				view.setImageDrawable(context.getResources().getDrawable(id));
				LogUtil.e(TAG, "resetImage:" + e.toString());
			}
		}
	}

	/**
	 * Same flow as resetBackgroud, applied to a list view's selector drawable.
	 */
	public void resetSelector(ListView view, int id) {
		Context context = view.getContext();
		if (SUBJECT_OFF) {
			Drawable drawable = context.getResources().getDrawable(id);
			view.setSelector(drawable);
		} else {
			setThemeResources(context);
			String type = context.getResources().getResourceTypeName(id);
			String name = context.getResources().getResourceEntryName(id);
			int resId = aResource.getIdentifier(name, type, aPackageName);
			try {
				view.setSelector(aResource.getDrawable(resId));
			} catch (Resources.NotFoundException e) {
				view.setSelector(context.getResources().getDrawable(id));
				LogUtil.e(TAG, "resetSelector:" + e.toString());
			}
		}
	}

	public void setTheme(String packageName) {
		SharedPreferences sp = G3Application.getContext().getSharedPreferences(
				SP_THEME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString("package", packageName);
		edit.commit();
	}

}
