/*
 * Receives Weibo share results only. It builds a Weibo API object and passes each result,
 * delivered by onNewIntent or by onCreate when the activity is recreated, to onResponse.
 * onResponse shows a toast for the result code and then closes the screen.
 */
package com.briririo.justfit.client.business.share.sina;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.justfit.R;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class SinaShareRespActivity extends BaseActivity implements IWeiboHandler.Response {

    private IWeiboShareAPI shareApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 创建微博分享接口实例
        shareApi = WeiboShareSDK.createWeiboAPI(this,"YOUR_SINA_APP_KEY");

        // 现在只处理回调。
        // Activity 被重新创建时接收微博客户端返回的数据。
        if (savedInstanceState != null) {
            shareApi.handleWeiboResponse(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 如果请求被客户端终端处理，那么将得到这个callBack。
        shareApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        String message = null;
        // Codes other than 0, 1 and 2 leave message null.
        switch (baseResp.errCode) {
            case 0://成功
                message = getString(R.string.share_succed);
                break;
            case 1: //取消
                message = getString(R.string.share_cancel);
                break;
            case 2://失败
                message = getString(R.string.share_fail) + baseResp.errMsg;
                break;

        }

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // Finishing after the toast means each launch handles one result.
        finish();
    }
}
