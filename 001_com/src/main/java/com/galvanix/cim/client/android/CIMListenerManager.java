package com.galvanix.cim.client.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送事件监听器的登记表; CIMEnventListenerReceiver 的子类把连接事件分发给这里登记的监听器
 */
public class CIMListenerManager {

	private static final List<OnCIMMessageListener> cimListeners = new ArrayList<OnCIMMessageListener>();

	/**
	 * One listener per class: a new instance takes the place of an older one of its class, so a
	 * reply is handled once however many instances were made and not removed.
	 */
	public static synchronized void registerMessageListener(OnCIMMessageListener listener, Context context) {
		for (int i = 0; i < cimListeners.size(); i++) {
			if (cimListeners.get(i).getClass() == listener.getClass()) {
				cimListeners.set(i, listener);
				return;
			}
		}
		cimListeners.add(listener);
	}

	public static synchronized void removeMessageListener(OnCIMMessageListener listener) {
		cimListeners.remove(listener);
	}

	public static synchronized List<OnCIMMessageListener> getCIMListeners() {
		return new ArrayList<OnCIMMessageListener>(cimListeners);
	}
}
