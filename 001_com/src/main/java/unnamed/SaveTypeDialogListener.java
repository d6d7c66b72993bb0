/*
 * Handles the save confirmation dialog opened by the nickname check.
 */
package unnamed;

import android.content.DialogInterface;

import com.briririo.justfit.client.business.familymanager.ModifyFamilyActivity;

class SaveTypeDialogListener implements DialogInterface.OnClickListener {

    final NickNameConfirmListener owner;

    SaveTypeDialogListener(NickNameConfirmListener nicknameconfirmlistener) {
        owner = nicknameconfirmlistener;
    }

    /**
     * -1 is DialogInterface.BUTTON_POSITIVE, so any other button only dismisses the dialog. The
     * else-if binds to the inner if, so it is tested only after a positive click. An operation
     * type that matches neither string submits nothing.
     */
    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        // 确认后提交：修改传"1"，新增传"0"
        if (i == -1)
            if (ModifyFamilyActivity.getOperType(owner.activity).equals("operype_change"))
                ModifyFamilyActivity.accessSubmitFamily(owner.activity, "1");
            else if (ModifyFamilyActivity.getOperType(owner.activity).equals("operype_add"))
                ModifyFamilyActivity.accessSubmitFamily(owner.activity, "0");
    }
}
