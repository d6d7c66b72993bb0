/*
 * Stand-in for the Tencent QQ open SDK entry class (com.tencent.tauth.Tencent), which is not
 * served on any package registry. It only hands out the app's QQToken; QQ sign-in itself is not
 * rebuilt.
 */
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * The stand-in answers every share through its listener at once, so no activity result is
     * ever pending here.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
