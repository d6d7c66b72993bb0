/*
 * Base for activities with a footer bar of radio-button tabs; each tab either starts an activity
 * class inside the container through the local activity manager or runs a click listener.
 * Subclasses set the layout and register tabs in init, which onCreate calls before it looks up the
 * container and footer and checks the first tab by default. Checking a button drives everything:
 * the shared change listener unchecks the other buttons, then loads the tab's activity or runs its
 * listener. A click-only tab then checks the previous tab again, and the isShowPrevious flag makes
 * that re-check leave the container as it is.
 */
package com.briririo.baselib.client.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.SystemManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部切换页面的activity基类
 * 
 * 
 */
public abstract class BaseGroupActivity extends BaseActivity {
	/**
	 * Holds the decor view of the activity started for the selected tab.
	 */
	LinearLayout mContainer;
	/**
	 * Tabs in the order added, which is also their footer order; setCurrentTab and setMessageNum
	 * take an index into this list.
	 */
	List<TabSpec> mTabSpecs = new ArrayList<TabSpec>();
	/**
	 * 是否显示默认的第一个Tab
	 */
	private boolean isDefaultTab = true;
	/**
	 * Index of the last tab whose activity was loaded.
	 */
	int previousId = 0;
	/**
	 * When true, the next check of an activity tab only clears this flag instead of restarting its
	 * activity.
	 */
	boolean isShowPrevious = false;
	/**
	 * 设置底部tab的内容
	 */
	private LinearLayout footParent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SystemManage.isFullScreen(this);
		requestCustomTitle();
		init();
		initView();
		// Skipped once init has called setCurrentTab; otherwise init must add at least one tab,
		// since setDefaultTab reads index 0.
		if (isDefaultTab)
			setDefaultTab();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	protected abstract void init();

	private View createFootView() {
		View foot = inflate(R.layout.tabgroup_comm_tabitem);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each tab item gets weight 1, so the items share the footer's space equally.
		params.weight = 1;
		footParent.addView(foot, params);
		return foot;
	}

	private void initView() {
		mContainer = (LinearLayout) findViewById(R.id.tabgroup_ll_container_parent);
		footParent = (LinearLayout) findViewById(R.id.tabgroup_ll_tab_parent);
	}

	private void setDefaultTab() {
		Class<?> frag = mTabSpecs.get(0).getFrag();
		View.OnClickListener click = mTabSpecs.get(0).getClick();
		
		// Only an activity tab is checked by default; a first tab with a click listener stays
		// unchecked.
		if (frag != null && click == null) {
			mTabSpecs.get(0).setChecked(true);
		}
	}

	private boolean isOutOfBounds(int index) {
		// getPositon returns the list size for an unknown tag, which this treats as out of bounds.
		return index < 0 || index >= mTabSpecs.size();
	}

	protected LinearLayout getContainerView(){
		return mContainer;
	}
	
	/**
	 * 添加底部的tab页面（根据id）
	 * 点击时需要显示默认的fragment
	 * @param resourceId
	 * @param tag
	 * @param click
	 * @param bundle
	 */
	protected void addTabFrag(int resourceId, String tag, View.OnClickListener click, Bundle bundle){
		addTabFrag(resourceId, tag, click, null, bundle);
	}
	
	/**
	 * 添加底部的tab页面（根据class对象）
	 * 根据页面的class对象，点击后自动跳转
	 * @param resourceId
	 * @param tag
	 * @param mClass
	 * @param bundle
	 */
	protected void addTabFrag(int resourceId, String tag, Class<?> mClass, Bundle bundle){
		addTabFrag(resourceId, tag, null, mClass, bundle);
	}
	
	/**
	 * Through the two protected overloads, exactly one of click and frag is non-null.
	 */
	private void addTabFrag(int resourceId, String tag, View.OnClickListener click, Class<?> frag, Bundle bundle){
		// init() sets the layout and then adds tabs, so the containers are looked up on each add.
		initView();
		TabSpec tabSpec = new TabSpec();
		tabSpec.setTag(tag);
		tabSpec.setClick(click);
		tabSpec.setFrag(frag);
		tabSpec.setBundle(bundle);
		tabSpec.setFoot(createFootView());
		mTabSpecs.add(tabSpec);
		RadioButton radioBtn = tabSpec.getButton();
		radioBtn.setOnCheckedChangeListener(changeListener);
		radioBtn.setBackgroundResource(resourceId);
		// The button's tag is how the change listener finds its TabSpec, so tags should be unique;
		// getPositon returns the first match.
		radioBtn.setTag(tag);
	}

