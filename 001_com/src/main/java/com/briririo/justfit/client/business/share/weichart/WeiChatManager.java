/*
 * Sends share content to WeChat as text, an image or a web page. The message type comes from the
 * content's share way and the scene comes from the caller's target. One shared instance holds the
 * current context and a WeChat api handle. getInstance swaps in the context and rebuilds and
 * registers the handle on every call, so it comes before any share. shareByWeixin first checks
 * that WeChat is installed, then a helper builds the media message, wraps it in a request tagged
 * with the current time and hands it to the api.
 */
package com.briririo.justfit.client.business.share.weichart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.FileUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.share.ShareContent;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * 微信相关管理类
 */
public class WeiChatManager {
	/**
	 * 分享到微信朋友圈
	 */
	public static final int WEIXIN_SHARE_TYPE_FRENDS = 1;
	
	/**
	 *  分享到微信好友
	 */
	public static final int WEIXIN_SHARE_TYPE_TALK = 0;
	
	/**
	 * 调用微信分享时的缩略图大小
	 */
	private static final int THUMB_SIZE = 150;
	
	/**
	 * Used for toasts, strings and decoding picture resources; every getInstance call overwrites
	 * it.
	 */
	private Context context;
	/**
	 * Made and registered again on each getInstance call; the install check and all three sends go
	 * through it.
	 */
	private IWXAPI wxApi;

	private static WeiChatManager instance;
	
	/**
	 * The context is replaced on each getInstance call, so shares use the screen that asked for
	 * them for strings, resources and the WeChat request.
	 */
	private WeiChatManager(Context mcontext){
		this.context = mcontext;
		initWeixinApi(mcontext);
	}

	/**
	 * Not synchronized; the latest caller's context is kept and the WeChat api is made on it.
	 */
	public static WeiChatManager getInstance(Context context){
		if(instance == null){
			instance = new WeiChatManager(context);
		}else{
			instance.context = context;
			instance.initWeixinApi(context);
		}
		return instance;
	}
	
	private void initWeixinApi(Context context) {
		/// create to wxApi
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
		/// regist weixin api
		wxApi.registerApp("YOUR_WECHAT_APP_ID") ; 
	}
	/**
	 * 根据分享方式处理分享的消息类型
	 * 
	 * @param target 分享场景
	 */
	public void shareByWeixin(ShareContent shareContent,
			 int target) {
		// When WeChat is missing, only a long toast appears and nothing is sent, whatever the
		// share way.
		if (!wxApi.isWXAppInstalled()) {// 未安装微信客户端
			CustomToast.longtShow(context.getString(R.string.choose_share_no_wechat));  
			return;
		}
		// Any share way other than 1, 2 or 3 falls to the default branch, which sends nothing and
		// shows nothing.
		switch (shareContent.getShareWay()) {
		case 1:// 文本
			shareText(target,shareContent);
			break;
		case 2:// 图片
			shareImage(target,shareContent);
			break;
		case 3:// 链接
			shareWebpage(target,shareContent);
			break;
		default:
			
			break;
		}
	}
	private void shareText(int target,ShareContent shareContent) {

		String text = shareContent.getContent();
		// 初始化一个WXTextObject实例
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		// 用WXTextObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		// The same string serves as both the message body and its description.
		msg.description = text;
		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("textshare");
		// transaction字段用于唯一标识一个请求
		req.message = msg;
		// The caller's target becomes the scene, e.g. WEIXIN_SHARE_TYPE_TALK (0) for a friend chat
		// or WEIXIN_SHARE_TYPE_FRENDS (1) for moments.
		req.scene = target;
		// 调用api接口发送数据到微信
		wxApi.sendReq(req);
	}

	private void shareImage(int target ,ShareContent shareContent) {

		Bitmap bitmap;
		// A non-zero resource id takes priority; the picture path is read only when the id is 0.
		if(shareContent.getPicResource() != 0){
			bitmap = BitmapFactory.decodeResource(context.getResources(), shareContent.getPicResource());
		}else{
			bitmap = BitmapFactory.decodeFile(shareContent.getPicPath());
		}
		// Either decode can return null, e.g. for a missing file; then a short toast is shown and
		// no request goes out.
		if(bitmap == null){
			CustomToast.shortShow(context.getResources().getString(R.string.weichat_share_noimag));
			return;
		}
		WXImageObject imgObj = new WXImageObject(bitmap);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		// The thumbnail is forced to 150 by 150 pixels whatever the source shape, so a 600 by 300
		// picture becomes a squashed square.
		Bitmap bm = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
		bitmap.recycle();
		msg.thumbData = FileUtil.bmpToByteArray(bm, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("imgshareappdata");
		req.message = msg;
		req.scene = target;
		// 调用api接口发送数据到微信
		wxApi.sendReq(req);
	}

	private void shareWebpage(int target,ShareContent shareContent) {

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl =shareContent.getURL();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareContent.getTitle();
		msg.description =shareContent.getContent();
		// The link thumbnail comes only from the resource id; the picture path is not consulted
		// here.
		Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), shareContent.getPicResource());

		// Without a thumbnail the toast is shown but the link is still sent, unlike shareImage,
		// which stops.
		if(thumbBmp == null){
			CustomToast.shortShow(context.getResources().getString(R.string.weichat_share_noimag));
		}else{
			msg.thumbData = FileUtil.bmpToByteArray(thumbBmp, true); // 设置缩略图
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = target;
		// 调用api接口发送数据到微信
		wxApi.sendReq(req);
	}
	
	
	/**
	 * Appends the current time in milliseconds to the type, e.g. "webpage" and 12345 give
	 * "webpage12345". A null type yields only the digits.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
	
}
