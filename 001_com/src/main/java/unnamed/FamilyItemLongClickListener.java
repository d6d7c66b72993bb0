/*
 * Offers to delete a family member on a long click. It stores the confirmation dialog on the
 * activity so DeleteFamilyDialogListener can dismiss it later.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.familymanager.FamilyListActivity;

public class FamilyItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FamilyListActivity activity;
    
    public FamilyItemLongClickListener(FamilyListActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // With one entry or fewer no dialog appears, so the last remaining member cannot be
        // removed this way. A list of 2 shows the dialog, and a list of 1 does not.
        if (1 < FamilyListActivity.getAdapter(activity).getList().size()) {
            String fmname =  FamilyListActivity.getAdapter(activity).getItem(position).getFmname() ;
            FamilyListActivity.setDialog(activity, DialogUtil.dialogTitleWithTwoBottun(activity,
                    activity.getString(R.string.monitored_change_delete_msuser_dialog_title, fmname)
                    , activity.getString(R.string.monitored_change_delete_msuser_dialog_content, fmname)
                    , new DeleteFamilyDialogListener(this, position)));

        }
        
        // Returns true in both cases, so the long click is consumed and no normal item click
        // follows.
        return true;
    }
}