	private CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Unchecks also fire this listener and are ignored here.
			if (isChecked) {
				String tag = (String) buttonView.getTag();
				int position = getPositon(tag);
				
				// Keeps only this button checked; each uncheck re-enters the listener with
				// isChecked false.
				setOtherButtonChecked(position);

				Class<?> frag = mTabSpecs.get(position).getFrag();
				View.OnClickListener click = mTabSpecs.get(position).getClick();
				
				if (frag != null) {
					if (!isShowPrevious) {
						Intent intent = new Intent(BaseGroupActivity.this, frag);
						intent.putExtras(mTabSpecs.get(position).getBundle());
						// Old views are removed, then the activity is started with the tag as its
						// id and FLAG_ACTIVITY_CLEAR_TOP, and its decor view fills the container.
						mContainer.removeAllViewsInLayout();
						mContainer.addView(getLocalActivityManager()
								.startActivity(tag, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView(),
								new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
						previousId = position;
					} else {
						// This is the re-check from a click tab or showPreviousTab: the container
						// already shows this tab's content, so nothing is reloaded.
						isShowPrevious = false;
					}
					
				} else if (click != null) {
					click.onClick(buttonView);
					isShowPrevious = true;
					// Example: tab 0 loads an activity and tab 1 has a listener; checking tab 1
					// runs the listener, sets the flag and checks tab 0 again, whose listener call
					// unchecks tab 1 and only clears the flag.
					mTabSpecs.get(previousId).setChecked(true);
				}
			}
		}
	};

	/**
	 * 根据标记，获取唯一的对象
	 * @param tag
	 * @return
	 */
	final int getPositon(String tag) {
		// Linear search; returns mTabSpecs.size() when no tag matches.
		int index = 0;
		while (index < mTabSpecs.size()) {
			if (mTabSpecs.get(index).getTag().equals(tag)) {
				break;
			}
			index++;
		}
		return index;
	}


	public void setCurrentTab(int index) {
		// Cleared even for an out-of-range index, so calling this in init always suppresses the
		// default tab.
		isDefaultTab = false;
		if (!isOutOfBounds(index)) {
			mTabSpecs.get(index).setChecked(true);
		}
	}

	public void setCurrentTab(String tag) {
		int index = getPositon(tag);
		
		setCurrentTab(index);
	}
	
	/**
	 * 切换显示底部tab页面
	 * 切换到哪个页面需设置bundle
	 * @param index
	 * @param bundle
	 */
	public void setCurrentTab(int index, Bundle bundle) {
		isDefaultTab = false;
		if (!isOutOfBounds(index)) {
			// If that tab is already checked, setChecked(true) fires no change, so the new bundle
			// is used only the next time the tab loads.
			mTabSpecs.get(index).setBundle(bundle);
			mTabSpecs.get(index).setChecked(true);
		}
	}
	
	public void setCurrentTab(String tag, Bundle bundle) {
		int index = getPositon(tag);
		
		setCurrentTab(index, bundle);
	}

	/**
	 * 显示上一个页面
	 */
	protected void showPreviousTab() {
		// A previousId of 0 is skipped, so the first tab is never restored here.
		if (previousId > 0) {
			isShowPrevious = true;
			mTabSpecs.get(previousId).setChecked(true);
		}
	}

	protected void setOtherButtonChecked(int exceptIndex) {
		int index = 0;
		while (index < mTabSpecs.size()) {
			if (index != exceptIndex) {
				mTabSpecs.get(index).setChecked(false);
			}
			index++;
		}
	}
	
	public void setMessageNum(int index,String num) {
		// Throws IndexOutOfBoundsException for an index outside the tabs.
		TabSpec tabSpec = mTabSpecs.get(index);
		tabSpec.setMessageNum(num);
	}
	
	/**
	 * Per-tab data: the activity class or click listener, the bundle put into the intent, and the
	 * footer item view holding the button and the count badge.
	 */
	class TabSpec {
		private String tag;
		private Class<?> frag;
		private View.OnClickListener click;
		private View foot;
		private Bundle bundle;

		private TabSpec() {
		}

		public String getTag() {
			return tag;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}

		public Class<?> getFrag() {
			return frag;
		}

		public void setFrag(Class<?> frag) {
			this.frag = frag;
		}

		public View.OnClickListener getClick() {
			return click;
		}

		public void setClick(View.OnClickListener click) {
			this.click = click;
		}

		public void setFoot(View foot) {
			this.foot = foot;
		}

		public Bundle getBundle() {
			return bundle;
		}

		public void setBundle(Bundle bundle) {
			this.bundle = bundle;
		}
		public void setChecked(boolean checked){
			getButton().setChecked(checked);
		}
		
		public void setMessageNum(String num) {
			TextView countTV = (TextView)foot.findViewById(R.id.tabgroup_tv_tabtime_count);
			// num must parse as an integer or NumberFormatException is thrown; "0" or a negative
			// value hides the badge, while "3" shows it with the text "3".
			countTV.setVisibility(Integer.valueOf(num) <= 0 ? View.GONE:View.VISIBLE);
			countTV.setText(num);
		}
		
		public RadioButton getButton(){
			// Looked up in the footer item on each call, so it works only after setFoot.
			return (RadioButton)foot.findViewById(R.id.tabgroup_rb_tabitem_cotent);
		}
		
	}

}
