/*
 * Stand-in for the Weibo client and sign-in page behind IWeiboShareAPI. No Weibo is there: a sent
 * request is kept in lastRequest. Without a token the sign-in page signs the user in and shares,
 * answering through the WeiboAuthListener with a new token; with a token the client shares and
 * returns to the calling activity (single top), whose onNewIntent hands the intent to
 * handleWeiboResponse.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.utils.Utility;

public class WeiboShareApi implements IWeiboShareAPI {

    private static final String EXTRA_ERR_CODE = "weibo_resp_errcode";
    private static final String EXTRA_ERR_MSG = "weibo_resp_errmsg";
    private static final String EXTRA_TRANSACTION = "weibo_resp_transaction";

    /** The last request sent to Weibo (tests read it). */
    public static volatile BaseRequest lastRequest;

    WeiboShareApi() {
    }

    @Override
    public boolean registerApp() {
        return true;
    }

    @Override
    public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
            WeiboAuthListener listener) {
        lastRequest = request;
        if (TextUtils.isEmpty(token)) {
            Bundle values = new Bundle();
            values.putString("uid", Utility.generateGUID());
            values.putString("access_token", Utility.generateGUID());
            values.putString("expires_in", "86400");
            listener.onComplete(values);
            return true;
        }
        WeiboMultiMessage message = request instanceof SendMultiMessageToWeiboRequest
                ? ((SendMultiMessageToWeiboRequest) request).multiMessage : null;
        boolean hasContent = message != null
                && (message.textObject != null || message.imageObject != null || message.mediaObject != null);
        activity.startActivity(new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_ERR_CODE, hasContent ? 0 : 2)
                .putExtra(EXTRA_ERR_MSG, hasContent ? null : "no message to share")
                .putExtra(EXTRA_TRANSACTION, request.transaction));
        return true;
    }

    @Override
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResponse resp = new BaseResponse();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        resp.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResponse(resp);
        return true;
    }
}
