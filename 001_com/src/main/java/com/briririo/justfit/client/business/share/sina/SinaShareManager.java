/*
 * Shares content to Weibo through a single lazily built manager. shareBySina picks a message kind
 * from the content's share way: 1 for text, 2 for a picture file and 3 for a web page card, and
 * builds a WeiboMultiMessage. sendMessage wraps it in a request together with auth settings and
 * any stored access token. It then hands the request to the Weibo API with a SinaShareAuthListener
 * that holds this manager. The Context from the latest getInstance call is used for resources, for
 * the token lookup and as the Activity the request is sent from.
 */
package com.briririo.justfit.client.business.share.sina;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.share.ShareContent;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.utils.Utility;

import unnamed.SinaShareAuthListener;

public class SinaShareManager {
    public static final String TAG_LOG = SinaShareManager.class.getSimpleName();

    private static SinaShareManager instance;    // 单例对象
    private Context context;
    /**
     * Created and registered once, from the first Context; later getInstance calls do not rebuild
     * it.
     */
    private IWeiboShareAPI shareApi;            //新浪分享对象


    /**
     * Gives code outside the class the Context a manager currently holds.
     */
    public static Context getContext(SinaShareManager share){
        return share.context;
    }

    private SinaShareManager(Context context) {
        this.context = context;
        registerSinaApp(context);
    }

    /**
     * 创建分享接口并注册应用
     */
    private void registerSinaApp(Context context) {
        shareApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_SINA_APP_KEY");
        // 注册到新浪。
        shareApi.registerApp();
    }

    /**
     * 获取Share单例
     */
    public static SinaShareManager getInstance(Context context) {
        // Lazy singleton without synchronization; the Context of the latest call is kept and used
        // for later requests.
        if (instance == null) {
            instance = new SinaShareManager(context);
        } else {
            instance.context = context;
        }
        return instance;
    }

    /**
     * 分享
     * @param content
     */
    public void shareBySina(ShareContent content){

        // Any other share way sends nothing.
        switch (content.getShareWay()) {
            case 1:
                shareText(content);
                break;

            case 2:
                shareImage(content);
                break;
            case 3:
                shareWebpage(content);
                break;
            default:
                break;
        }
    }

    /**
     *  分享文本
     * @param content
     */
    private void shareText(ShareContent content) {
        // Only the content text is sent; title, URL and images are left out for this way.
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = content.getContent();
        message.textObject = textObject;
        sendMessage(message);
    }

    private void sendMessage(WeiboMultiMessage weiboMessage) {
        SendMultiMessageToWeiboRequest message = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds, as a string, serves as the request id.
        message.transaction = String.valueOf(System.currentTimeMillis());// 请求的唯一标识符
        message.multiMessage = weiboMessage;

        // A new AuthInfo is built for each request from the app key, the redirect URL and the
        // scope list.
        AuthInfo mAuthInfo = new AuthInfo(context, "YOUR_SINA_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        Oauth2AccessToken mAccessToken = AccessTokenKeeper.readAccessToken(context);
        // With no stored token, the empty string is what sendRequest receives.
        String token = "";
        if (mAccessToken != null) {
            token = mAccessToken.getToken();
        }
        // The cast needs the Context kept from the latest getInstance call to be an Activity, or
        // this throws ClassCastException.
        shareApi.sendRequest((Activity) context, message, mAuthInfo, token, new SinaShareAuthListener(this));
    }

    /**
     * 分享图片
     * @param content
     */
    private void shareImage(ShareContent content) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        // BitmapFactory.decodeFile returns null when the path is missing or is not a decodable
        // image.
        Bitmap decodeFile = BitmapFactory.decodeFile(content.getPicPath());
        imageObject.setImageObject(decodeFile);
        message.imageObject = imageObject;
        sendMessage(message);
    }

    /**
     * 分享网页
     * @param content
     */
    private void shareWebpage(ShareContent content) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        WebpageObject mediaObject = new WebpageObject();
        // A new GUID for each share identifies this web page object.
        mediaObject.identify = Utility.generateGUID();
        //标题
        mediaObject.title = content.getTitle();
        //内容
        mediaObject.description = content.getContent();

        //缩略图
        mediaObject.setThumbImage(BitmapFactory.decodeResource(context.getResources(), content.getPicResource()));
        //链接
        mediaObject.actionUrl = content.getURL();
        //项目默认文案
        mediaObject.defaultText = context.getResources().getString(R.string.app_name);
        weiboMessage.mediaObject = mediaObject;
        sendMessage(weiboMessage);
    }
}
