/*
 * Sends a text message to the number in the static PHONENUMBER, choosing single or multipart
 * sending by length. Results come back as broadcasts with the SENT_SMS_ACTION and
 * DELIVERED_SMS_ACTION actions, for a receiver registered elsewhere.
 */
package com.briririo.baselib.client.common.sms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.Arrays;

public class SMS {
	public static String PHONENUMBER = "";
	public static String SYSPAW = "1234";

	private Context context;

	public SMS(Context context, String phone) {
		this.context = context;
		// PHONENUMBER is static, so each new instance replaces the number that every instance
		// sends to.
		PHONENUMBER = phone;
	}

	public static final String SENT_SMS_ACTION = "SENT_SMS_ACTION";
	public static final String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";

	public void sendSMS(String msg) {
		// 获取短信管理器
		SmsManager smsManager = SmsManager.getDefault();
		// 创建发送结果的PendingIntent对象
		PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0,
				new Intent(SENT_SMS_ACTION), 0);
		// 创建送达结果的PendingIntent对象
		PendingIntent deliverIntent = PendingIntent.getBroadcast(context, 0,
				new Intent(DELIVERED_SMS_ACTION), 0);
		// 判断短信内容的长度
		if (msg.length() > 70) {

			// 对短信内容进行拆分
			ArrayList<String> msgs = smsManager.divideMessage(msg);
			// 创建一个PendingIntent的集合，只有最后一段带回执
			ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>(
					Arrays.asList(new PendingIntent[msgs.size()]));
			// The list starts as msgs.size() nulls, so only the last part carries the intent; with
			// 3 parts it is [null, null, sentIntent], giving one sent broadcast per message.
			sentIntents.set(msgs.size() - 1, sentIntent);
	
			// 创建一个PendingIntent的集合
			ArrayList<PendingIntent> deliverIntents = new ArrayList<PendingIntent>(
					Arrays.asList(new PendingIntent[msgs.size()]));
			// Same layout as the sent list, so one delivery broadcast fires, for the last part.
			deliverIntents.set(msgs.size() - 1, deliverIntent);

			smsManager.sendMultipartTextMessage(PHONENUMBER, null, msgs,
					sentIntents, deliverIntents);
		} else {
			smsManager.sendTextMessage(PHONENUMBER, null, msg, sentIntent,
					deliverIntent);
		}
	}
}
