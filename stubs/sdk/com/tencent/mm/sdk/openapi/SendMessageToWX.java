/*
 * Stand-in for the WeChat open SDK's send-message request and its response
 * (com.tencent.mm.sdk.openapi.SendMessageToWX). scene 0 is a chat, 1 the moments feed.
 */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;
    }

    public static class Resp extends BaseResp {
    }
}
