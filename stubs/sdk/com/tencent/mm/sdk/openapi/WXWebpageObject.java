/*
 * Stand-in for the WeChat open SDK's link content (com.tencent.mm.sdk.openapi.WXWebpageObject).
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
