/*
 * Shows a web page under a custom title bar. The caller passes a title and URL as intent extras,
 * and the activity closes if either is absent. Otherwise it sets the title, adds a back button
 * that finishes the activity, and loads the URL in a ProgressWebView with JavaScript enabled.
 */
package com.briririo.baselib.client.common.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.briririo.baselib.R;
import com.briririo.baselib.client.common.widget.ProgressWebView;

public class CommonWebActivity extends BaseActivity {

    /**
     * Intent extra keys; both must be present, or the activity finishes at once.
     */
    public static final String COMMWEB_TITLE = "commweb_title";
    public static final String COMMWEB_URL = "commweb_url";
    private ProgressWebView mWebView;

    private String title, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The custom title is requested before super.onCreate and setContentView.
        requestCustomTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commweb);

        if (!getIntent().hasExtra(COMMWEB_TITLE) || !getIntent().hasExtra(COMMWEB_URL)) {
            finish();
            // Returning here skips initTitle and initView, so no view setup runs for a finished
            // activity.
            return;
        }
        title = getIntent().getStringExtra(COMMWEB_TITLE);
        url = getIntent().getStringExtra(COMMWEB_URL);

        initTitle();
        initView();
    }

    private void initTitle() {
        setCustomTitle();
        getTitleHelper().setTitle(title); // 设置标题
        getTitleHelper().setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebActivity.this.finish();
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        mWebView = (ProgressWebView) findViewById(R.id.wv_commweb);
        // Lays content out in a single column and starts zoomed out to fit the page width.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(url);
    }

}
