/*
 * Base for the main-screen fragments that shows who the screen is about: a signed-in account's
 * current family, or a visitor. Every method reads shared state from STSession, and each branches
 * on whether an account id is present. refStherFragFamily fills the name and head views, loading
 * the family from the database on demand through refreshFamilyAndCheckEmpty. The getters pick ids
 * and gender from the same session state. Subclasses must assign mTvMsName and ivFamilyHead before
 * refStherFragFamily runs, because it uses them without null checks.
 */
package com.briririo.justfit.client.business.workbench.frag;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briririo.baselib.client.Config;
import com.briririo.baselib.client.common.base.BaseFragment;
import com.briririo.baselib.client.common.imageloader.ImageLoader;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.FileUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.entities.TbVictor;
import com.briririo.justfit.client.business.familymanager.FamilyListActivity;
import com.briririo.justfit.client.business.launch.VisitorInfoActivity;
import com.briririo.justfit.client.common.SharePreUtil;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;

import java.util.List;

/**
 * 主页fragment的基类
 */
public abstract class BaseMainFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = BaseMainFragment.class.getSimpleName().toString();

    /**
     * Assigned by subclasses. refStherFragFamily writes the family name or the visitor label here.
     */
    protected TextView mTvMsName;
    /**
     * Optional connection icon; setConnStatusIcon does nothing while this is null.
     */
    protected ImageView mIvStatus;
    protected ImageView ivFamilyHead;

    /**
     * 刷新该fragment上的家庭信息
     */
    public void refStherFragFamily() {
        // A detached fragment has no activity to build the image loader or resources from, so the
        // refresh is skipped.
        if (getActivity() == null) {
            return;
        }

        ImageLoader imageLoader = ImageLoader.getInstance(getActivity(), FileUtil.HEADER_DOWN_PATH,
                Config.URL_ATTACH_DOWNLOAD);

        if (!StringUtil.isEmpty(STSession.getAccountid())) {
            // Signed in: with no stored family, show an empty name and the add-family image;
            // otherwise show the session family's name and load its head image.
            if (refreshFamilyAndCheckEmpty()) {
                mTvMsName.setText("");
                ivFamilyHead.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.default_family_add));
            } else {
                mTvMsName.setText(StringUtil.isEmpty(STSession.getTbFamily().getFmname()) ? "" :
                        STSession.
                                getTbFamily().getFmname());
                imageLoader.loadImage(STSession.getTbFamily().getFmheadid(), ivFamilyHead);
            }
        } else {
            // Visitor head: a visitor gender of "0" (or no visitor) gives the boy image and "1"
            // the girl image. Any other value falls back to vtlastgender, and then to the boy
            // image.
            int defaultHead = R.drawable.default_boy;
            TbVictor tbVictor = STSession.getVictor();
            if (tbVictor == null || "0".equals(tbVictor.getVtgender())) {
                defaultHead = R.drawable.default_boy;
            } else if ("1".equals(tbVictor.getVtgender())) {
                defaultHead = R.drawable.default_girl;
            } else if ("0".equals(tbVictor.getVtlastgender())) {
                defaultHead = R.drawable.default_boy;
            } else if ("1".equals(tbVictor.getVtlastgender())) {
                defaultHead = R.drawable.default_girl;
            }
            mTvMsName.setText(getString(R.string.workbench_visitor));
            ivFamilyHead.setImageDrawable(getResources().getDrawable(defaultHead));
        }
    }

    /**
     * 刷新家庭信息，检查家庭信息是否存在
     *
     * @return 家庭信息是否为空
     */
    private boolean refreshFamilyAndCheckEmpty() {

        // Returns false without touching the database when the session already holds a family, so
        // the lookup runs only once per session family.
        boolean isFamilyEmpty = false;

        if (STSession.getTbFamily() == null) {
            String fmIdPre = SharePreUtil.getInstance().getString("key_fmid_pre");

            List<TbFamilys> familys = null;
            try {
                Selector selector = Selector.from(TbFamilys.class)
                        .where(WhereBuilder.b("accountid", "=", STSession.getAccountid()));
                // A DbException is only logged. familys then stays null and the method reports the
                // family as empty.
                familys = STApplication.getDbUtils().findAll(selector);
            } catch (DbException e) {
                LogUtil.e(TAG, e.toString());
            }

            if (familys != null && !familys.isEmpty()) {
                // Defaults to the first row, then switches to the row whose fmid equals the id
                // saved under "key_fmid_pre". If several rows match, the last one wins.
                STSession.setTbFamily(familys.get(0));
                for (int i = 0; i < familys.size(); i++) {
                    if (familys.get(i).getFmid().equals(fmIdPre)) {
                        STSession.setTbFamily(familys.get(i));
                    }
                }
            } else {
                isFamilyEmpty = true;
            }
        }

        return isFamilyEmpty;
    }

    /**
     * 设置连接状态图标
     */
    public void setConnStatusIcon() {
        if (mIvStatus != null) {
            if (STSession.getLocalDevice() != null) {
                mIvStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.connmanager_bluetootch_icon));
            } else {
                mIvStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 返回登录成功即时的accountid,如果为空，则返回victorId
     */
    public String getAccountId() {
        // Falls back from the account id to the visitor's vtid, and returns "" when neither
        // exists.
        String accountId = "";
        if (!StringUtil.isEmpty(STSession.getAccountid())) {
            accountId = STSession.getAccountid();
        } else if (STSession.getVictor() != null) {
            accountId = STSession.getVictor().getVtid();
        }

        return accountId;
    }

    /**
     * 返回家庭成员id，有家庭界面返回家庭id，无则返回victorId
     */
    public String getFmId() {

        String fmId = "";

        // Unlike getAccountId, a signed-in user with no session family gets "" here, not the
        // visitor id.
        if (!StringUtil.isEmpty(STSession.getAccountid())) {
            if (STSession.getTbFamily() != null) {
                fmId = STSession.getTbFamily().getFmid();
            }
        } else if (STSession.getVictor() != null) {
            fmId = STSession.getVictor().getVtid();
        }
        return fmId;
    }

    /**
     * 获取性别,有家庭界面根据家庭信息获取性别，无则根据本地保存的victor获取
     */
    protected String getGender() {
        String gender = "";
        // Same precedence as getFmId: the family's gender when signed in, otherwise the visitor's
        // gender, else "".
        if (!StringUtil.isEmpty(STSession.getAccountid())) {
            if (STSession.getTbFamily() != null) {
                gender = STSession.getTbFamily().getFmgender();
            }
        } else if (STSession.getVictor() != null) {
            gender = STSession.getVictor().getVtgender();
        }
        return gender;
    }

    /**
     * 点击家庭后的处理
     */
    public void userHeadClick() {
        // Visitors go to the visitor info screen, tagged with an action that marks the workbench
        // as the caller. Signed-in users get the family list unless the local device's isRemote
        // flag is "1", in which case only a toast is shown.
        if (StringUtil.isEmpty(STSession.getAccountid())) {
            Intent intent = new Intent(getActivity(), VisitorInfoActivity.class);
            intent.setAction("com.action.from.workmain");
            startActivity(intent);
        } else if (STSession.getLocalDevice() == null || !"1".equals(STSession.getLocalDevice().getIsRemote())) {
            Intent intent = new Intent(getActivity(), FamilyListActivity.class);
            startActivity(intent);
        } else {
            CustomToast.shortShow(getString(R.string.remote_family_nochange));
        }
    }
}
