/*
 * Stand-in for the Sina Weibo SDK's factory (com.sina.weibo.sdk.api.share.WeiboShareSDK), which is
 * not served on any package registry in this form.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new WeiboShareApi();
    }
}
