/*
 * Process-wide static holder for the operator and session data. Operator id and name are written
 * through to SysSharePres and reloaded from it when the static field is empty, so they survive a
 * process restart. Password, token, registration date, the launch flag and the dictionary list
 * live only in memory. isSessionExist needs both id and name to be non-empty.
 */
package com.zenmerel.sdk.common;

import com.zenmerel.sdk.framework.util.Dictitem;
import com.briririo.baselib.framework.util.StringUtil;
import com.zenmerel.sdk.framework.util.SysSharePres;

import java.util.ArrayList;
import java.util.List;

public abstract class Session {

	public static String opername;

	public static String operid;

	private static boolean islunched;
	private static List<Dictitem> dictitem = new ArrayList<Dictitem>();

	private static String registerdate;

	private static String password;

	private static String token;

	public static boolean isIslunched() {
		return islunched;
	}

	public static void setIslunched(boolean islunched) {
		Session.islunched = islunched;
	}

	/**
	 * An empty cached value triggers a preference read. After clearSystemInfo both the field and
	 * the preference are empty, so isSessionExist then returns false.
	 */
	public static String getOperid() {
		if (StringUtil.isEmpty(Session.operid)) {
			operid = SysSharePres.getInstance().getString("operate_id");
		}

		return operid;
	}

	public static void setOperid(String operid) {
		SysSharePres.getInstance().putString("operate_id", operid);
		Session.operid = operid;
	}

	public static String getOpername() {
		if (StringUtil.isEmpty(Session.opername)) {
			opername = SysSharePres.getInstance().getString("operate_name");
		}
		return opername;
	}

	public static String getRegisterdate() {
		return registerdate;
	}

	public static void setRegisterdate(String registerdate) {
		Session.registerdate = registerdate;
	}

	public static void setOpername(String opername) {
		SysSharePres.getInstance().putString("operate_name", opername);
		Session.opername = opername;
	}

	public static String getPassword() {
		return password;
	}

	public static void setPassword(String password) {
		Session.password = password;
	}

	public static String getToken() {
		return token;
	}

	public static void setToken(String token) {
		Session.token = token;
	}

	public static List<Dictitem> getDictitem() {
		return dictitem;
	}

	/**
	 * Copies the argument first, so passing the list returned by getDictitem is not emptied by
	 * clear() before addAll.
	 */
	public static void setDictitem(List<Dictitem> dictitem) {
		List<Dictitem> items = new ArrayList<Dictitem>(dictitem);
		Session.dictitem.clear();
		Session.dictitem.addAll(items);
	}

	/**
	 * Also empties the stored id and name in preferences. registerdate and islunched are left as
	 * they were.
	 */
	public static final void clearSystemInfo() {
		Session.setOperid("");
		Session.setOpername("");
		Session.setPassword("");
		Session.setToken("");
		Session.getDictitem().clear();
	}

	public static final boolean isSessionExist() {
		return StringUtil.isNotEmpty(Session.getOperid())
				&& StringUtil.isNotEmpty(Session.getOpername());
	}
}
