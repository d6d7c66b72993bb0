/*
 * Checks the nickname on the family edit screen and asks for confirmation before saving.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.familymanager.ModifyFamilyActivity;

/**
 * 昵称确认
 */
public class NickNameConfirmListener implements OnClickListener {

    final ModifyFamilyActivity activity;

    public NickNameConfirmListener(ModifyFamilyActivity activity) {
        this.activity = activity;
    }

    /**
     * The text is trimmed first, so a name of only spaces counts as empty and shows a prompt
     * without opening the dialog. Otherwise a two-button dialog is shown, and its handler reaches
     * the activity through this listener.
     */
    @Override
    public void onClick(View v) {
        if (StringUtil.isEmpty(ModifyFamilyActivity.getNicknameEdit(activity).getText().toString().trim())) {
            CustomToast.shortShow(activity.getString(R.string.modify_userinfo_please_input_nick));
            return;
        }

        DialogUtil.dialogTitleWithTwoBottun(activity, activity.getString(R.string.btconnservice_dialog_tittle),
                activity.getString(R.string.body_family_add_sure), new SaveTypeDialogListener(this));

    }

}
