/*
 * Links a country-name wheel and a country-code wheel that index the same list. The activity's
 * scrolling flag is set while either wheel scrolls. When a wheel stops, the other wheel is moved
 * to the same item index, the code at that index becomes the selected code, and the flag is
 * cleared.
 */
package unnamed;

import com.briririo.baselib.client.common.widget.OnWheelScrollListener;
import com.briririo.baselib.client.common.widget.WheelView;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.register.SelectCountryCodeActivity;

public class CountryWheelScrollListener implements OnWheelScrollListener {
    final SelectCountryCodeActivity  activity;

    public CountryWheelScrollListener(SelectCountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        SelectCountryCodeActivity.setScrolling(this.activity, true);
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        int currentItem = wheel.getCurrentItem();
        // keep the other wheel in step with the one that was scrolled
        if (wheel.getId() == R.id.wv_country_name) {
            SelectCountryCodeActivity.getCodeWheel(this.activity).setCurrentItem(currentItem);
        } else {
            SelectCountryCodeActivity.getNameWheel(this.activity).setCurrentItem(currentItem);
        }
        // The code list is indexed by the same item index as both wheels, so index 3 on either
        // wheel selects the fourth code.
        SelectCountryCodeActivity.setSelectedCode(this.activity, SelectCountryCodeActivity.getCodeList(this.activity).get(currentItem));
        SelectCountryCodeActivity.setScrolling(this.activity, false);
    }
}
