/*
 * Wraps the private preferences file "system_share" with typed get, put and remove methods, plus
 * key names for framework settings such as full-screen mode, user id and temperature unit. Each
 * put or remove commits at once. Getters return "" or false when no default is given, otherwise
 * the caller's default. The constructor is public, so extra instances may exist besides the
 * singleton; they all use the same file.
 */
package com.zenmerel.sdk.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmerel.sdk.HLApplication;

/**
 * framework 层 SharedPreferences 帮助类
 *
 */
public class SysSharePres {
	private static final String PRES_NAME = "system_share";
	private SharedPreferences mSharePres;
	
	/**系统是否全屏*/
	public static final String KEY_IS_FULL = "isfull";
	
	/**用户ID*/
	public static final String KEY_OPERATE_ID = "operate_id";
	/**用户名称*/
	public static final String KEY_OPERATE_NAME = "operate_name";
	/**用户头像资源ID*/
	public static final String KEY_HEAD_ID = "head_id";
	/**主页按钮ID*/
	public static final String KEY_HOME = "key_home";
	
	/**华氏摄氏度是否切换, false摄氏度（默认），true华氏度*/
	public static final String KEY_IS_FAHRENHEIT = "key_is_fahrenheit";
	
	static class SysSharePresHolder {
		static final SysSharePres INSTANCE = new SysSharePres();

		private SysSharePresHolder() {}
	}

	public SysSharePres() {
		// HLApplication.getContext() must already return a context at construction, which for the
		// singleton is the first getInstance call.
		mSharePres = HLApplication.getContext().getSharedPreferences(PRES_NAME,Context.MODE_PRIVATE);;
	};

	public static SysSharePres getInstance() {
		return SysSharePresHolder.INSTANCE;
	}
	
	public void putString(String key, String msg) {
		// Each put is its own commit, so writing several keys is not atomic.
		mSharePres.edit().putString(key, msg).commit();
	}
	
	public String getString(String key) {
		return mSharePres.getString(key, "");
	}
	
	public String getString(String key,String dValue) {
		return mSharePres.getString(key, dValue);
	}
	
	
	/**
	 * A null Boolean fails with NullPointerException when it is unboxed for putBoolean.
	 */
	public void putBoolean(String key, Boolean msg){
		mSharePres.edit().putBoolean(key, msg).commit();
	}
	
	public Boolean getBoolean(String key){
		// A missing key reads as false, so a flag such as KEY_IS_FAHRENHEIT defaults to Celsius.
		return mSharePres.getBoolean(key, false);
	}
	
	public Boolean getBoolean(String key,Boolean dValue){
		return mSharePres.getBoolean(key, dValue);
	}
	
	public void putInt(String key,int value){
		mSharePres.edit().putInt(key, value).commit();
	}
	
    public int getInt(String key, int defaultValue){
    	// If the key holds a value of another type, SharedPreferences throws ClassCastException
    	// instead of returning the default.
    	return mSharePres.getInt(key, defaultValue);
    }
    
    public long getLong(String key, long defaultValue){
    	return mSharePres.getLong(key, defaultValue);
    }
    
    public void putLong(String key,long value){
    	mSharePres.edit().putLong(key, value).commit();
	}
    
    public float getFloat(String key, float defaultValue){
    	return mSharePres.getFloat(key, defaultValue);
    }
    
    public void putFloat(String key,float value){
    	mSharePres.edit().putFloat(key, value).commit();
	}
    
    /**
	 * 根据key移除值
	 * @param key
	 */
    public void remove(String key){
    	// Removing a key that is absent changes nothing.
    	mSharePres.edit().remove(key).commit();
    }
}
