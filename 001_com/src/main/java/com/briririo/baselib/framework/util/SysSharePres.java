/*
 * Wraps the "system_share" SharedPreferences file with typed getters and putters, and holds the
 * key names used by the app. Every write commits synchronously, which is why the CommitPrefEdits
 * lint warning is suppressed. Both the holder singleton and any instance made through the public
 * constructor read and write the same underlying file.
 */
package com.briririo.baselib.framework.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.briririo.baselib.G3Application;

/**
 * 系统标记用的SharePreference <BR>
 *
 */
@SuppressLint("CommitPrefEdits")
public class SysSharePres {

	/**
	 * Public, so extra instances can be made; each one opens the same preference file through the
	 * application context.
	 */
	public SysSharePres() {
	}

	static class SysSharePresHolder {
		/**
		 * Created on the first getInstance call through holder-class initialisation.
		 */
		static final SysSharePres INSTANCE = new SysSharePres();
	}

	public static SysSharePres getInstance() {
		return SysSharePresHolder.INSTANCE;
	}

	/**
	 * 系统设置的需要持久保存的preference文件名
	 */
	private static final String PRES_NAME = "system_share";
	public final static String KEY_HOME = "key_home";
	//  控制屏幕是否全屏显示的sharepreference
	public final static String KEY_IS_FULL = "isfull";
	//  控制温度显示是否为华氏摄氏度
	public final static String KEY_IS_FAHRENHEIT = "key_is_fahrenheit";
	/** SharePreference */
	private SharedPreferences mSharePres = G3Application.getContext()
			.getSharedPreferences(PRES_NAME, Context.MODE_PRIVATE);

	/**
	 * get boolean value by the key <BR>
	 * @param key The key
	 * @return	the value get by the key
	 */
	public Boolean getBoolean(String key) {
		// A missing key reads as false.
		return mSharePres.getBoolean(key, false);
	}
	
	public Boolean getBoolean(String key, Boolean defaultValue) {
		return mSharePres.getBoolean(key, defaultValue);
	}

	public float getFloat(String key, float defaultValue) {
		return mSharePres.getFloat(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return mSharePres.getInt(key, defaultValue);
	}

	public long getLong(String key, long defaultValue) {
		return mSharePres.getLong(key, defaultValue);
	}

	/**
	 * get string value by the key <BR>
	 * @param key	the key
	 * @return	the value
	 */
	public String getString(String key) {
		// A missing key reads as "".
		return mSharePres.getString(key, "");
	}
	
	public String getString(String key, String defaultValue) {
		return mSharePres.getString(key, defaultValue);
	}

	public void putBoolean(String key, Boolean value) {
		// Each put opens a new editor and commits it on the calling thread; the commit result is
		// discarded.
		mSharePres.edit().putBoolean(key, value).commit();
	}

	public void putFloat(String key, float value) {
		mSharePres.edit().putFloat(key, value).commit();
	}

	public void putInt(String key, int value) {
		mSharePres.edit().putInt(key, value).commit();
	}

	public void putLong(String key, long value) {
		mSharePres.edit().putLong(key, value).commit();
	}

	/**
	 * set the value of the key <BR>
	 * @param key	the key of the value
	 * @param value	the value that to be set in sharepreference
	 */
	public void putString(String key, String value) {
		mSharePres.edit().putString(key, value).commit();
	}

	/**
	 * remove value by the key <BR>
	 * @param key	the key of the to be removed value
	 */
	public void remove(String key) {
		// After removal, the getters return their defaults for this key.
		mSharePres.edit().remove(key).commit();
	}

	public final static String KEY_HEAD_ID = "head_id";
	public final static String KEY_OPERATE_ID = "operate_id";
	public final static String KEY_OPERATE_NAME = "operate_name";

}
