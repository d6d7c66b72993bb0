/*
 * Sends share content to QQ chat or Qzone. A caller gets the one manager through getIntance, which
 * also swaps in the caller's Context, and then calls shareToQQ. The content's share way and the
 * target type decide which Bundle layout is built. dispatchBundle then hands that Bundle and the
 * shared uiListener to a QQShareToQQRunnable or a QQShareToQzoneRunnable, which runs on a new
 * thread and receives the manager itself. A caller can register a QQShareResponse with
 * setOnQQShareResponse.
 */
package com.briririo.justfit.client.business.share.qqshare;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.share.ShareContent;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import unnamed.QQShareToQQRunnable;
import unnamed.QQShareToQzoneRunnable;
import unnamed.QQShareUiListener;

public class QQShareManager {
    private static final String APPID = "YOUR_QQ_APP_ID";
    /**
     * dispatchShare treats every target value except 2 as a chat share, while dispatchBundle
     * treats every value except 1 as a Qzone share.
     */
    public static final int QQ_SHARE_TYPE_TALK = 1;
    public static final int QQ_SHARE_TYPE_ZONE = 2;

    // 状态码
    public static final int CALLBACK_CODE_SUCCESS = 0; // 成功
    public static final int CALLBACK_CODE_CANCEL = 1; // 取消
    public static final int CALLBACK_CODE_DENY = 2; // 拒绝
    public static final int CALLBACK_CODE_UNKNOWN = 3; // 未知

    private Context context;
    /**
     * Built once in the constructor from APPID; its QQ token backs both share objects below.
     */
    public Tencent mTencent;// qq实例
    private QQShare qqShare;                //qq分享实例
    private QzoneShare qzoneShare;          // qzone分享实例
    public static QQAuth mQQAuth;            //qq授权实例

    /**
     * Stays null until setOnQQShareResponse is called; read from outside through getShareResponse.
     */
    private QQShareResponse response;

    private Toast toast;
    private static QQShareManager instance;

    public IUiListener getIUiListener() {
        return uiListener;
    }

    /**
     * One listener per manager, built with a reference to it; because the manager is a singleton,
     * every share started through it is handed this same object.
     */
    IUiListener uiListener = new QQShareUiListener(this);

    /**
     * The share objects are bound to the Context of the first call. Later getIntance calls change
     * only the context field, which the bundle builders use for the app name.
     */
    private QQShareManager(Context context) {
        this.context = context;
        mTencent = Tencent.createInstance(APPID, context);
        qqShare = new QQShare(context, mTencent.getQQToken());
        qzoneShare = new QzoneShare(context, mTencent.getQQToken());
    }

    /**
     * Lazy singleton without synchronization; the Context of the latest call is kept, so a share
     * goes through the screen that asked for it.
     */
    public static QQShareManager getIntance(Context context) {
        if (null == instance) {
            instance = new QQShareManager(context);
        } else {
            instance.context = context;
        }
        return instance;
    }

    /**
     * 按分享方式分享到QQ或QQ空间
     */
    public void shareToQQ(ShareContent content, int shareType) {
        switch (content.getShareWay()) {
            case 1:
                // Way 1 builds a link-style message whose bundle layout follows the target.
                dispatchShare(shareType, content);
                break;

            case 2:
                // Way 2 shares a local picture from getPicPath instead of a link.
                sendZoneImage(shareType, content);
                break;
            case 3:
                // Way 3 also picks the bundle layout by target; ways outside 1 to
                // 3 send nothing and give no callback.
                dispatchShare(shareType, content);
                break;
            default:
                break;
        }
    }

    /**
     * Example: shareType 2 builds the Qzone news layout with an image URL list, while 1 or any
     * other value builds the chat layout.
     */
    private void dispatchShare(int shareType, ShareContent content) {
        if (shareType == QQ_SHARE_TYPE_ZONE) {
            sendZoneNews(shareType, content);
        } else {
            sendTalkNews(shareType, content);
        }
    }


    private void sendTalkNews(int shareType, ShareContent content) {
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", content.getTitle());// 标题
        bundle.putString("summary", content.getContent());// 摘要
        bundle.putString("targetUrl", content.getURL());// 内容地址
        bundle.putString("imageUrl", content.getImageUrl());// 网络图片地址
        bundle.putString("appName", context.getString(R.string.app_name));// 应用名称
        dispatchBundle(shareType, bundle);
    }

    private void sendZoneNews(int shareType, ShareContent content) {
        final Bundle bundle = new Bundle();
        bundle.putString("title", content.getTitle());// 标题
        bundle.putString("summary", content.getContent());// 摘要

        bundle.putInt("req_type", 1);
        //这条分享消息被好友点击后的跳转URL。
        bundle.putString("targetUrl", content.getURL());

        // The Qzone layout takes image URLs as a list, so the single URL from the content is
        // wrapped in a one-element list.
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(content.getImageUrl());
        bundle.putStringArrayList("imageUrl", imageUrls);
        dispatchBundle(shareType, bundle);
    }

    /**
     * Example: shareType 2 fills req_type 5, the local path, the app name and cflag 1, then
     * switches shareType to 1 so dispatchBundle starts the chat runnable. shareType 1 builds the
     * same bundle without cflag.
     */
    private void sendZoneImage(int shareType, ShareContent content) {
        final Bundle bundle = new Bundle();
        if (shareType == QQ_SHARE_TYPE_ZONE) {
            bundle.putInt("req_type", 5);
            bundle.putString("imageLocalUrl", content.getPicPath());
            bundle.putString("appName", context.getString(R.string.app_name));
            bundle.putInt("cflag", 1);
            // 图片分享到空间时经由QQ分享并自动打开空间
            shareType = QQ_SHARE_TYPE_TALK;
        } else {
            bundle.putInt("req_type", 5);
            bundle.putString("imageLocalUrl", content.getPicPath());
            bundle.putString("appName", context.getString(R.string.app_name));
        }
        dispatchBundle(shareType, bundle);
    }

    /**
     * Only type 1 goes to the chat runnable; type 2 and any other value go to the Qzone runnable.
     */
    private void dispatchBundle(int shareType, Bundle bundle) {
        if (shareType == QQ_SHARE_TYPE_TALK) {
            runTalkShare(bundle, uiListener);
        } else {
            runZoneShare(bundle, uiListener);
        }
    }

    /**
     * Every share starts its own thread, so the call returns at once and nothing here waits for
     * the send to finish.
     */
    private void runTalkShare(Bundle bundle, IUiListener uiListener) {
        new Thread(new QQShareToQQRunnable(this, bundle, uiListener)).start();
    }

    private void runZoneShare(Bundle bundle, IUiListener uiListener) {
        new Thread(new QQShareToQzoneRunnable(this, bundle, uiListener)).start();
    }

    /**
     * These static getters give code outside the class read access to the private context, share
     * objects and response of a given manager.
     */
    public static Context getContext(QQShareManager share) {
        return share.context;
    }

    public static QQShare getQQShare(QQShareManager instance) {
        return instance.qqShare;
    }

    public static QzoneShare getQzoneShare(QQShareManager instance) {
        return instance.qzoneShare;
    }

    /**
     * qq分享回调
     */
    public interface QQShareResponse {
        public void respCode(int code, String msg);
    }

    /**
     * Each call replaces the previous callback; the last one set is what getShareResponse returns.
     */
    public void setOnQQShareResponse(QQShareResponse response) {
        this.response = response;
    }

    public static QQShareResponse getShareResponse(QQShareManager instance) {
        return instance.response;
    }
}
