package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

/**
 * No fields beyond BaseRequest; the time range in the note above is not part of this request.
 */
public class IfFeedhistory extends BaseRequest{
	/*
	流水号	sn	N	N	BaseRequest
	 * */
	/*
	sn	流水号
ttms	检测起始时间	2016-09-05 13:18:55
ttme	检测结束时间	2016-09-05 13:18:55
	 * */
	
}
