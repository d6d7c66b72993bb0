/*
 * Registration screen with a phone tab and an email tab, each backed by a fragment in a ViewPager,
 * and an underline image marking the selected tab. onCreate measures the screen width first,
 * because setupTabLine sizes the underline from it and onClick positions it from it. setupViews
 * then builds the pages in phone-then-email order, which fixes the page indices used by onClick.
 * Static accessors expose the current tab, the underline, the width and both tab labels to
 * RegisterPageChangeListener. A chosen country code returns through onActivityResult into the
 * phone fragment.
 */
package com.briririo.justfit.client.business.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseFragmentActivity;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.register.frag.EmailFrag;
import com.briririo.justfit.client.business.register.frag.PhoneFrag;

import java.util.ArrayList;
import java.util.List;

import unnamed.RegisterPageChangeListener;
import unnamed.RegisterPagerAdapter;

public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener
{
	/**
	 * onActivityResult accepts a country result only when it arrives under this request code.
	 */
	public static final int COUNTRY_REQUEST_CODE = 1001;
	
	//标签
	private TextView phoneTab;
	private TextView emailTab;
	
	//Tab下方的下划线
	private ImageView tabLine;
	
	private EmailFrag emailFrag;
	private PhoneFrag phoneFrag;
	
	private ViewPager viewPager;
	private FragmentPagerAdapter pagerAdapter;
	
	//屏幕宽度
	private int screenWidth;

	//当前tab
	private int currentTab;
	
	// 供监听器类访问内部状态
	public static int getCurrentIndex(RegisterActivity activity) {
		return activity.currentTab;
	}

	public static void setCurrentIndex(RegisterActivity activity, int index) {
		activity.currentTab = index;
	}

	public static ImageView getCursorView(RegisterActivity activity) {
		return activity.tabLine;
	}

	public static int getScreenWidth(RegisterActivity activity) {
		return activity.screenWidth;
	}

	public static TextView getFirstTabText(RegisterActivity activity) {
		return activity.phoneTab;
	}

	public static TextView getSecondTabText(RegisterActivity activity) {
		return activity.emailTab;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestCustomTitle();
		setContentView(R.layout.activity_register);
		
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(
				outMetrics);
		// The width is in pixels and must be set before setupTabLine and onClick read it.
		screenWidth = outMetrics.widthPixels;
		
		setupTitle();
		setupTabLine();
		setupViews();
	}
	
	/**
	 * 复位标签文字颜色
	 */
	public void resetTextColor(){
		phoneTab.setTextColor(getResources().getColor(R.color.gray_b2b2b2));
		emailTab.setTextColor(getResources().getColor(R.color.gray_b2b2b2));	
	}
	
	
	
	@Override
	public void onClick(View v)
	{
		// The cast requires the underline's parent to be a LinearLayout; the same params object is
		// edited and reapplied.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
		// The keyboard is hidden on every click, including clicks on the container, which fall
		// through to the default branch.
		hideKeyboard();
		switch (v.getId())
		{
			case R.id.tv_register_head_tab_phoneregister:
		        
	        	// Page 0 is the phone fragment and page 1 is email, as ordered in setupViews. The
	        	// +1 pixel offset is only applied to the phone position.
	        	viewPager.setCurrentItem(0);
        		lp.leftMargin = screenWidth/16+1;
        		tabLine.setLayoutParams(lp);
				break;
			
			case R.id.tv_register_head_tab_emailregister:
	        	viewPager.setCurrentItem(1);
	    		LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
	    		// For a 1080-pixel-wide screen this sets a margin of 67 pixels, against 68 for the
	    		// phone tab.
	    		lp1.leftMargin = screenWidth/16;
	    		tabLine.setLayoutParams(lp1);
				break;
			
			default:
				break;
		}
	}
	
	
	/**
	 * 设置title
	 */
	private void setupTitle()
	{
		setCustomTitle();
		getTitleHelper().setStyle(1);
		getTitleHelper().setTitle(getString(R.string.register_free_register));
	}
	private void setupViews()
	{
		phoneTab = (TextView) findViewById(R.id.tv_register_head_tab_phoneregister);
		emailTab = (TextView) findViewById(R.id.tv_register_head_tab_emailregister);
		phoneTab.setOnClickListener(this);
		emailTab.setOnClickListener(this);
		
		LinearLayout contanerLayout = (LinearLayout) findViewById(R.id.ll_register_cotainer);
		// The container has no case in onClick, so tapping it only hides the keyboard.
		contanerLayout.setOnClickListener(this);
		
		emailFrag = new EmailFrag();
		phoneFrag = new PhoneFrag();
		
		List<Fragment> fragList = new ArrayList<Fragment>();
		// Insertion order sets the page indices: phone is page 0 and email is page 1.
		fragList.add(phoneFrag);
		fragList.add(emailFrag);
		
		viewPager = (ViewPager) findViewById(R.id.vp_register_container);
		//创建ViewPager适配器
		pagerAdapter = new RegisterPagerAdapter(this, getSupportFragmentManager(), fragList);
		
		//将当前页设为第一页
        viewPager.setCurrentItem(0);
        //为viewPager设置适配器
		viewPager.setAdapter(pagerAdapter);
		// The listener receives the activity so it can use the static accessors above.
		viewPager.setOnPageChangeListener(new RegisterPageChangeListener(this));
	}
	
	private void setupTabLine(){
		tabLine = (ImageView) findViewById(R.id.iv_register_tabline);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
		//设置tabline宽度
		lp.width = screenWidth*3/8;
		tabLine.setLayoutParams(lp);
	}

	// 国家码选择回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The country code is applied only when data is present, the result is OK and the request
		// code matches; otherwise the result is ignored.
		if (data != null) {
			if (resultCode == RESULT_OK) {
				if (requestCode == COUNTRY_REQUEST_CODE) {
					Bundle b = data.getExtras();
					String countryCode = b.getString("country_code");
					phoneFrag.setAreaCode(countryCode);
				}
			}
		}
	}
}
