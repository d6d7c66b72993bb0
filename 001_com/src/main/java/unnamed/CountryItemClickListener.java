/*
 * Returns the tapped country's dialing code to the calling screen, or refuses it. The clicked
 * row's GroupCountryBean is read from the activity's adapter by position. If its code is "86", or
 * Config.IS_ALOW_OTHER_COUNTRY_PHONE is set, the code goes into the result intent under
 * "area_code" and the activity finishes. Otherwise a toast says other countries are not allowed
 * and the screen stays open.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.briririo.baselib.client.Config;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.selectcountry.GroupCountryBean;
import com.briririo.justfit.client.business.selectcountry.SelectCountryActivity;

public class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCountryActivity  activity;

    public CountryItemClickListener(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (((GroupCountryBean)SelectCountryActivity.getAdapter(this.activity).getItem(position)).getCode().equals("86") || Config.IS_ALOW_OTHER_COUNTRY_PHONE) {
            Intent aIntent = new Intent();
            aIntent.putExtra("area_code",
                    ((GroupCountryBean)SelectCountryActivity.getAdapter(this.activity).getItem(position)).getCode());
            // -1 is Activity.RESULT_OK, so the caller receives a successful result that carries
            // the code.
            this.activity.setResult(-1, aIntent);
            this.activity.finish();
        } else {
            CustomToast.shortShow(this.activity.getString(R.string.comm_not_allow_other_country_phone));
        }
    }
}
