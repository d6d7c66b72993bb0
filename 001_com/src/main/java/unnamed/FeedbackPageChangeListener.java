/*
 * Keeps the feedback screen's tab header in step with its pager. When a page is selected it
 * recolors the tab labels, swaps the title bar's right text and button, and records the tab
 * position on the activity. While pages scroll it moves the tab underline, using that stored
 * position and the screen width.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.feedback.FeedbackActivity;

/**
 * viewPager页面切换监听
 */

public class FeedbackPageChangeListener implements ViewPager.OnPageChangeListener {

    final FeedbackActivity activity;

    public FeedbackPageChangeListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    // 页面切换后的监听
    @Override
    public void onPageSelected(int index) {
        activity.resetTextColor();
        switch (index) {
            case 0:
                FeedbackActivity.getNewFeedbackTabText(activity).setTextColor(activity.getResources().getColor(R.color.green_word_color));
                activity.getTitleHelper().setRightTextNoButton(activity.getString(R.string.feedback_send));
                activity.getTitleHelper().setRightButton(new FeedbackSubmitButtonListener(this));
                break;
            case 1:
                FeedbackActivity.getHistoryFeedbackTabText(activity).setTextColor(activity.getResources().getColor(R.color.green_word_color));
                activity.getTitleHelper().setRightTextNoButton("");
                activity.getTitleHelper().setRightButton(new NoOpClickListener(this));
                break;
            default:
                break;
        }
        FeedbackActivity.setTabPosition(activity, index);
    }

    // 动画实现
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (FeedbackActivity.isTabClicked(activity)) {
            FeedbackActivity.setTabClicked(activity, false);
        } else {
            // 如果页面移动时，是从第一个滑到第二个，即移动到第二个页面
            if (FeedbackActivity.getTabPosition(activity) == 0 && position == 0) {

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) FeedbackActivity.getTabLine(activity).getLayoutParams();
                params.leftMargin = (int) (positionOffset * (FeedbackActivity.getScreenWidth(activity) * 1.0 / 2) + FeedbackActivity.getTabPosition(activity)
                        * (FeedbackActivity.getScreenWidth(activity) / 2) + FeedbackActivity.getScreenWidth(activity) * 1 / 8);
                FeedbackActivity.getTabLine(activity).setLayoutParams(params);

            } else if (FeedbackActivity.getTabPosition(activity) == 1 && position == 0) {

                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) FeedbackActivity.getTabLine(activity).getLayoutParams();
                params1.leftMargin = (int) (-(1 - positionOffset) * (FeedbackActivity.getScreenWidth(activity) * 1.0 / 2) + FeedbackActivity.getTabPosition(activity)
                        * (FeedbackActivity.getScreenWidth(activity) / 2) + FeedbackActivity.getScreenWidth(activity) * 1 / 8);
                FeedbackActivity.getTabLine(activity).setLayoutParams(params1);

            }
        }
    }

}
