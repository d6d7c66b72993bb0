/*
 * Submits user info changes only when something differs from the session: the activity's head id
 * and trimmed nickname input are compared with the session values.
 */
package unnamed;

import android.view.View;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.modifyuserinfo.ModifyUserInfoActivity;

public class ModifyUserInfoSaveClickListener implements View.OnClickListener
{
    final ModifyUserInfoActivity activity;

    public ModifyUserInfoSaveClickListener(ModifyUserInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The session values are the receivers of equals, so both must be non-null; a change in
        // either one is enough to submit, e.g. the same nickname with a new head id.
        if (STSession.getHeaderid().equals(
                ModifyUserInfoActivity.getHeadId(activity))
                && STSession.getNickname().equals(
                        ModifyUserInfoActivity.getNicknameInput(activity)
                                .getText().toString().trim()))
        {
            // 未修改头像和昵称，不作任何修改提交
            CustomToast.shortShow(activity
                    .getString(R.string.no_change));
        }
        else
        {
            activity.doChangeUserInfo();
        }
    }
}
