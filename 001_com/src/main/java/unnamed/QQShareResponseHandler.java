/*
 * Passes QQ share result codes to the share manager's handler, creating a ShareHandler on the
 * context's main looper the first time the manager has none.
 */
package unnamed;

import android.os.Message;

import com.briririo.justfit.client.business.share.ShareManager;
import com.briririo.justfit.client.business.share.qqshare.QQShareManager;

/**
 * 处理QQ分享响应解析结果
 *
 */
public class QQShareResponseHandler implements QQShareManager.QQShareResponse {

    final ShareManager manager;

    public QQShareResponseHandler(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void respCode(int code, String msg) {
        // The handler is created lazily on the first response and reused for later ones.
        if (ShareManager.getHandler(manager) == null) {
            ShareManager.setHandler(manager, manager.new ShareHandler(ShareManager.getContext(manager).getMainLooper()));
        }
        Message shareResult = ShareManager.getHandler(manager).obtainMessage();
        // The result code becomes what and the text becomes obj, e.g. code 2 with the error
        // message from QQShareUiListener.
        shareResult.what = code;
        shareResult.obj = msg;
        ShareManager.getHandler(manager).sendMessage(shareResult);
    }

}
