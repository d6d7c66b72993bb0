/*
 * Drives the tab cursor and the tab text colors for the two-page registration pager. While page 0
 * is being dragged, the cursor's left margin is interpolated between the two tab positions from
 * the page offset. When a page settles, the tab texts are reset, the selected tab gets
 * gray_626262, and the new index is stored for the next scroll calculation.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.briririo.baselib.R;
import com.briririo.justfit.client.business.register.RegisterActivity;

public class RegisterPageChangeListener implements ViewPager.OnPageChangeListener {
    final RegisterActivity  activity;

    public RegisterPageChangeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example from page 0 on a 1080 px screen: margin = 0 + 67 + offset × 540, so an offset of
        // 0.5 gives 67 + 270 = 337 px.
        if (RegisterActivity.getCurrentIndex(this.activity) == 0 && position == 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RegisterActivity.getCursorView(this.activity).getLayoutParams();
            lp.leftMargin = (int)((RegisterActivity.getCurrentIndex(this.activity) * (RegisterActivity.getScreenWidth(this.activity) / 2))
                    + RegisterActivity.getScreenWidth(this.activity) / 16 + positionOffset * (RegisterActivity.getScreenWidth(this.activity) * 1.0D / 2.0D));
            RegisterActivity.getCursorView(this.activity).setLayoutParams(lp);
        } else if (RegisterActivity.getCurrentIndex(this.activity) == 1 && position == 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RegisterActivity.getCursorView(this.activity).getLayoutParams();
            lp.leftMargin = (int)((RegisterActivity.getCurrentIndex(this.activity) * (RegisterActivity.getScreenWidth(this.activity) / 2))
                    + RegisterActivity.getScreenWidth(this.activity) / 16 - (1.0F - positionOffset) * (RegisterActivity.getScreenWidth(this.activity) * 1.0D / 2.0D));
            RegisterActivity.getCursorView(this.activity).setLayoutParams(lp);
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.resetTextColor();
        switch (position) {
            case 0:
                RegisterActivity.getFirstTabText(this.activity).setTextColor(this.activity.getResources().getColor(R.color.gray_626262));
                break;
            case 1:
                RegisterActivity.getSecondTabText(this.activity).setTextColor(this.activity.getResources().getColor(R.color.gray_626262));
                break;
            default:
                break;
        }
        // The index is updated after the colors are set, and the next onPageScrolled reads it to
        // pick a formula.
        RegisterActivity.setCurrentIndex(this.activity, position);
    }
}
