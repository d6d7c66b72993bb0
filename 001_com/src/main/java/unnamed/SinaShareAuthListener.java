/*
 * Receives Weibo SDK authorization results for the Sina share manager and reports them as short
 * toasts. A valid session token is saved with AccessTokenKeeper before the success toast. An
 * exception shows the fail text followed by the exception message and is also logged, and cancel
 * shows the cancel text.
 */
package unnamed;

import android.os.Bundle;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.share.sina.AccessTokenKeeper;
import com.briririo.justfit.client.business.share.sina.SinaShareManager;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 新浪分享授权回调
 *
 */
public class SinaShareAuthListener implements WeiboAuthListener {

    final SinaShareManager manager;

    public SinaShareAuthListener(SinaShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onWeiboException(WeiboException e) {
        CustomToast.shortShow(SinaShareManager.getContext(manager).getString(R.string.share_fail) + e.getMessage());
        LogUtil.e(SinaShareManager.TAG_LOG, e.getMessage());
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        // A token that fails isSessionValid is neither saved nor reported, so the user sees no
        // toast in that case.
        if (accessToken.isSessionValid()) {
            AccessTokenKeeper.writeAccessToken(SinaShareManager.getContext(manager), accessToken);
            CustomToast.shortShow(SinaShareManager.getContext(manager).getString(R.string.share_succed));
        }
    }

    @Override
    public void onCancel() {
        CustomToast.shortShow(SinaShareManager.getContext(manager).getString(R.string.share_cancel));
    }

}
