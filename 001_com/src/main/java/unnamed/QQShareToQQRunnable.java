/*
 * Runnable that sends a prepared share bundle to QQ friends through the manager's QQ share object,
 * reporting to the given listener.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.briririo.justfit.client.business.share.qqshare.QQShareManager;
import com.tencent.tauth.IUiListener;

/**
 * 分享到QQ操作
 *
 */
public class QQShareToQQRunnable implements Runnable {

    final Bundle bundle;
    final IUiListener listener;
    final QQShareManager manager;

    public QQShareToQQRunnable(QQShareManager manager,Bundle bundle,IUiListener listener) {
        this.manager = manager;
        this.bundle = bundle;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Does nothing when the manager has no Tencent instance; the manager's context must be an
        // Activity or the cast fails.
        if(manager.mTencent!=null){
        	QQShareManager.getQQShare(manager).shareToQQ((Activity) QQShareManager.getContext(manager), bundle, listener);
        }
    }

}
