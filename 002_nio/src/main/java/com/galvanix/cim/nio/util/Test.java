/*
 * Round-trips a bind request through JSON. It fills a ClientBindReq, wraps it in a SentBody,
 * prints the GsonUtil output, then parses the text back both as a whole SentBody and, through
 * paseBody, as just its nested "data" object.
 */
package com.galvanix.cim.nio.util;

import com.galvanix.cim.client.android.meta.req.ClientBindReq;
import com.galvanix.cim.nio.mutual.SentBody;
import com.galvanix.cim.nio.util.gson.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Test {

	private static final String DATA = "data";

	public static void main(String[] args) {
		ClientBindReq requst = new ClientBindReq();
		requst.setAccount("tttt");
		requst.setChannel("android");
		requst.setDevice("dddd");
		requst.setDeviceId("34fuioi3jjdfjioj");
		requst.setVersion("1.1.1");

		SentBody body = new SentBody();
		body.setKey("dddd");
		body.setTimestamp((long)0);
		body.setData(requst);
		
		
		String json = GsonUtil.toJson(body);
		System.out.println(json);
		SentBody jbody = (SentBody)GsonUtil.fromJson(json, com.galvanix.cim.nio.mutual.SentBody.class);
		
		ClientBindReq respone = null;
		try {
			// paseBody reads only the "data" member of the JSON, so respone is null if that member
			// is absent or null.
			respone = (ClientBindReq)paseBody(json,ClientBindReq.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		System.out.println(respone.toString());
		

	}
	
	
	/**
	 * 
	 * @param data 收到的请求
	 * @param clz 解析后的目标对象类型
	 * @throws JSONException
	 */
	public static Object paseBody(String data,Class<?>clz) throws JSONException{
		Object obj = null;
		// Throws JSONException when data is not a JSON object.
		JSONObject o = new JSONObject(data);
		// isNull is true both for a missing key and for an explicit JSON null, so either case
		// returns null.
		if(!o.isNull(DATA)){
			JSONObject jsonData = o.getJSONObject(DATA);
			// The nested object is turned back into text so Gson can bind it to clz.
			obj = GsonUtil.fromJson(jsonData.toString(), clz);
		}
		return obj;
	}

}
