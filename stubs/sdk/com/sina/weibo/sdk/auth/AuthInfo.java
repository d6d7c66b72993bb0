/*
 * Stand-in for the Sina Weibo SDK's app sign-in data (com.sina.weibo.sdk.auth.AuthInfo); the
 * stand-in sign-in needs none of it.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
