/*
 * Keeps a pinned section header over the country list in step with scrolling. Each callback finds
 * the section of the first visible row and of the row after it. When the first visible row
 * changes, the header margin is reset and the header shows that section's sort letters. When the
 * next row starts a new section, a negative top margin slides the header up as that row pushes
 * into it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.briririo.justfit.client.business.selectcountry.GroupCountryBean;
import com.briririo.justfit.client.business.selectcountry.SelectCountryActivity;

public class CountryListScrollListener implements AbsListView.OnScrollListener {
    final SelectCountryActivity  activity;

    public CountryListScrollListener(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int section = this.activity.getSectionForPosition(firstVisibleItem);

        int nextSection = this.activity.getSectionForPosition(firstVisibleItem + 1);

        int nextSecPosition = this.activity.getPositionForSection(nextSection);
        int i;
        // This step is skipped while the first visible row is unchanged, so scrolling within one
        // row leaves the header text and margin alone.
        if (firstVisibleItem != SelectCountryActivity.getLastPosition(this.activity)) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)SelectCountryActivity.getSectionHeaderView(this.activity).getLayoutParams();
            params.topMargin = 0;
            SelectCountryActivity.getSectionHeaderView(this.activity).setLayoutParams(params);

            // i is the first position of the current section, and the bean at i supplies the
            // letters shown in the header.
            i = this.activity.getPositionForSection(section);
            SelectCountryActivity.getSectionTextView(this.activity).setText(((GroupCountryBean)SelectCountryActivity.getCountryList(this.activity).get(i)).getSortLetters());
        }

        // push the section header up as the next section reaches it
        if (nextSecPosition == firstVisibleItem + 1) {
            View childView = view.getChildAt(0);
            if (childView != null) {
                int titleHeight = SelectCountryActivity.getSectionHeaderView(this.activity).getHeight();
                int bottom = childView.getBottom();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)SelectCountryActivity.getSectionHeaderView(this.activity).getLayoutParams();
                // For example, a header 60 px high with the first row's bottom at 45 px gives a
                // top margin of -15, which lifts the header by 15 px.
                if (bottom < titleHeight) {
                    float pushedDistance = bottom - titleHeight;
                    params.topMargin = (int)pushedDistance;
                    SelectCountryActivity.getSectionHeaderView(this.activity).setLayoutParams(params);
                } else if (params.topMargin != 0) {
                    params.topMargin = 0;
                    SelectCountryActivity.getSectionHeaderView(this.activity).setLayoutParams(params);
                }
            }
        }
        // Stored so that the next callback can tell whether the first visible row has changed.
        SelectCountryActivity.setLastPosition(this.activity, firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
