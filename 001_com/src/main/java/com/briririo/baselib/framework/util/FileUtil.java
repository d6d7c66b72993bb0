/*
 * Static file helpers: build app folder paths on external storage, or on the data partition when
 * it is not mounted; copy, delete and measure files; read assets; guess MIME types; and turn URIs
 * into paths. All path constants are computed once when the class loads, through G3Application's
 * context, so that context must exist before the class is first touched. The cache-size and
 * cache-delete helpers both walk the same two roots: the private cache folder and FILE_ROOT.
 */
package com.briririo.baselib.framework.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.briririo.baselib.G3Application;
import com.briririo.baselib.framework.util.log.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * file class <BR>
 */
public final class FileUtil {
	private final static String TAG = FileUtil.class.getSimpleName();

	public static final int IMAGETYPE = 0;
	public static final int CAMERATYPE = 1;

	/** mb = 2^20=1048576 */
	public static final double BYTES_PER_M = 1048576d;
	/**
	 * The app's private databases folder, built from the data directory plus the package name; it
	 * is fixed when the class loads.
	 */
	public static final String DATABASE_FOLDER_NAME = Environment
			.getDataDirectory()
			+ "/data/"
			+ G3Application.getContext().getPackageName() + "/databases/";
	public static final String SHAREPRE_CACHE_NAME = Environment
			.getDataDirectory()
			+ "/data/"
			+ G3Application.getContext().getPackageName() + "/cache/";
	/**
	 * Example: if the storage root is /sdcard and the package is a.b.cam, FILE_ROOT is
	 * /sdcard/BRIRIRIO/cam/. The folders below it are derived from this value.
	 */
	public static final String FILE_ROOT = getAvalbleSdCardRoot() + "/BRIRIRIO/"
			+ getSimplePackage() + "/";
	public static final String SCREEN_SHOT = getAvalbleSdCardRoot() + "/BRIRIRIO/" + getSimplePackage()
			+ "/screenshot/";
	
	/**
	 * The timestamp is taken once, when the class loads, so every read returns the same name for
	 * the life of the process.
	 */
	@Deprecated
	public static final String FILE_NAME = FILE_ROOT
			+ DateUtil.getCurrent(DateUtil.FORMAT_YYYYMMDDHHMMSS) + ".jpg";

	/**
	 * Like FILE_NAME, this name is fixed when the class loads and does not change on later reads.
	 */
	public static final String HEADER_PHOTO_NAME = DateUtil
			.getCurrent(DateUtil.FORMAT_YYYYMMDDHHMMSS) + ".jpg";
	public static final String DOWN_PATH = FILE_ROOT + "attach/";
	/**
	 * Unlike DOWN_PATH, this path and the ones below it have no trailing slash, so callers must
	 * add a separator before a file name.
	 */
	public static final String HEADER_DOWN_PATH = FILE_ROOT + "photo/headers";
	public static final String NEWFUN_DOWN_PATH = FILE_ROOT + "newfunattach/";
	public static final String LOG_ROOT = FILE_ROOT + "log";
	public static final String CLIENT_ROOT = FILE_ROOT + "client";
	public static final String FILE_CACHE_ROOT = FILE_ROOT + "listimg";
	public static final String DB_SDCARD_ROOT = FILE_ROOT + "db";

	private FileUtil() {

	}

