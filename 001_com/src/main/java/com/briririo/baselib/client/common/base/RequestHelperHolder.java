/*
 * Holds the one RequestHelper, which the JVM creates once, when this class is first initialised by
 * getInstance.
 */
package com.briririo.baselib.client.common.base;

/**
 * 描述：RequestHelper的holder,线程安全的单例模式
 */
class RequestHelperHolder {
	static final RequestHelper INSTANCE = new RequestHelper();
	private RequestHelperHolder() { }

}
