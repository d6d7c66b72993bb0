/*
 * Receives the result of a WeChat SDK request that is delivered back to the app, turns its error
 * code into a localized toast and then closes. onCreate builds the API object, registers the app
 * id and hands the launching intent to the SDK, which calls back into onReq or onResp on this
 * activity.
 */
package com.briririo.justfit.wxapi;

import android.os.Bundle;
import android.widget.Toast;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.justfit.R;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id is passed here and to registerApp below, so the two have to be changed
        // together.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        String msg = null;
        // Only -4 appends the SDK's errStr to the message; any unlisted code, for example -1,
        // reuses the deny text without it.
        switch (baseResp.errCode)
        {
            // auth denied
            case -4:
            {
                msg = getString(R.string.off_errcode_deny) + baseResp.errStr;
                break;
            }
            // user cancelled
            case -2:
            {
                msg = getString(R.string.off_errcode_cancel);
                break;
            }
            // success
            case 0:
            {
                msg = getString(R.string.off_errcode_success);
                break;
            }
            default:
            {
                msg = getString(R.string.off_errcode_deny);
                break;
            }
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        // The activity finishes after every response, whatever the code.
        this.finish();
    }
}
