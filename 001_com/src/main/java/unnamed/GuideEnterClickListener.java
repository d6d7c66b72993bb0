/*
 * Leaves the guide pages on the enter click: it first records through the pager adapter that the
 * guide was shown, then navigates from the adapter's host activity to visitor info.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.launch.GuideActivity;
import com.briririo.justfit.client.business.launch.VisitorInfoActivity;

public class GuideEnterClickListener implements View.OnClickListener
{
    final GuideActivity.ViewPagerAdapter adapter;

    public GuideEnterClickListener(GuideActivity.ViewPagerAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        GuideActivity.ViewPagerAdapter.markGuideShown(adapter);
        GuideActivity.navigateToActivity(adapter.hostActivity, VisitorInfoActivity.class);
    }

}
