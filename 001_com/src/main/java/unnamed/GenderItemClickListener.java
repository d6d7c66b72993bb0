/*
 * Marks the tapped row as the current choice in the builder's gender adapter. The dialog stays
 * open, and the tap changes nothing else.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.briririo.justfit.client.business.familymanager.GenderUpDialog;

public class GenderItemClickListener implements AdapterView.OnItemClickListener {
    final GenderUpDialog.Builder builder;

    public GenderItemClickListener(GenderUpDialog.Builder a) {
        this.builder = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GenderUpDialog.Builder.getGenderAdapter(builder).setCurrentPosition(position);
    }
}
