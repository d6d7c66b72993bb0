/*
 * Shows a bottom share dialog whose grid lists share targets, then sends the chosen content to the
 * WeChat, Sina or QQ manager. showShareDialog builds the list from the shareText flag and hands
 * this manager and the dialog to the item listener, which reaches the private shareTo methods
 * through the static wrappers. Every target sends getShareContent, so setShareContent has to run
 * before a tap or the managers receive null. QQ targets also register one shared response object,
 * ShareHandler turns result codes into toasts, and takeScreenShot is a separate static helper that
 * saves a view as a JPEG file.
 */
package com.briririo.justfit.client.business.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.share.adapter.ChooseShareItemAdapter;
import com.briririo.justfit.client.business.share.qqshare.QQShareManager;
import com.briririo.justfit.client.business.share.sina.SinaShareManager;
import com.briririo.justfit.client.business.share.weichart.WeiChatManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.QQShareResponseHandler;
import unnamed.ShareDialogCancelListener;
import unnamed.ShareItemClickListener;

public class ShareManager {

    public static final String TAG_LOG = ShareManager.class.getSimpleName();
    public final static int MODLE_LINK = 0;
    public final static int MODLE_IMAGE = 1;

    /**
     * Stays null until setHandler is called; nothing in this class creates one.
     */
    private Handler handler = null;

    private Context context;
    private GridView gridView;

    private ShareContent shareContent;

    private boolean shareText;

    /**
     * One response object, built with this manager, is reused for every QQ and Qzone share.
     */
    private QQShareManager.QQShareResponse qqShareResponse = new QQShareResponseHandler(this);

    public static Handler setHandler(ShareManager shareManager, Handler handler) {
        shareManager.handler = handler;
        return handler;
    }

    public static void shareToSina(ShareManager shareManager) {
        shareManager.shareToSina();
    }

    public static void shareToWeixin(ShareManager shareManager, boolean isTimeline) {
        shareManager.shareToWeixin(isTimeline);
    }

    public static void shareToQQFriend(ShareManager shareManager) {
        shareManager.shareToQQFriend();
    }

    public static void shareToQZone(ShareManager shareManager) {
        shareManager.shareToQZone();
    }

    public static Handler getHandler(ShareManager shareManager) {
        return shareManager.handler;
    }

    public static Context getContext(ShareManager shareManager) {
        return shareManager.context;
    }

    public ShareManager(Context context) {
        this.context = context;
    }

