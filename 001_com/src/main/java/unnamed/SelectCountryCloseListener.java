/*
 * Click handler that leaves the country picker by finishing SelectCountryActivity without setting
 * a result, unlike a row tap, which returns a code.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.selectcountry.SelectCountryActivity;

public class SelectCountryCloseListener implements View.OnClickListener {
    final SelectCountryActivity  activity;

    public SelectCountryCloseListener(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
