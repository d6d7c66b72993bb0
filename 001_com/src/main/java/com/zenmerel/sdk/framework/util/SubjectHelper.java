/*
 * Sets drawables on image views, view backgrounds and list selectors, either from the app's own
 * resources or, when SUBJECT_OFF is false, from another installed package whose name is stored in
 * the "theme" preferences file. In themed mode each reset method first calls setThemeResources.
 * That method re-reads the stored package name, defaulting to the app's own, and loads that
 * package's Resources. The drawable is then found by the type and entry name of the caller's
 * resource id. A missing package or a missing resource falls back to the app's own drawable. The
 * singleton keeps themeResources and themePackageName from the most recent lookup.
 */
package com.zenmerel.sdk.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenmerel.sdk.HLApplication;
import com.zenmerel.sdk.framework.util.log.LogUtil;

/**
 * 主题帮助类
 *
 */
public class SubjectHelper {
	/**
	 * Public and static, so one assignment switches every reset method between plain loading
	 * (true) and themed lookup (false).
	 */
	public static boolean SUBJECT_OFF = true;
	
	private static final String SP_THEME = "theme";
	private Resources themeResources = null;
	/**
	 * Replaced by setThemeResources before any themed lookup reads it.
	 */
	private String themePackageName = SubjectHelper.class.getPackage().getName();
	private static final String TAG = SubjectHelper.class.getSimpleName();
	
	/**
	 * The holder class is initialised on the first getInstance call, so the instance is created
	 * lazily and the JVM initialises it only once.
	 */
	static class SubjectHelperHolder {
		static final SubjectHelper INSTANCE = new SubjectHelper();

		private SubjectHelperHolder() {}
	}

	private SubjectHelper() {
		
	};

	public static SubjectHelper getInstance() {
		return SubjectHelperHolder.INSTANCE;
	}

	/**
	 * 获取主题包名，默认返回当前应用包名
	 * 
	 * @return
	 */
	public String getTheme() {
		SharedPreferences themeSP = HLApplication.getContext()
				.getSharedPreferences(SP_THEME, Context.MODE_PRIVATE);
		// When no theme has been stored, the app's own package name is returned, so themed lookups
		// then search the app itself.
		return themeSP.getString(
				"package",
				HLApplication.getContext().getPackageName());
	}

	/**
	 * 设置包名到SP中
	 * @param skinName
	 */
    public void setTheme(String skinName){
    	SharedPreferences themeSP = HLApplication.getContext().getSharedPreferences(
    			SP_THEME, Context.MODE_PRIVATE);  
        Editor editor = themeSP.edit();  
        editor.putString("package", skinName);  
        // commit writes synchronously, so a getTheme call made right afterwards sees the new name.
        editor.commit();
    }
    
    /**
	 * 根据key获取主题SP中保存的值
	 * @param key
	 * @return
	 */
    public String getThemeByRes(String key){
    	SharedPreferences themeSP = HLApplication.getContext().getSharedPreferences(
    			SP_THEME, Context.MODE_PRIVATE);   
    	// Reads the same file as getTheme, so the key "package" returns the theme package; a
    	// missing key gives "".
    	return themeSP.getString(key, "");
    }
	
    public void putThemeByRes(String key, String value){
		SharedPreferences sysSP = HLApplication.getContext().getSharedPreferences(
				SP_THEME,Context.MODE_PRIVATE); 
		Editor editor = sysSP.edit();  
        editor.putString(key, value);  
        editor.commit(); 
	}

    /**
	 * 设置资源和包名
	 * @param context
	 */
    private void setThemeResources(Context context) {
    	PackageManager pm = context.getPackageManager();
		// Re-read on every call, so a setTheme change takes effect on the next reset without
		// restarting.
		themePackageName = SubjectHelper.this.getTheme();
		try {
			themeResources = pm
					.getResourcesForApplication(themePackageName);
		} catch (NameNotFoundException e) {
			//如果找不到包，默认用当前的
			themePackageName = context.getPackageName();
			themeResources = context.getResources();
			SubjectHelper.this.setTheme(themePackageName);
			LogUtil.e(TAG, "themePackageName =" + themePackageName);
		}
    }
    
    /**
	 * 修改图片主题设置
	 * @param image
	 * @param resId
	 */
    public void resetImage(ImageView image, int resId) {
    	Context context = image.getContext();
    	if(SUBJECT_OFF){
    		image.setImageDrawable(context.getResources().getDrawable(resId));
		}else{
			setThemeResources(context);
	    	// Resource ids differ between packages, so the type and entry name, such as "drawable"
	    	// and "bg", are taken from the app's ids and matched by name in the theme package.
	    	String resourceType = context.getResources().getResourceTypeName(resId);
	    	String resourceName = context.getResources().getResourceEntryName(resId);
			// getIdentifier returns 0 when no resource matches. getDrawable(0) then throws
			// NotFoundException, which leads to the fallback below.
			int drawableId = themeResources.getIdentifier(resourceName,resourceType, themePackageName);
			try{
				image.setImageDrawable(themeResources.getDrawable(drawableId));
			}catch(NotFoundException e){
				//如果找不到资源id，默认用系统提供的
				image.setImageDrawable(context.getResources().getDrawable(resId));
				LogUtil.e(TAG, "resetImage:" + e.toString());
			}
		}
	}
    
    /**
	 * 修改背景图片主题设置
	 * @param view
	 * @param resId
	 */
    public void resetBackgroud(View view, int resId){
    	Context context = view.getContext();
    	if(SUBJECT_OFF){
    		view.setBackgroundDrawable(context.getResources().getDrawable(resId));
		}else{
			setThemeResources(context);
			String resourceType = context.getResources().getResourceTypeName(resId);
			String resourceName = context.getResources().getResourceEntryName(resId);
			// Same name-based lookup as in resetImage, applied to the view's background.
			int drawableId = themeResources.getIdentifier(resourceName, resourceType, themePackageName);
			try{
				view.setBackgroundDrawable(themeResources.getDrawable(drawableId));
			}catch(NotFoundException e){
				//如果找不到资源id，默认用系统提供的
				view.setBackgroundDrawable(context.getResources().getDrawable(resId));
				LogUtil.e(TAG, "resetBackgroud:" + e.toString());
			}
		}
    }
    
    /**
	 * 修改listviewselector
	 * @param listView
	 * @param resId
	 */
    public void resetSelector(ListView listView, int resId){
    	Context context = listView.getContext();
    	if(SUBJECT_OFF){
    		listView.setSelector(context.getResources().getDrawable(resId));
		}else{
			setThemeResources(context);
			String resourceType = context.getResources().getResourceTypeName(resId);
			String resourceName = context.getResources().getResourceEntryName(resId);
			// Same name-based lookup as in resetImage, applied to the list selector.
			int drawableId = themeResources.getIdentifier(resourceName, resourceType, themePackageName);
			try{
				listView.setSelector(themeResources.getDrawable(drawableId));
			}catch(NotFoundException e){
				//如果找不到资源id，默认用系统提供的
				listView.setSelector(context.getResources().getDrawable(resId));
				LogUtil.e(TAG, "resetSelector:" + e.toString());
			}
		}
    }
}
