/*
 * A two-tab feedback screen: a ViewPager holds a new-feedback fragment at index 0 and a history
 * fragment at index 1, with tab headers and an underline image above it. The title bar's right
 * button submits through FeedbackSubmitClickListener, and doQuesubmitReq sends the question built
 * by the new-feedback fragment. The response comes back to updateSuccess, matched by serialNumber;
 * on success it shows a toast and reloads the first history page. The static accessors share tab
 * labels, position, click flag, tab line, screen width and fragment list with the unnamed pager
 * adapter and page-change listener.
 */
package com.briririo.justfit.client.business.feedback;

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
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.meta.requset.IfQuesubmit;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.feedback.frag.HistoryFeedbackFrag;
import com.briririo.justfit.client.business.feedback.frag.NewFeedbackFrag;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedbackCloseClickListener;
import unnamed.FeedbackPageChangeListener;
import unnamed.FeedbackPagerAdapter;
import unnamed.FeedbackSubmitClickListener;

/**
 * 包名     : com.briririo.justfit.client.business.feedback
 * 类的介绍 : 问题反馈界面类
 */
public class FeedbackActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    private LinearLayout newFeedbackTab;//新的反馈
    private LinearLayout historyFeedbackTab;//历史反馈
    private NewFeedbackFrag newFeedbackFrag;
    private HistoryFeedbackFrag historyFeedbackFrag;
    private TextView newFeedbackTabText;//新的反馈
    private TextView historyFeedbackTabText;
    private ImageView tabLine;
    private int screenWidth;
    private int tabPosition;
    /**
     * Generated once per activity instance; it tags the submit request and filters responses in
     * updateSuccess, so replies to other requests are ignored.
     */
    private String serialNumber = StringUtil.getSerialNumber();
    /**
     * List order is page order (0 new feedback, 1 history), filled in initTabs before the pager
     * adapter that reads it is created.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * tab是否点击
     */
    private boolean tabClicked = false;

    // 以下静态方法供页面切换监听和适配器使用
    public static TextView getNewFeedbackTabText(FeedbackActivity activity) {
        return activity.newFeedbackTabText;
    }

    public static TextView getHistoryFeedbackTabText(FeedbackActivity activity) {
        return activity.historyFeedbackTabText;
    }

    public static int getTabPosition(FeedbackActivity activity) {
        return activity.tabPosition;
    }

    public static void setTabPosition(FeedbackActivity activity, int tabPosition) {
        activity.tabPosition = tabPosition;
    }

    public static boolean isTabClicked(FeedbackActivity activity) {
        return activity.tabClicked;
    }

    public static void setTabClicked(FeedbackActivity activity, boolean tabClicked) {
        activity.tabClicked = tabClicked;
    }

    public static ImageView getTabLine(FeedbackActivity activity) {
        return activity.tabLine;
    }

    public static int getScreenWidth(FeedbackActivity activity) {
        return activity.screenWidth;
    }

    public static List<Fragment> getFragments(FeedbackActivity activity) {
        return activity.fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView; setupTitleBar later applies the custom
        // title with setCustomTitle.
        requestCustomTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The pager must be found before initTabs, which sets its adapter and listener.
        viewPager = (ViewPager) findViewById(R.id.vp_feedback_head);
        setupTitleBar();
        initTabs();
        // Runs last and fills screenWidth, which onClick needs to place the underline.
        initTabLine();
    }

    /**
     * 设置标题样式
     */
    private void setupTitleBar() {
        setCustomTitle();
        getTitleHelper().setStyle(3);
        getTitleHelper().setTitle(getString(R.string.feedback_tittle));
        getTitleHelper().getLeftTextView()
                .setText(getString(R.string.feedback_left));
        getTitleHelper().setLeftButton(new FeedbackCloseClickListener(this));
        getTitleHelper().setRightTextNoButton(getString(R.string.feedback_send));
        getTitleHelper().setRightButton(new FeedbackSubmitClickListener(this));
    }

    /**
     * 提交问题
     */
    public void doQuesubmitReq() {
        // A null question means nothing is sent and no progress dialog appears.
        IfQuesubmit ifQuesubmit = newFeedbackFrag.getQuestionInfo();
        if (ifQuesubmit != null) {
            RequestParams params = new RequestParams(ifQuesubmit);
            // The request carries this screen's serialNumber, which is how updateSuccess
            // recognises its reply; the progress dialog is shown right after sending.
            launchRequest(serialNumber, params, null);
            showProgressDialog();
        }
    }

    /**
     * 初始化TAB
     */
    private void initTabs() {
        newFeedbackTab = (LinearLayout) findViewById(R.id.ll_feedback_head_tab_newfeedback);
        historyFeedbackTab = (LinearLayout) findViewById(R.id.ll_feedback_head_tab_historyfeedback);
        newFeedbackTabText = (TextView) findViewById(R.id.tv_feedback_head_tab_newfeedback);
        historyFeedbackTabText = (TextView) findViewById(R.id.tv_feedback_head_tab_historyfeedback);
        newFeedbackFrag = new NewFeedbackFrag();
        historyFeedbackFrag = new HistoryFeedbackFrag();
        fragments.add(newFeedbackFrag);
        fragments.add(historyFeedbackFrag);
        newFeedbackTab.setOnClickListener(this);
        historyFeedbackTab.setOnClickListener(this);

        // The adapter gets the activity so it can reach the fragment list through getFragments.
        pagerAdapter = new FeedbackPagerAdapter(this, getSupportFragmentManager());
        viewPager.setCurrentItem(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new FeedbackPageChangeListener(this));
    }

    @Override
    public void updateSuccess(String serialNumber, HttpResponse resp, Object data) {
        // The base handling runs first, before this screen's own check.
        super.updateSuccess(serialNumber, resp, data);
        if (this.serialNumber.equals(serialNumber)) {
            // Only response code "0000" counts as success; any other code gives no toast and no
            // refresh here.
            if ("0000".equals(resp.getResponse_header()
                    .getRspcode())) {
                CustomToast.shortShow(getString(R.string.feedback_commit_ok));
                //刷新历史反馈列表数据
                historyFeedbackFrag.doGetHistoryQuestionsReq(1, 10);
            }
        }
    }

    /**
     * 重置颜色返回
     */
    public void resetTextColor() {
        // Sets both tab labels to the same gray, clearing any earlier highlight.
        newFeedbackTabText
                .setTextColor(getResources().getColor(R.color.gray_626262));
        historyFeedbackTabText
                .setTextColor(getResources().getColor(R.color.gray_626262));
    }

    /**
     * 设置tab标签
     */
    private void initTabLine() {
        tabLine = (ImageView) findViewById(R.id.iv_feedback_tabline);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
        // The underline is a quarter of the screen wide; on a 1080-pixel screen it is 270 pixels.
        lp.width = screenWidth / 4;
        tabLine.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        // The same LayoutParams object is changed in place and then set back, so the new margin is
        // applied.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
        switch (v.getId()) {
            case R.id.ll_feedback_head_tab_newfeedback:
                // Set before setCurrentItem, so it is already true by the time page-change
                // callbacks fire.
                tabClicked = true;
                viewPager.setCurrentItem(0);
                // The margin is an eighth of the width: with 1080 pixels it is 135, so the
                // 270-pixel line spans 135 to 405, under the left tab.
                lp.leftMargin = screenWidth * 1 / 8;
                tabLine.setLayoutParams(lp);

                break;
            case R.id.ll_feedback_head_tab_historyfeedback:
                tabClicked = true;
                lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
                viewPager.setCurrentItem(1);
                // The multiplication runs before the integer division: 1080 * 2 / 3 = 720, so the
                // line spans 720 to 990, under the right tab.
                lp.leftMargin = screenWidth * 2 / 3;
                tabLine.setLayoutParams(lp);

                break;
            default:
                break;
        }
    }
}
