package com.briririo.baselib.framework.net.params;

/** 空包体字段封装类 */
public class NoBodyReq extends BaseRequest {
}
