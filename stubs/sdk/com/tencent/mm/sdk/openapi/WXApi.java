/*
 * Stand-in for the WeChat client behind IWXAPI. No WeChat is there: a sent request is kept in
 * lastReq and answered the way WeChat answers, by starting the app's
 * <package>.wxapi.WXEntryActivity with the response, which handleIntent hands to the activity's
 * onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WXApi implements IWXAPI {

    private static final String EXTRA_ERR_CODE = "wxapi_resp_errcode";
    private static final String EXTRA_ERR_STR = "wxapi_resp_errstr";
    private static final String EXTRA_TRANSACTION = "wxapi_resp_transaction";

    /** The last request sent to WeChat (tests read it). */
    public static volatile BaseReq lastReq;

    private final Context context;

    WXApi(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        lastReq = req;
        boolean hasMessage = req instanceof SendMessageToWX.Req && ((SendMessageToWX.Req) req).message != null
                && ((SendMessageToWX.Req) req).message.mediaObject != null;
        String pkg = context.getPackageName();
        Intent resp = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity")
                .putExtra(EXTRA_ERR_CODE, hasMessage ? 0 : -3)
                .putExtra(EXTRA_ERR_STR, hasMessage ? null : "no message to send")
                .putExtra(EXTRA_TRANSACTION, req.transaction);
        if (!(context instanceof Activity)) {
            resp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(resp);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
