/*
 * Selects a family member from the list. The tapped entry becomes the session's current family,
 * then the activity switches or binds the user and the list is redrawn.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.familymanager.FamilyListActivity;

public class FamilyItemClickListener implements AdapterView.OnItemClickListener {
    final FamilyListActivity activity;

    public FamilyItemClickListener(FamilyListActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The session is updated before the two calls that follow run.
        STSession.setTbFamily(FamilyListActivity.getFamilyList(activity).get(position));
        activity.switchOrBoundUserPassage();
        FamilyListActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
