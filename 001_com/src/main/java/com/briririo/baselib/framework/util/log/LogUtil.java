/*
 * Static front for app logging: each call does nothing unless Config.IS_LOG_OUT is set, and
 * otherwise forwards to one shared Logger. That Logger is created when the class loads, which is
 * also when the log file name and writer thread are set up. printRequestXml logs each line of a
 * multi-line string as a separate warning.
 */
package com.briririo.baselib.framework.util.log;

import com.briririo.baselib.client.Config;
import com.briririo.baselib.framework.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

public class LogUtil {
	/** 调试输出 */
	private final static Logger logger = new Logger();
	private static String LOG_TAG = LogUtil.class.getSimpleName();

	public static void e(String tag, String msg) {
		if (Config.IS_LOG_OUT) {
			logger.e(tag, msg);
		}
	}

	public static void e(Object obj, String msg) {
		if (Config.IS_LOG_OUT) {
			e(getTag(obj), msg);
		}
	}

	public static void i(String tag, String msg) {
		if (Config.IS_LOG_OUT) {
			logger.i(tag, msg);
		}
	}

	public static void i(Object obj, String msg) {
		if (Config.IS_LOG_OUT) {
			i(getTag(obj), msg);
		}
	}

	public static void w(String tag, String msg) {
		if (Config.IS_LOG_OUT) {
			logger.w(tag, msg);
		}
	}

	public static void w(Object obj, String msg) {
		if (Config.IS_LOG_OUT) {
			w(getTag(obj), msg);
		}
	}

	/**
	 * Anonymous classes have an empty simple name, so the tag falls back to the last dotted
	 * segment of the binary name, cut at the first $; a.b.Foo$1 gives Foo.
	 */
	private static String getTag(Object obj) {
		String tag = obj.getClass().getSimpleName();
		if (StringUtil.isEmpty(tag)) {
			String[] s = obj.getClass().getName().split("\\.");
			tag = s[s.length - 1].split("\\$")[0];
		}
		return tag;
	}
	
	public static void printRequestXml(String soapXML){
		if(false == Config.IS_LOG_OUT){
			return;
		}
		String soapXML1 = soapXML;
		String s;
		BufferedReader bufReader;
		bufReader = null;
		try {
			bufReader = new BufferedReader(new StringReader(soapXML1));

			while( (s = bufReader.readLine()) != null ) {
				LogUtil.w("request xml:", "request xml:"+s);
			}
		} catch(IOException ex) {
			e(LOG_TAG, ex.toString());
		} finally {
			try {
				if(null != bufReader) {
					bufReader.close(); 
				}
			} catch(IOException ex) {
				;
			}
		}
	}
}
