/*
 * Syncs the guide screen's indicator and captions with the pager: on each page selection it checks
 * exactly one radio button and picks title and content text from the selected page view's integer
 * tag. Scroll callbacks are left empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.launch.GuideActivity;

public class GuidePageChangeListener implements ViewPager.OnPageChangeListener
{
    final GuideActivity activity;
    final RadioGroup radioGroup;
    final TextView titleView;
    final TextView contentView;

    public GuidePageChangeListener(GuideActivity activity,
            RadioGroup radioGroup, TextView titleView, TextView contentView)
    {
        this.activity = activity;
        this.radioGroup = radioGroup;
        this.titleView = titleView;
        this.contentView = contentView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // Clearing every button first leaves only the selected one checked; this assumes the group
        // has one radio child per page position.
        for (int i = 0; i < radioGroup.getChildCount(); i++)
        {
            ((RadioButton) radioGroup.getChildAt(i)).setChecked(false);
        }
        ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);

        // The text choice reads the view's tag, not the position, so each page view must carry an
        // Integer tag or the cast fails.
        int viewPosition = (Integer) ((View) GuideActivity
                .getPageViews(activity).get(position)).getTag();
        // Tag 0 selects the first text set; any other tag value falls back to the second set.
        if (0 == viewPosition)
        {
            titleView.setText(activity.getResources().getString(
                    R.string.guide_text_title0));
            contentView.setText(activity.getResources().getString(
                    R.string.guide_text_title_content0));
        }
        else
        {
            titleView.setText(activity.getResources().getString(
                    R.string.guide_text_title1));
            contentView.setText(activity.getResources().getString(
                    R.string.guide_text_title_content1));
        }
    }
}
