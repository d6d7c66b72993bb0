/*
 * Closes the family edit screen, and first starts the main workbench screen when the launching
 * intent carries a login marker.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.client.business.familymanager.ModifyFamilyActivity;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;

/**
 * 完成图标点击事件监听
 */
public class ModifyFamilyFinishListener implements OnClickListener {

    final ModifyFamilyActivity activity;

    public ModifyFamilyFinishListener(ModifyFamilyActivity activity) {
        this.activity = activity;
    }

    /**
     * The login extra must be both present and non-empty; a present but empty value only finishes
     * the screen. finish runs in every case, after the main screen has been started when that
     * applies.
     */
    @Override
    public void onClick(View v) {
        // 从登录页进入时，先跳转到主界面
        if (activity.getIntent().hasExtra("action_from_login") &&
                !StringUtil.isEmpty(activity.getIntent().getStringExtra("action_from_login"))) {

            Intent intent = new Intent(activity, WorkMainActivity.class);
            activity.startActivity(intent);

        }
        activity.finish();

    }

}
