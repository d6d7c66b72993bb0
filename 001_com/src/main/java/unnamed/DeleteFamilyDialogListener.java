/*
 * Confirms deletion of a family member picked by a long click, and reaches FamilyListActivity
 * through the outer listener's activity field.
 */
package unnamed;

import android.content.DialogInterface;

import com.briririo.justfit.client.business.familymanager.FamilyListActivity;

class DeleteFamilyDialogListener implements DialogInterface.OnClickListener {
    final FamilyItemLongClickListener outer;
    final int position;

    DeleteFamilyDialogListener(FamilyItemLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog that FamilyItemLongClickListener stored on the activity, not the
        // dialog argument. Only the positive button deletes the entry at position.
        FamilyListActivity.getDialog(outer.activity).dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            FamilyListActivity.deleteFamilyAt(outer.activity, position);
        }
    }
}
