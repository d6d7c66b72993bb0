/*
 * Holds one request's result: the HTTP status, the raw reply text, and the parsed header and body,
 * plus a response code and description stored separately from the header's.
 */
package com.briririo.baselib.framework.net.params;

/**
 * 网络请求返回结果: HTTP状态码、原始报文及解析后的报文头和报文体
 */
public class HttpResponse {

    private int statusCode;
    private String respString;
    private ResponseHeader response_header;
    private ResponseBody response_body;
    /**
     * These rspcode and rspdesc fields are separate from the pair in response_header, and no
     * setter copies between them, so code that reads this pair must fill it itself.
     */
    private String rspcode;
    private String rspdesc;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getRespString() {
        return respString;
    }

    public void setRespString(String respString) {
        this.respString = respString;
    }

    public ResponseHeader getResponse_header() {
        return response_header;
    }

    public void setResponse_header(ResponseHeader response_header) {
        this.response_header = response_header;
    }

    public ResponseBody getResponse_body() {
        return response_body;
    }

    public void setResponse_body(ResponseBody response_body) {
        this.response_body = response_body;
    }

    public String getRspcode() {
        return rspcode;
    }

    public void setRspcode(String rspcode) {
        this.rspcode = rspcode;
    }

    public String getRspdesc() {
        return rspdesc;
    }

    public void setRspdesc(String rspdesc) {
        this.rspdesc = rspdesc;
    }
}
