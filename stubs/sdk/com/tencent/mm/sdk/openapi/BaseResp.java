/*
 * Stand-in for the WeChat open SDK's response base (com.tencent.mm.sdk.openapi.BaseResp): errCode
 * 0 ok, -2 cancelled, -4 denied, other values failed.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {

    public int errCode;
    public String errStr;
    public String transaction;
}
