/*
 * Stand-in for the Sina Weibo SDK's access token (com.sina.weibo.sdk.auth.Oauth2AccessToken):
 * uid, token and the expiry time in milliseconds; valid while it has a token and has not expired.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

    private String uid = "";
    private String token = "";
    private long expiresTime;

    public Oauth2AccessToken() {
    }

    /** Reads "uid", "access_token" and "expires_in" (seconds from now). */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (values != null) {
            accessToken.setUid(values.getString("uid", ""));
            accessToken.setToken(values.getString("access_token", ""));
            try {
                long expiresIn = Long.parseLong(values.getString("expires_in", "0"));
                accessToken.setExpiresTime(System.currentTimeMillis() + expiresIn * 1000L);
            } catch (NumberFormatException e) {
                accessToken.setExpiresTime(0);
            }
        }
        return accessToken;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
