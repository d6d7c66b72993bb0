/*
 * Adapter with empty bodies for every OnCIMMessageListener callback, plus a helper that takes the
 * "data" member out of a JSON reply and maps it to a given class with GsonUtil.
 */
package com.galvanix.cim.client.android;

import android.net.NetworkInfo;

import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;
import com.galvanix.cim.nio.util.gson.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送监听的空实现; 子类只覆盖需要的回调
 */
public abstract class CIMRespHandler implements OnCIMMessageListener {

	private static final String DATA = "data";

	@Override
	public void onMessageReceived(Message message) {
	}

	@Override
	public void onMessageSendSucceed(SentBody sentBody) {
	}

	@Override
	public void onReplyReceived(String reply, ReplyBody replyBody) {
	}

	@Override
	public void onConnectionClosed() {
	}

	@Override
	public void onConnectionStatus(boolean connected) {
	}

	@Override
	public void onConnectionSucceed() {
	}

	@Override
	public void onNetworkChanged(NetworkInfo networkInfo) {
	}

	/**
	 * @param data 收到的应答原文(JSON)
	 * @param clz  "data" 成员解析后的目标类型
	 * @return null when "data" is missing or the text is no JSON object
	 */
	public Object paseBody(String data, Class<?> clz) {
		try {
			JSONObject o = new JSONObject(data);
			if (!o.isNull(DATA)) {
				// For {"code":"x","data":{"id":1}} only {"id":1} is mapped. A data member that is
				// not an object throws JSONException, which is printed, and the method returns
				// null.
				return GsonUtil.fromJson(o.getJSONObject(DATA).toString(), clz);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
