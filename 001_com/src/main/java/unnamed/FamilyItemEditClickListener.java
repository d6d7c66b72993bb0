/*
 * Opens the family edit screen for one row of the family list, passing that row's record and
 * waiting for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.briririo.justfit.client.business.familymanager.FamilyListActivity;
import com.briririo.justfit.client.business.familymanager.ModifyFamilyActivity;
import com.briririo.justfit.client.business.familymanager.adapter.FamilyListAdapter;

public class FamilyItemEditClickListener implements OnClickListener {
    
    final FamilyListAdapter adapter;
    final int position;
    
    public FamilyItemEditClickListener(FamilyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    /**
     * The action string is the same value the save dialog checks to submit as a change. The record
     * is read from the adapter list at click time, so the position must still be in range then.
     * The result comes back under REQUESTCODE_CHANGE_MSUSER.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(FamilyListAdapter.getAppContext(adapter), ModifyFamilyActivity.class);
        intent.setAction("operype_change");
        intent.putExtra("family_info", adapter.getList().get(position));

        FamilyListAdapter.getHostActivity(adapter).startActivityForResult(intent, FamilyListActivity.REQUESTCODE_CHANGE_MSUSER);
    }
    
    
}
