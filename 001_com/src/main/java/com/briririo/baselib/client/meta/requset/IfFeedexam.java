package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

//检查是否有未测量的反馈
public class IfFeedexam extends BaseRequest{
/**
 * 	流水号	sn	N	N	BaseRequest
 * */
}
