/*
 * Builds a screen of radio-button tabs, where each tab either swaps a Fragment into a container or
 * runs a click handler. The final onCreate calls the subclass's init, which registers tabs through
 * addTabFrag. Each registration inflates a tab view, stores a TabSpec in mTabSpecs and hooks its
 * RadioButton to the shared changeListener. Checking a button drives all tab switching: the
 * listener maps the button's tag back to a spec index, unchecks the other buttons, and then either
 * loads a new fragment or runs the click and returns to the last fragment tab.
 */
package com.briririo.baselib.client.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.SystemManage;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGroupFragActivity extends BaseFragmentActivity {

    private LinearLayout mContainer, footParent;

    /**
     * Tab specs in the order they were added; the list index is the tab position that every
     * index-based method uses.
     */
    List<TabSpec> mTabSpecs = new ArrayList<TabSpec>();

    // 是否是默认页面,如果是默认页面,一定是第一个位置
    private boolean isDefaultTab = true;

    /**
     * Index of the last tab whose fragment was loaded; a click-only tab re-checks it, and
     * showPreviousTab returns to it.
     */
    int previousId = 0;

    /**
     * Set by showPreviousTab so the next fragment-tab check only restores the button without
     * creating a new fragment; the listener clears it again.
     */
    boolean isShowPrevious = false;

    protected static final int tab_bottom = 0;

    protected static final int tab_top = 1;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // init runs after the custom title is requested and before setCustomTitle. If init calls
        // setCurrentTab, isDefaultTab becomes false and the first tab is not auto-selected.
        super.onCreate(savedInstanceState);
        // 全屏判断
        SystemManage.isFullScreen(this);
        // 自定义title
        requestCustomTitle();
        // 初始化
        init();
        // 设置title样式
        setCustomTitle();
        // 如果有默认选择页面
        if (isDefaultTab) {
            setDefaultTab();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Adds the inflated tab item with weight 1, so all tabs share the strip's space equally;
     * footParent must already be looked up.
     */
    private View createFootView() {
        View view = this.inflate(R.layout.tabgroup_comm_tabitem);
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lllp.weight = 1f;
        footParent.addView(view, lllp);
        return view;
    }

    // 初始化视图
    private void initView() {
        mContainer = (LinearLayout) findViewById(R.id.tabgroup_ll_container_parent);
        footParent = (LinearLayout) findViewById(R.id.tabgroup_ll_tab_parent);
    }

    private void setDefaultTab() {
        // Auto-selects tab 0 only when it has a fragment and no click handler, so a click-only
        // first tab stays unchecked. It reads index 0, so init is expected to have added a tab.
        Class<? extends Fragment> frag = mTabSpecs.get(0).getFrag();
        View.OnClickListener click = mTabSpecs.get(0).getClick();
        if (frag != null && click == null) {
            mTabSpecs.get(0).setChecked(true);
        }
    }

    /**
     * One tab's tag, its fragment class or click handler, its inflated item view (foot), and the
     * bundle passed as arguments to each new fragment instance.
     */
    class TabSpec {

        private String tag;
        private Class<? extends Fragment> frag;// fragment页面
        private View.OnClickListener click;// 单击事件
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

        public Class<? extends Fragment> getFrag() {
            return frag;
        }

        public void setFrag(Class<? extends Fragment> frag) {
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

        /**
         * Checking the button fires changeListener, so this loads the tab rather than only
         * redrawing it.
         */
        public void setChecked(boolean checked) {
            this.getButton().setChecked(checked);
        }

        // 设置消息通知个数的显示--standard
        public void setMessageNum(String num) {
            // num must parse as an int. A count of 0 or less, such as -1, hides the badge; above 0
            // it is shown with the text as given.
            TextView textView = (TextView) foot.findViewById(R.id.tabgroup_tv_tabtime_count);
            int count = Integer.valueOf(num);
            textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            textView.setText(num);
        }

        public RadioButton getButton() {
            return (RadioButton) foot.findViewById(R.id.tabgroup_rb_tabitem_cotent);
        }

    }

    private boolean isOutOfBounds(int tabPosition) {
        return tabPosition < 0 || tabPosition >= mTabSpecs.size();
    }

    protected abstract void init();

    protected LinearLayout getContainerView() {
        return mContainer;
    }

    // 添加tab&Fragment
    protected void addTabFrag(int bcgRId, String strClick, View.OnClickListener click, Bundle bundle) {
        addTabFrag(bcgRId, strClick, click, null, bundle);
    }

    // 添加tab&Fragment
    protected void addTabFrag(int bcgRId, String strClick, Class<? extends Fragment> frag, Bundle bundle) {
        addTabFrag(bcgRId, strClick, null, frag, bundle);
    }

    private void addTabFrag(int bcgRId, String strClick, View.OnClickListener click,
                            Class<? extends Fragment> frag, Bundle bundle) {
        // The views are looked up on every add so that createFootView has footParent; the content
        // view must be set before tabs are added.
        initView();
        TabSpec tabSpec = new TabSpec();
        tabSpec.setTag(strClick);
        tabSpec.setClick(click);
        tabSpec.setFrag(frag);
        tabSpec.setBundle(bundle);
        tabSpec.setFoot(createFootView());
        mTabSpecs.add(tabSpec);
        RadioButton rb = tabSpec.getButton();
        rb.setOnCheckedChangeListener(changeListener);
        rb.setBackgroundResource(bcgRId);
        // getPositon matches this tag to find the spec again. With duplicate tags, the first match
        // wins.
        rb.setTag(strClick);
    }

    private CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only the newly checked button is handled; the unchecks made by setOtherButtonChecked
            // arrive with isChecked false and are ignored.
            if (isChecked) {
                String tag = (String) buttonView.getTag();
                int index = getPositon(tag);
                // 恢复其它按钮状态
                setOtherButtonChecked(index);
                // 加载对应Frag && Click
                try {
                    // 只有单击事件的tab没有fragment类
                    Class<? extends Fragment> fragClass = mTabSpecs.get(index).getFrag();
                    // A fresh fragment is created by reflection on every selection, so the class
                    // needs an accessible no-argument constructor; failures are only printed.
                    Fragment frag = fragClass != null ? fragClass.newInstance() : null;
                    View.OnClickListener click = mTabSpecs.get(index).getClick();
                    if (frag != null) {
                        if (!isShowPrevious) {
                            frag.setArguments(mTabSpecs.get(index).getBundle()); // 传入bundle参数
                            replace(R.id.tabgroup_ll_container_parent, frag);
                            previousId = index;
                        } else {
                            isShowPrevious = false;
                        }
                    } else {
                        // For a click-only tab, the handler runs and then the checked state moves
                        // back to previousId with the listener detached, so that tab's fragment is
                        // not rebuilt. Example: tab 0 shows a fragment and tab 1 has only a click;
                        // tapping tab 1 runs its click and leaves tab 0 checked and displayed.
                        if (click != null) {
                            click.onClick(buttonView);
                            setOtherButtonChecked(previousId);
                            RadioButton previous = mTabSpecs.get(previousId).getButton();
                            previous.setOnCheckedChangeListener(null);
                            previous.setChecked(true);
                            previous.setOnCheckedChangeListener(changeListener);
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    // 通过字符串转换为索引
    final int getPositon(String finger) {
        // Linear search by tag. When nothing matches it returns mTabSpecs.size(), which the
        // setCurrentTab overloads treat as out of range and ignore.
        int position = 0;
        for (; position < mTabSpecs.size(); position++) {
            if (mTabSpecs.get(position).getTag().equals(finger)) {
                break;
            }
        }
        return position;
    }

    // 数字指定加载页面
    public void setCurrentTab(int index) {
        // Checking a button that is already checked fires no change event, so the tab is not
        // reloaded in that case.
        isDefaultTab = false;
        if (!isOutOfBounds(index)) {
            mTabSpecs.get(index).setChecked(true);
        }
    }

    // 字符串指定加载页面
    public void setCurrentTab(String tag) {
        setCurrentTab(getPositon(tag));
    }

    // 数字指定加载页面&传bundle参数
    public void setCurrentTab(int index, Bundle bundle) {
        isDefaultTab = false;
        if (!isOutOfBounds(index)) {
            // The bundle is stored before checking so the listener hands it to the new fragment;
            // it also stays on the spec for later selections.
            mTabSpecs.get(index).setBundle(bundle);
            mTabSpecs.get(index).setChecked(true);
        }
    }

    // 字符串指定加载页面&传bundle参数
    public void setCurrentTab(String tag, Bundle bundle) {
        setCurrentTab(getPositon(tag), bundle);
    }

    protected void showPreviousTab() {
        // Only positions above 0 are restored; with previousId 0 this does nothing.
        if (previousId > 0) {
            isShowPrevious = true;
            mTabSpecs.get(previousId).setChecked(true);
        }
    }

    // 取消其它按钮的选中状态
    protected void setOtherButtonChecked(int id) {
        for (int i = 0; i < mTabSpecs.size(); i++) {
            if (i != id) {
                mTabSpecs.get(i).setChecked(false);
            }
        }
    }

    // 设置消息通知个数-1为去掉标记
    public void setMessageNum(int index, String num) {
        mTabSpecs.get(index).setMessageNum(num);
    }

}
