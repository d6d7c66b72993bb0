/*
 * Drives AboutActivity under Robolectric through its version text, clipboard copy, shop link and
 * share dialog, and checks what the QQ, WeChat and Weibo SDK classes recorded from each share.
 * setUp builds and resumes a fresh activity for every test. shareTo clicks the share entry and
 * picks a grid position. Each test then reads the SDK's static last-request field and the latest
 * toast. The grid positions used here are 0 for WeChat moments, 2 for Weibo and 3 for a QQ friend.
 */
package com.briririo.justfit.client.business.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;

import com.briririo.baselib.client.common.dialog.AlertDialog;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.share.SharePic;
import com.briririo.justfit.client.business.share.sina.SinaShareManager;
import com.briririo.justfit.client.business.share.weichart.WeiChatManager;
import com.briririo.justfit.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareApi;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXApi;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.SinaShareAuthListener;

/** About screen and the share dialog, with the QQ, WeChat and Weibo stand-ins behind it. */
@RunWith(RobolectricTestRunner.class)
public class AboutShareTest {

    /**
     * The target URL every shared web page must carry; the QQ, WeChat and Weibo checks all compare
     * against it.
     */
    private static final String LINK = "http://www.vendor.example/app/download/JustFitDownload.html";

    private ActivityController<AboutActivity> controller;
    private AboutActivity about;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(AboutActivity.class).setup();
        about = controller.get();
    }

    /**
     * Formats a string resource with the activity's own resources, so expected texts follow the
     * app's translations and format arguments.
     */
    private String text(int id, Object... args) {
        return about.getString(id, args);
    }

    /** Opens the share dialog and picks the target at that position. */
    private void shareTo(int position) {
        about.findViewById(R.id.ll_about_share).performClick();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_choose_share_item);
        // The dialog must offer exactly five targets, because the positions the tests pass assume
        // this grid order.
        assertEquals(5, grid.getAdapter().getCount());
        grid.performItemClick(null, position, 0);
    }

    /**
     * Polls the main looper for up to 5 seconds until a toast shows. It returns quietly on
     * timeout, which leaves the next assertion to fail.
     */
    private void idleUntilToast() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void versionCopyAndShop() {
        assertEquals(text(R.string.about_version, "1.0"),
                ((android.widget.TextView) about.findViewById(R.id.tv_about_version)).getText().toString());

        about.findViewById(R.id.tv_about_wechat).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("examplefitaccount", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(text(R.string.copy_succeed), ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.tv_about_officeWebsite).performClick();
        // The shop entry must start an ACTION_VIEW intent for the browser rather than an app
        // screen.
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://shop.vendor.example/", browser.getDataString());
    }

    @Test
    public void qqFriendGetsTheLinkAndTheResultToasts() throws InterruptedException {
        shareTo(3);
        idleUntilToast();
        Bundle sent = QQShare.lastParams;
        assertEquals(LINK, sent.getString("targetUrl"));
        assertEquals(text(R.string.weichat_share_content), sent.getString("summary"));
        assertEquals(text(R.string.share_succed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatMomentsAnswersThroughWXEntryActivity() {
        shareTo(0);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXApi.lastReq;
        // Scene 1 selects moments (the timeline) rather than a chat in the WeChat request.
        assertEquals(1, req.scene);
        assertEquals(LINK, ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        // The WXApi used here answers by starting WXEntryActivity. Building that activity from the
        // started intent runs its callback, which shows the success toast and finishes.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertEquals(text(R.string.off_errcode_success), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as a device does
    public void weChatPictureThatCannotBeReadIsNotSent() {
        // Cleared first, so the null check proves this share sent nothing instead of reading a
        // request left by an earlier test.
        WXApi.lastReq = null;
        // The path names a file that was never written to the cache directory, so no picture can
        // be decoded and the no-image toast shows instead.
        WeiChatManager.getInstance(about).shareByWeixin(
                new SharePic(about.getCacheDir() + "/missing.jpg", 2, "JustFit", "", LINK), 0);
        assertNull(WXApi.lastReq);
        assertEquals(text(R.string.weichat_share_noimag), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weiboSignsInOnceThenSharesBackToTheScreen() {
        shareTo(2);
        assertEquals(text(R.string.share_succed), ShadowToast.getTextOfLatestToast());
        assertEquals(LINK, ((WebpageObject) ((SendMultiMessageToWeiboRequest) WeiboShareApi.lastRequest)
                .multiMessage.mediaObject).actionUrl);

        // The second share returns its result as an activity intent. newIntent delivers it to the
        // same AboutActivity, which toasts success and finishes.
        shareTo(2);
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(text(R.string.share_succed), ShadowToast.getTextOfLatestToast());
        assertTrue(about.isFinishing());
    }

    @Test
    public void weiboSignInErrorShowsTheFailure() {
        // Calls the sign-in listener's error callback directly. The toast is the failure text with
        // the exception message appended.
        new SinaShareAuthListener(SinaShareManager.getInstance(about)).onWeiboException(new WeiboException("network down"));
        assertEquals(text(R.string.share_fail) + "network down", ShadowToast.getTextOfLatestToast());
    }
}
