package com.briririo.justfit.client.business.bluetooth.receiver;

/**
 * DataReceiverEngine与使用者交互接口
 */
public interface DataReceiverHandler {
	
	/**
	 * @param action 广播激活事件
	 * @param resultCode 返回码
	 * @param date 附加数据
	 */
	abstract void dataReceive(String action, int resultCode, Object date);
}
