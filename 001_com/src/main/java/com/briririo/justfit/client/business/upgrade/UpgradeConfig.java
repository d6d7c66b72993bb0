/*
 * Helpers for the upgrade flow: the cache folder for downloads, the installed app's version code,
 * the version code read from an APK file that is not installed, and a comparison of the two codes
 * that tells whether the local file is newer.
 */
package com.briririo.justfit.client.business.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.briririo.baselib.framework.util.FileUtil;

import java.io.File;

/**
 * 版本升级的配置类
 */
public class UpgradeConfig {

	/**
	 * 缓存文件路径 根据应用实际情况进行修改
	 */
	public static String getFilePath() {
		// Ends in a slash, so a file name can be appended directly.
		return FileUtil.CLIENT_ROOT+"/";
	}
	
	/**
	 * 获取应用的版本号
	 * 
	 * @return 返回0表示没有该应用
	 */
	public static final int getVersionCode(Context context) {
		PackageManager manager = context.getPackageManager();
		// Stays 0 when the package lookup fails.
		int code = 0;
		try {
			PackageInfo info = manager.getPackageInfo(context
					.getApplicationContext().getPackageName(), 0);
			code = info.versionCode;
			manager.getApplicationLabel(context.getApplicationInfo());
		} catch (PackageManager.NameNotFoundException e) {
			Log.i("UpgradeInfo", "getVersionCode");
		}
		return code;
	}

	/**
	 * 得到未安装的本地Apk的版本号
	 * @param localFileName
	 * @return 文件不存在或无法解析时返回-1
	 */
	public static int getUninstallApkVersion(Context context, String localFileName) {
		File apkFileOne = null;
		// Without mounted external storage the file is never looked at, and -1 is returned.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			apkFileOne = new File(localFileName);
		}

		if (apkFileOne != null && apkFileOne.exists()) {
			PackageInfo pInfo = context.getPackageManager()
					.getPackageArchiveInfo(localFileName, 1);
			if (pInfo != null) {
				return pInfo.versionCode;
			}
		}
		return -1;
	}

	/**
	 * 判断本地未安装的Apk版本是否比安装的版本高
	 * @param localFileName
	 */
	public static boolean isApkLocalExist(Context context, String localFileName) {
		int clientVersion = getVersionCode(context);
		int localVersion = getUninstallApkVersion(context, localFileName);
		// A missing or unreadable file gives -1, which is below any installed code of 0 or more,
		// so the result is false.
		if (clientVersion < localVersion) {
			return true;
		} else {
			return false;
		}
	}

}
