/*
 * Jumps the country list to the section for the letter touched on the side index bar, using the
 * adapter's position for that letter's first character. When the adapter returns -1, the list is
 * not moved.
 */
package unnamed;

import com.briririo.justfit.client.business.selectcountry.SelectCountryActivity;
import com.briririo.justfit.client.business.selectcountry.SideBar;

public class CountrySideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final SelectCountryActivity  activity;

    public CountrySideBarListener(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        int position = SelectCountryActivity.getAdapter(this.activity).getPositionForSection(letter.charAt(0));
        if (position != -1) {
            SelectCountryActivity.getListView(this.activity).setSelection(position);
        }
    }
}
