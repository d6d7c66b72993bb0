/*
 * Describes a weight data query for one member: a date range from startime to endtime, a paging
 * mode in operty and a sort order in order. All five values are plain strings, so the date formats
 * and the allowed mode and order words are not checked here.
 */
package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

/**
 * 类描述 查询体重数据请求参数
 */
public class IfQrybodydataReq extends BaseRequest {

	//开始日期
    private String startime;

    //截止日期
    private String endtime;
    //用户id
    private String fmid;
	//tolist 分页并列表,none不分页和列表
    private String operty;

    //排序 new 从新到远 arrange 从远到近(默认)
    private String order;

    public String getEndtime() {
        return endtime;
    }

    public String getFmid() {
        return fmid;
    }

    public String getOperty() {
        return operty;
    }

    public String getOrder() {
        return order;
    }

    public String getStartime() {
        return startime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFmid(String fmid) {
        this.fmid = fmid;
    }

    public void setOperty(String operty) {
        this.operty = operty;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setStartime(String startime) {
        this.startime = startime;
    }


}
