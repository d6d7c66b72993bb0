package com.galvanix.cim.nio.constant;

/**
 * 推送常量
 */
public interface CIMConstant {

	/**
	 * 请求/应答的 key
	 */
	interface RequestKey {
		/** 客户端绑定账号 */
		String CLIENT_BIND = "client_bind";
		/** 客户端上传体测数据 */
		String CLIENT_BODY_PUSH = "client_body_push";
		/** 服务端推送体测数据 */
		String SERVER_BODY_PUSH = "server_body_push";
	}
}
