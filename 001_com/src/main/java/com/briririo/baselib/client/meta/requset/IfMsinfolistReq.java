package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

//信息列表查询
public class IfMsinfolistReq extends BaseRequest{
	/*  	明尼苏达信息列表查询
名称	变量名	必选项	索引	类型	说明	备注
流水号	sn	N	N	BaseRequest	享有Request Body通用变量*/
	//无

/*返回参数：
名称	变量名	必选项	索引	类型	说明	备注
流水号	sn	N	N	BaseRequest	享有Response Body通用变量
成员信息列表	oclm	*	N	Listfmid	成员ID
	fmusername	Y	N	GenericString	成员姓名
	fmgender	Y	N	Alphanumeric	0:男，1:女
	fmbirthday	Y	N	Alphanumeric	yyyy-mm-dd
	fmheight	N	N	Alphanumeric	身高
	fmweight	N	N	Alphanumeric	体重
	fmpreweight	N	N	entity	孕前体重	80
	fmexpdate	Y	N	entity	孕前体重录入日期
	fmdesc	Y	N	entity	备注信息		测试
	fmheadid	N	N	Alphanumeric	头像ID
备注：在有孕前体重和孕前体重日期时，header增加一个变量CTM，值为孕前体重的日期，且此字段对系统公有，fmexpdate字段只是供显示
	 * */
}
