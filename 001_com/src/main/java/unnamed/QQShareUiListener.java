/*
 * Maps QQ SDK callbacks to numeric result codes for the manager's share response: 0 on completion,
 * 1 on cancel and 2 on error with the SDK's error message; the first two send an empty message.
 */
package unnamed;

import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.business.share.qqshare.QQShareManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ分享回调处理
 *
 */
public class QQShareUiListener implements IUiListener {

    final QQShareManager manager;

    public QQShareUiListener(QQShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel() {
        notifyResult(1, "");
    }

    @Override
    public void onComplete(Object response) {
        notifyResult(0, "");
    }

    @Override
    public void onError(UiError error) {
        notifyResult(2, error.errorMessage);
        LogUtil.i(this, error.toString());
    }

    /**
     * Results are dropped without notice when no share response is registered on the manager.
     */
    private void notifyResult(int code, String msg) {
        if (QQShareManager.getShareResponse(manager) != null) {
            QQShareManager.getShareResponse(manager).respCode(code, msg);
        }
    }

}
