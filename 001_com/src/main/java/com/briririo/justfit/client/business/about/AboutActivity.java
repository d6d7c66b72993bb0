/*
 * Shows an about screen with the app's version name and three tappable rows. One row builds a
 * share link and opens a share dialog, one opens a two-button dialog whose buttons go to
 * AboutCopyDialogListener, and one opens a web page. onCreate fixes the setup order: custom title
 * request, layout, title bar, then rows. Every row routes to the single onClick, which picks its
 * action by view id.
 */
package com.briririo.justfit.client.business.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.baselib.framework.util.SystemManage;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.share.ShareLink;
import com.briririo.justfit.client.business.share.ShareManager;
import com.briririo.justfit.client.business.share.sina.SinaShareBaseActivity;

import unnamed.AboutCloseClickListener;
import unnamed.AboutCopyDialogListener;

/**
 * 关于页面
 */
public class AboutActivity extends SinaShareBaseActivity implements View.OnClickListener {
    private String tag = AboutActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any layout is set, so the title request comes
        // ahead of the window's content.
        requestCustomTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initTitleBar();
        // Must follow setContentView, since it looks views up in the inflated layout, and
        // findViewById would return null before it.
        initViews();
    }

    @Override
    protected void onResume() {
        LogUtil.i(tag, "onResume");
        super.onResume();
    }
    
    private void initTitleBar() {
        setCustomTitle();
        getTitleHelper().setStyle(3);
        getTitleHelper().setTitle(getResources().getString(R.string.about_tittle));
        getTitleHelper().getLeftTextView().setText(getResources().getString(R.string.about_setting));
        // Taps on the left title button go to AboutCloseClickListener, which is given this
        // activity.
        getTitleHelper().setLeftButton(new AboutCloseClickListener(this));
    }
    
    /**
     * Fills the version label by passing the app's version name into a format string, and
     * registers this activity as the click listener on the three rows so each tap reaches onClick.
     */
    private void initViews() {
        // 版本号
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.about_version, SystemManage.getVersionName(AboutActivity.this)));

        // about_share
        findViewById(R.id.ll_about_share).setOnClickListener(this);
        // about_wechat
        findViewById(R.id.tv_about_wechat).setOnClickListener(this);
        // officeWebsite
        findViewById(R.id.tv_about_officeWebsite).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_about_share: {
                String shareTitle = getString(R.string.choose_share_app_name);
                String shareContent = getString(R.string.weichat_share_content);
                // A new ShareManager is built on every tap and holds only this link.
                ShareManager shareManager = new ShareManager(AboutActivity.this);
                shareManager.setShareContent(new ShareLink(shareTitle, shareContent, "http://www.vendor.example/app/download/JustFitDownload.html", R.drawable.app_logo, 3,
                        "http://vendor.example/app/img/justfit-logo.png"));
                shareManager.showShareDialog();
            }
                break;
            case R.id.tv_about_wechat: {
                // 复制微信号
                DialogUtil.dialogTitleWithTwoBottun(this, getString(R.string.about_copy_briririo_wechat), getString(R.string.about_attention_briririo),
                        getString(R.string.about_copy_briririo_wechat), getString(R.string.cancel), new AboutCopyDialogListener(this));
            }
                break;
            case R.id.tv_about_officeWebsite: {
                openOfficeWebsite();
            }
                break;

            default:
                break;
        }
    }
    
    /**
     * 开启官方网站
     */
    private void openOfficeWebsite() {
        Intent intent = new Intent();
        // An implicit view intent, so the system picks which installed app opens the page.
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://shop.vendor.example/"));
        startActivity(intent);
    }
}
