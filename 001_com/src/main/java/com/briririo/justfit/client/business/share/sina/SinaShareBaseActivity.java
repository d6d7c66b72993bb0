/*
 * Base screen for share flows. On creation it registers the app with the Weibo client and creates
 * a Tencent instance. Each Weibo share result becomes a toast, and then the screen closes itself.
 * Weibo results arrive through handleWeiboResponse, called from onCreate only when the activity is
 * being recreated and from onNewIntent otherwise. Activity results are passed on to the Tencent
 * instance.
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
import com.tencent.tauth.Tencent;

public class SinaShareBaseActivity extends BaseActivity implements IWeiboHandler.Response {
    private IWeiboShareAPI shareApi = null;  //新浪分享对象
    public Tencent mTencent;        //腾讯实例

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each instance of this activity builds its own Weibo API object. It exists before
        // onNewIntent can run, because onCreate always comes first in the activity lifecycle.
        shareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_SINA_APP_KEY");
        // 注册第三方应用到微博客户端
        shareApi.registerApp();

        // 当 Activity 被重新初始化时（该 Activity 处于后台时，可能会由于内存不足被杀掉了），
        // 需要调用 {@link IWeiboShareAPI#handleWeiboResponse} 来接收微博客户端返回的数据。
        if (savedInstanceState != null) {
            shareApi.handleWeiboResponse(getIntent(), this);
        }
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", SinaShareBaseActivity.this.getApplicationContext());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
        // 来接收微博客户端返回的数据
        shareApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        String message = null;
        // Codes other than 0, 1 and 2 leave message null when the toast is made.
        switch (baseResp.errCode) {
            case 0://成功
                message = getString(R.string.share_succed);
                break;
            case 1://取消
                message = getString(R.string.share_cancel);
                break;
            case 2://失败
                message = getString(R.string.share_fail) + baseResp.errMsg;
                break;

        }

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // Closes the screen after every response, so one launch handles one share result.
        finish();
    }

    /**
     * 将返回结果交给腾讯实例处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mTencent.onActivityResult(requestCode, resultCode, data);
    }
}
