package com.briririo.baselib.framework.net.params;

/**
 * 请求报文体: request_body. 字段 body 由 TojsonNameStrategy 改名为请求的根节点名(默认 "request")
 */
public class RequestBody {

    private Object body;

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