    /**
     * The dialog ignores back presses and outside taps, so it closes only through the listeners
     * that are handed it.
     */
    public  void showShareDialog() {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        Window window = dialog.getWindow();
        dialog.setCancelable(false);
        window.setGravity(Gravity.CENTER);
        // This second call replaces CENTER, so the sheet sits at the bottom, matching the
        // bottom-up animation.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.comm_dialog_bottomup_anima);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_choose_share, null);
        // 关闭
        view.findViewById(R.id.bt_share_about_cnacel).setOnClickListener(new ShareDialogCancelListener(this, dialog));
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.
                LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        gridView = (GridView) view.findViewById(R.id.gv_choose_share_item);
        List<ShareItem> items = buildShareItems();
        gridView.setAdapter(new ChooseShareItemAdapter(context, items));
        // A tapped grid position refers to the order built in buildShareItems, and that order
        // differs between the two modes.
        gridView.setOnItemClickListener(new ShareItemClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Text mode gives two cells, WeChat friend then QQ friend; otherwise five: WeChat moments,
     * WeChat friend, Sina Weibo, QQ friend and Qzone. So position 1 is QQ friend in one mode and
     * WeChat friend in the other.
     */
    private List<ShareItem> buildShareItems() {
        List<ShareItem> data;
        if (isShareText()) {
            data = new ArrayList<ShareItem>();
            ShareItem item = new ShareItem();
            item = new ShareItem();
            item.setIcon(R.drawable.mm_share_icon);
            item.setName(context.getString(R.string.choose_share_wechat_friend));
            data.add(item);

            item = new ShareItem();
            item.setIcon(R.drawable.qq_share_icon);
            item.setName(context.getString(R.string.choose_share_qq_friend));
            data.add(item);


        } else {
            data = new ArrayList<ShareItem>();
            ShareItem item = new ShareItem();
            item.setIcon(R.drawable.mm2_share_icon);
            item.setName(context.getString(R.string.choose_share_wechat_moments));
            data.add(item);

            item = new ShareItem();
            item.setIcon(R.drawable.mm_share_icon);
            item.setName(context.getString(R.string.choose_share_wechat_friend));
            data.add(item);

            item = new ShareItem();
            item.setIcon(R.drawable.sina_share_icon);
            item.setName(context.getString(R.string.choose_share_sina_weibo));
            data.add(item);

            item = new ShareItem();
            item.setIcon(R.drawable.qq_share_icon);
            item.setName(context.getString(R.string.choose_share_qq_friend));
            data.add(item);

            item = new ShareItem();
            item.setIcon(R.drawable.qzone_share_icon);
            item.setName(context.getString(R.string.choose_share_qq_zone));
            data.add(item);
        }

        return data;
    }

    private void shareToWeixin(boolean isTimeline) {
        // Timeline, meaning moments, is sent as model 1 and a friend chat as 0.
        int model = isTimeline ? 1 : 0;
        WeiChatManager.getInstance(context).shareByWeixin(getShareContent(), model);
    }

    private void shareToSina() {
        SinaShareManager.getInstance(context).shareBySina(getShareContent());
    }

    private void shareToQQFriend() {
        // Type 1 is passed for a QQ friend share, while shareToQZone passes 2; the response
        // callback is set on the same singleton right after the share call.
        QQShareManager.getIntance(context).shareToQQ(getShareContent(), 1);

        QQShareManager.getIntance(context).setOnQQShareResponse(qqShareResponse);
    }

    private void shareToQZone() {
        QQShareManager.getIntance(context).shareToQQ(getShareContent(), 2);

        QQShareManager.getIntance(context).setOnQQShareResponse(qqShareResponse);
    }

    /**
     * 截屏动作
     *
     * @param view     要被截图的view
     * @param filename 保存路径
     * @return 是否保存成功
     */
    public static boolean takeScreenShot(View view, String filename) {
        boolean mResult = false;
        // Width and height must be above zero for createBitmap, so the view has to be laid out
        // before this is called.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getWidth(), view.getHeight());
        view.destroyDrawingCache();
        // 创建文件用来保存截图
        FileOutputStream fos = null;
        try {
            File mfile = new File(filename);
            // 如果同名路径是目录 删掉
            if (mfile.exists() && mfile.isDirectory()) {
                // File.delete only removes an empty folder and its result is ignored; if a folder
                // remains, opening the stream below throws and the method returns false.
                mfile.delete();
            }
            // 先创建目标图片所在的目录
            if (!mfile.getParentFile().exists() && !mfile.getParentFile().mkdirs()) {
                // make parent dir file fail
                LogUtil.i(TAG_LOG, "创建目标文件所在目录失败！");
                return false;
            }

            // 如果文件不存在 创建新文件
            if (!mfile.exists() && !mfile.createNewFile()) {
                // create file fail
                LogUtil.i(TAG_LOG, "文件创建失败");
            }

            fos = new FileOutputStream(mfile.getPath());
            if (null != fos) {
                // Saved as JPEG at the top quality setting, 100.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                bmp = null; // 释放内存

                mResult = true;
                // Returning here still runs the finally block, whose second close on the already
                // closed stream has no effect.
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached with false when an IOException was caught.
        return mResult;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    public boolean isShareText() {
        return shareText;
    }

    public void setShareText(boolean shareText) {
        this.shareText = shareText;
    }

    /**
     * Turns a share result code in msg.what into a toast on the looper it was built with: 0 is
     * success, 1 cancelled, 2 denied, and 3 or any other code unknown. It is an inner class, so it
     * reads this manager's context.
     */
    public class ShareHandler extends Handler {

        public ShareHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String toast;
            switch (msg.what) {
                case 0:
                    toast = getContext(ShareManager.this).getString(R.string.share_succed);
                    break;
                case 1:
                    toast = getContext(ShareManager.this).getString(R.string.share_cancel);
                    break;
                case 2:
                    // For codes 2 and above, msg.obj is appended after a colon; a null obj shows
                    // as the text "null".
                    toast = getContext(ShareManager.this).getString(R.string.share_deny) + ":" + msg.obj;
                    break;
                case 3:
                    toast = getContext(ShareManager.this).getString(R.string.share_unknown) + ":" + msg.obj;
                    break;
                default:
                    toast = getContext(ShareManager.this).getString(R.string.share_unknown) + ":" + msg.obj;
                    break;
            }
            CustomToast.shortShow(toast);
        }
    }
}
