/*
 * Shows the service terms in a WebView under the custom title bar, loading a fixed remote page.
 * requestCustomTitle runs before setContentView and setupTitle runs after it, in the same order as
 * the other screens.
 */
package com.briririo.justfit.client.business.register;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.justfit.R;

/**
 * 服务条款页面
 *
 */
public class ServiceTermsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestCustomTitle();
		setContentView(R.layout.activity_service_terms);
		setupTitle();
		setupWebView();
	}
	
	private void setupTitle()
	{
		
		setCustomTitle();
		getTitleHelper().setStyle(1);
		getTitleHelper().setTitle(getString(R.string.service_trems));
	}
	
	private void setupWebView()
	{
		WebView wv = (WebView) findViewById(R.id.wv_service_terms);
		// The single-column layout together with overview mode fits the page's width to the
		// screen.
		wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wv.getSettings().setLoadWithOverviewMode(true);
		wv.loadUrl("http://www.terms.example:9080/HealthStewardServer/service_terms.html");
	}

}
