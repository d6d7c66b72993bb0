/*
 * Shows a full-screen intro pager of two pages, then moves on to the next screen. onCreate
 * inflates both pages and tags them 0 and 1. It sets the texts for the first page and gives the
 * pages, the dot group and both text views to a page-change listener. ViewPagerAdapter adds and
 * removes the prebuilt views by position and attaches the enter listener to the start button of
 * the last page. That listener gets the adapter, which offers markGuideShown to set the "isguide"
 * flag, and navigateToActivity opens the next activity and closes this one.
 */
package com.briririo.justfit.client.business.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.justfit.R;
import com.briririo.justfit.client.common.SharePreUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuidePageChangeListener;
import unnamed.GuideEnterClickListener;

/**
 * 
 * @ClassName: GuideActivity.java
 * @Description: 顾客作导航界面
 */
public class GuideActivity extends BaseActivity {

	private ViewPager vpGuide;

	private List<View> pageViews = new ArrayList<View>();

	private LayoutInflater inflater;

	/**
	 * The raw List returned here is the same list the adapter holds, which lets the external page
	 * listener reach the page views.
	 */
	public static List getPageViews(GuideActivity activity) {
		return activity.pageViews;
	}

	/**
	 * This casts the given activity to GuideActivity, so it only works when called with an
	 * instance of this class.
	 */
	public static void navigateToActivity(Activity activity, Class pClass) {
		((GuideActivity) activity).openActivityAndFinish(pClass);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The window feature is requested after super.onCreate but still before setContentView,
		// since features must be set before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_luanch_guide);

		inflater = LayoutInflater.from(this);
		vpGuide = (ViewPager) findViewById(R.id.vp_guide);
		RadioGroup rg_dotGroup = (RadioGroup) findViewById(R.id.rg_guide_dotgroup);
		final TextView name = (TextView) findViewById(R.id.tv_launch_text1);
		final TextView desc = (TextView) findViewById(R.id.tv_launch_text2);
		// The texts for page 0 are set here. The listener receives name and desc to change them
		// later.
		name.setText(getResources().getString(R.string.guide_text_title0));
		desc.setText(getResources()
				.getString(R.string.guide_text_title_content0));
		LinearLayout fLayout = (LinearLayout) inflater.inflate(
				R.layout.guide_pager_item, null);
		// Tags 0 and 1 record each page's index on its own view.
		fLayout.setTag(0);
		pageViews.add(fLayout);

		FrameLayout ffLayout = (FrameLayout) inflater.inflate(
				R.layout.layout_guide_lastimage, null);

		ffLayout.setTag(1);
		pageViews.add(ffLayout);

		ViewPagerAdapter adapter = new ViewPagerAdapter(pageViews, this);

		vpGuide.setAdapter(adapter);
		vpGuide.setOnPageChangeListener(new GuidePageChangeListener(this,
				rg_dotGroup, name, desc));
	}

	public class ViewPagerAdapter extends PagerAdapter {

		private List<View> pages;

		public Activity hostActivity;

		/**
		 * This static wrapper lets the external listener write the "isguide" flag, which
		 * SplashActivity checks to decide whether to show the guide.
		 */
		public static void markGuideShown(ViewPagerAdapter adapter) {
			adapter.saveGuideShown();
		}

		public ViewPagerAdapter(List<View> pages, Activity activity) {
			this.pages = pages;
			hostActivity = activity;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pages.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			// A null list reports zero pages.
			return pages != null ? pages.size() : 0;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pages.get(position), 0);
			// Only the last page, index 1 of 2, gets the start listener. findViewById searches the
			// whole container, which now holds the page just added.
			if (position == pages.size() - 1) {
				Button btnGuideStart = (Button) container
						.findViewById(R.id.btn_guide_start);
				btnGuideStart
						.setOnClickListener(new GuideEnterClickListener(this));
			}
			return pages.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// No state is saved, and restoreState has nothing to restore.
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

		private void saveGuideShown() {
			SharePreUtil.getInstance().putBoolean("isguide", true);
		}

	}

	private void openActivityAndFinish(Class<?> pClass) {
		Intent intent = new Intent(getApplicationContext(), pClass);
		startActivity(intent);
		// Calling finish after startActivity takes the guide off the back stack.
		finish();
	}

}
