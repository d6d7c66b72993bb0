/*
 * Holds the decoded response node as a plain Object, so callers must cast it; toString prints
 * "null" when nothing was set.
 */
package com.briririo.baselib.framework.net.params;

/**
 * 返回报文体: response_body 中 "response" 节点解析后的对象
 */
public class ResponseBody {

    private Object response;

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "ResponseBody [response=" + response + "]";
    }
}
