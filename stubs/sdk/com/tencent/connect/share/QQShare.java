/*
 * Stand-in for the QQ open SDK's share to a QQ friend (com.tencent.connect.share.QQShare). No QQ
 * client is there: the share is checked and kept in lastParams, and the answer comes back on the
 * main thread through the caller's IUiListener, as the QQ client's return would.
 */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;

public class QQShare {

    /** The last share handed to QQ (tests read it). */
    public static volatile Bundle lastParams;

    public QQShare(Context context, QQToken token) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastParams = params;
        answer(params, listener);
    }

    /** A local picture (req_type 5) needs its file, any other share a target link. */
    static void answer(final Bundle params, final IUiListener listener) {
        final String missing;
        if (params.getInt("req_type") == 5) {
            String path = params.getString("imageLocalUrl");
            missing = (path != null && new File(path).isFile()) ? null : "imageLocalUrl";
        } else {
            missing = TextUtils.isEmpty(params.getString("targetUrl")) ? "targetUrl" : null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (missing == null) {
                    listener.onComplete(params);
                } else {
                    listener.onError(new UiError(-6, "share has no " + missing, null));
                }
            }
        });
    }
}