	/** compress bitmap to byte[] */
	public static byte[] bmpToByteArray(final Bitmap bitmap,
			final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		bitmap.compress(CompressFormat.PNG, 100, output);
		if (needRecycle) {
			// Recycling comes after compress, so the bytes are already complete; the caller must
			// not draw or reuse the bitmap afterwards.
			bitmap.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * caculate file length <BR>
	 * 
	 * @param file
	 *            The file to check
	 * @return If the file is a sigle file , then return its length, else ,if
	 *         it is a folder, return the length of all its files
	 */
	public static long calculateFolderSize(File file) {
		// A path that does not exist gives 0; a directory adds up the size of every file beneath
		// it, and each file's size is logged as it is counted.
		long size = 0;
		if (file.exists()) {
			if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (File newfile : files != null ? files : new File[0]) {
					size += calculateFolderSize(newfile);
				}
			} else {
				size = file.length();
				LogUtil.i(TAG, file.getName() + ":" + size);
			}
		}
		return size;
	}

	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			LogUtil.i(TAG, e.toString());
		}
	}

	/**
	 * copy asset file to internal
	 * 
	 * @param context
	 * @param fileName
	 * @return internalAbsPath
	 * @throws IOException
	 */
	public static String copyAssetFileToInternal(Context context,
			String fileName) throws IOException {
		InputStream in = null;
		OutputStream out = null;

		try {
			in = context.getAssets().open(fileName);
			// Writes into the app's internal files folder and overwrites any existing file with
			// the same name.
			out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			// The caller gets this path only after the finally block has closed both streams, so
			// the data is fully written by the time it is used.
			return context.getFileStreamPath(fileName).getAbsolutePath();
		} finally {
			// closeQuietly ignores null, so this cleanup is also safe when opening the asset or
			// the output failed.
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	/** copy file */
	public static boolean copyFile(File srcfile, File destinationFolder) {
		// Returns false when the source is not an existing regular file, when the destination
		// folder cannot be made, or on any copy error. The copy keeps the source name and
		// overwrites a file of that name in the destination.
		boolean result = false;
		if (srcfile.exists() && srcfile.isFile()) {
			if (!destinationFolder.exists()) {
				destinationFolder.mkdirs();
			}
			if (destinationFolder.exists()
					&& destinationFolder.isDirectory()) {
				FileInputStream inputStream = null;
				FileOutputStream outputStream = null;
				try {
					inputStream = new FileInputStream(srcfile);
					outputStream = new FileOutputStream(new File(
							destinationFolder, srcfile.getName()));
					byte[] buffer = new byte[1024];
					int len = 0;
					while ((len = inputStream.read(buffer)) != -1) {
						outputStream.write(buffer, 0, len);
					}
					result = true;
				} catch (FileNotFoundException e) {
					LogUtil.e(TAG, e.toString());
				} catch (Exception e) {
					LogUtil.e(TAG, e.toString());
				} finally {
					closeQuietly(inputStream);
					closeQuietly(outputStream);
				}
			}
		}
		return result;
	}

	public static boolean deleteAllCacheFiles() {
		boolean allDel = false;
		// && short-circuits: if clearing the cache folder reports false, FILE_ROOT is not cleared
		// at all.
		allDel = deleteFiles(new File(SHAREPRE_CACHE_NAME))
				&& deleteFiles(new File(FILE_ROOT));
		return allDel;
	}

	public static boolean deleteFile(String path) {
		// An empty path or a missing file counts as success.
		boolean result = true;
		if (!StringUtil.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				result = file.delete();
			}
		}
		return result;
	}

	/**
	 * A regular file is deleted. For a directory, everything inside it is removed recursively but
	 * the directory itself stays. A null argument returns true.
	 */
	public static boolean deleteFiles(File file) {
		boolean result = true;
		if (file != null) {
			if (file.isDirectory() && !file.exists()) {
				result = file.mkdirs();
			} else if (file.isFile()) {
				result = file.delete();
			} else {
				File[] files = file.listFiles();
				if (files != null) {
					result = true;
					for (File f : files) {
						// deleteFiles(f) is evaluated before result, so one failure does not stop
						// the remaining children from being processed; it only makes the final
						// result false.
						if (deleteFiles(f) && result) {
							result = true;
						} else {
							result = false;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * 
	 * 获取所有缓存文件的大小
	 * 
	 * **/
	public static String getAllcacheFolderSize() {
		// Example: 1,572,864 bytes in total divided by 1,048,576 gives 1.5, formatted as "1.50".
		// Zero bytes gives "0.00". The decimal separator follows the default locale.
		double size = calculateFolderSize(new File(SHAREPRE_CACHE_NAME))
				+ calculateFolderSize(new File(FILE_ROOT));
		double sizeTotal = size / BYTES_PER_M;
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(sizeTotal);
	}

	/** get string from assets */
	public static String getAssets(String filename) {
		// Reads through the application-wide context, so no Context argument is needed.
		InputStream in = getAssetsInputStream(G3Application.getContext(),
				filename);
		return stream2String(in);
	}

	public static InputStream getAssetsInputStream(Context context,
			String fileName) {
		// Returns null when the asset cannot be opened; otherwise the caller owns the stream and
		// must close it.
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
		} catch (IOException e) {
			LogUtil.e(TAG, e.toString());
		}
		return in;
	}

	/** get available root directories */
	public static String getAvalbleSdCardRoot() {
		String rootPath;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Falls back to the internal data directory. The path constants above keep whichever
			// root was chosen when the class loaded.
			rootPath = Environment.getExternalStorageDirectory().toString();
		} else {
			rootPath = Environment.getDataDirectory().toString();
		}
		return rootPath;
	}

	/** get cache file */
	public static File getFile(String path, String filename) {
		// path is appended directly after FILE_ROOT: getFile("log", "a.txt") gives FILE_ROOT +
		// "log/a.txt". Parent folders are created, but the file itself is not.
		File destFolder = new File(FILE_ROOT + "" + path);
		if (!destFolder.exists()) {
			destFolder.mkdirs();
		}
		File file = new File(destFolder, filename);
		return file;
	}

	/**
	 * Convert an uri to file path<BR>
	 * 
	 * @param uri
	 *            The uri to be convert. The uri scheme must be "file" or
	 *            "content", else will return null
	 * @param context
	 *            The context that used to get content resolver.
	 * @return File path that the uri pointed, if convert failed, will return
	 *         null
	 */
	public static String getFilePath(Uri uri, Context context) {
		String scheme;
		String filePath = null;

		scheme = uri.getScheme();
		// A URI with no scheme returns null.
		if (StringUtil.isEmpty(scheme)) {
			return null;
		}

		if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			filePath = uri.getPath();
		}

		if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			// For content URIs the MediaStore DATA column is queried, and only the first row is
			// used. The result stays null when the query returns no cursor or no rows.
			String[] columns = new String[] { MediaStore.Images.Media.DATA };
			Cursor cursor = context.getContentResolver().query(uri, columns,
					null, null, null);
			if (null != cursor) {
				try {
				int index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					if (index != -1) {
						filePath = cursor.getString(index);
					}
				}
				} finally {
					cursor.close();
				}
			}
		}
		return filePath;
	}

	/**
	 * 获取在assets中某个已知的文件夹中的所有文件
	 * 
	 * @param context
	 * @param dirPath
	 * @return
	 */
	public static List<String> getFilePaths(Context context, String dirPath) {
		List<String> arrayList = null;
		try {
			// On failure the result is null. On success it is a fixed-size list of entry names
			// relative to dirPath, not full paths.
			arrayList = Arrays.asList(context.getAssets().list(dirPath));
		} catch (IOException e) {
			e.printStackTrace();
		}

		return arrayList;
	}

	public static long getFileSize(File file) {
		// Returns -1 for a missing path or a directory, so an empty file (0) can be told apart.
		return file.exists() && file.isFile() ? file.length() : -1;
	}

	/** 将assets中的位图数据转换为Bitmap */
	public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
		Bitmap image = null;
		AssetManager am = context.getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			// decodeStream returns null for data it cannot decode; an I/O error also leaves the
			// result null.
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	/** get file type */
	public static String getMIMEType(File f) {
		String type;
		String[] end = f.getName().split("\\.");
		String end_last = end[end.length - 1];
		end_last = end_last.toLowerCase();
		if (end_last.equals("amr") || end_last.equals("m4a")
				|| end_last.equals("mp3") || end_last.equals("mid")
				|| end_last.equals("xmf") || end_last.equals("ogg")
				|| end_last.equals("wav") || end_last.equals("3gpp")
				|| end_last.equals("3ga") || end_last.equals("wma")) {
			type = "audio/*";
		} else if (end_last.equals("3gp") || end_last.equals("mp4")
				|| end_last.equals("m4v")) {
			type = "video/*";
		} else if (end_last.equals("jpg") || end_last.equals("gif")
				|| end_last.equals("png") || end_last.equals("jpeg")
				|| end_last.equals("bmp")) {
			type = "image/*";
		} else if (end_last.endsWith("apk")) {
			type = "application/vnd.android.package-archive";
		} else if (end_last.endsWith("doc")) {
			type = "application/msword";
		} else {
			type = "application/*";
		}
		return type;
	}

	/**
	 * get file type
	 * 
	 * @param filePath
	 *            file path
	 * @return type of the file.
	 */
	public static String getMIMEType(String filePath) {
		// Returns a category word rather than a MIME type, after lowercasing the extension:
		// "Report.XLSX" gives "xlsx", which gives "word".
		String type = "";
		String[] end = filePath.split("\\.");
		String end_last = end[end.length - 1];
		end_last = end_last.toLowerCase();
		if (end_last.equals("amr") || end_last.equals("m4a")
				|| end_last.equals("mp3") || end_last.equals("mid")
				|| end_last.equals("xmf") || end_last.equals("ogg")
				|| end_last.equals("wav") || end_last.equals("3gpp")
				|| end_last.equals("3ga") || end_last.equals("wma")) {
			type = "audio";
		} else if (end_last.equals("3gp") || end_last.equals("mp4")
				|| end_last.equals("m4v")) {
			type = "video";
		} else if (end_last.equals("jpg") || end_last.equals("gif")
				|| end_last.equals("png") || end_last.equals("jpeg")
				|| end_last.equals("bmp")) {
			type = "image";
		} else if (end_last.equals("xls") || end_last.equals("doc")
				|| end_last.equals("docx") || end_last.equals("xlsx")) {
			type = "word";// 用于开关判断时使用
		} else {
			type = "other";// 用于开关判断时使用
		}
		return type;
	}

	public static Properties getProperties(InputStream in) throws IOException {
		Properties properties = new Properties();
		// The stream is neither closed nor reset here; the caller owns it.
		properties.load(in);
		return properties;
	}

	public static String getSimplePackage() {
		String packageName = G3Application.getContext().getPackageName();
		// Keeps the last segment of the package name: "a.b.cam" gives "cam". A name with no dot is
		// returned whole.
		int i = packageName.lastIndexOf(".");
		if (i != -1) {
			packageName = packageName.substring(i + 1);
		}
		return packageName;
	}

	/** judge whether the path is the external storage directory */
	public static boolean isExternalDataDirectory(String path) {
		// Exact string comparison: the same folder written with a trailing slash does not match.
		return Environment.getExternalStorageDirectory().toString()
				.equals(path);
	}

	public static boolean isFileExist(String path) {
		return new File(path).exists();
	}

	/** judge SD card is exist or not */
	public static boolean isSDCardExist() {
		return SystemManage.externalMemoryAvailable();
	}

	/** dwon出来的文件用什么方式打开 */
	public static Intent openFile(String filePath) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		File file = new File(filePath);
		Uri uri = Uri.fromFile(file);
		String type = getMIMEType(file);
		intent.setDataAndType(uri, type);
		return intent;
	}

	/** stream transfer to string */
	public static String stream2String(InputStream in) {
		// readLine drops line breaks, so "a\nb" comes back as "ab". Bytes are decoded with the
		// platform default charset, and the stream is closed through the reader.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuffer sb = new StringBuffer("");
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			FileUtil.closeQuietly(reader);
		}
		return sb.toString();
	}
}
