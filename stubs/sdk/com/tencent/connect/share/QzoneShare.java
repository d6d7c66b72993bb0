/*
 * Stand-in for the QQ open SDK's share to QZone (com.tencent.connect.share.QzoneShare): kept in
 * lastParams and answered like QQShare.
 */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class QzoneShare {

    /** The last share handed to QZone (tests read it). */
    public static volatile Bundle lastParams;

    public QzoneShare(Context context, QQToken token) {
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        lastParams = params;
        QQShare.answer(params, listener);
    }
}
