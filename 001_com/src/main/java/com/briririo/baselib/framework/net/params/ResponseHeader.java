/*
 * Bean for the reply header's code and description. toString prints both, writing null for either
 * one that is unset.
 */
package com.briririo.baselib.framework.net.params;

/**
 * 返回报文头: response_header
 */
public class ResponseHeader {

    private String rspcode;
    private String rspdesc;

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

    @Override
    public String toString() {
        return "ResponseHeader [rspcode=" + rspcode + ", rspdesc=" + rspdesc + "]";
    }
}
