/*
 * Binds a list of TbFamilys to rows that show a selection radio, an avatar, the family name, an
 * edit icon and an optional passage-number line. getView reuses each row's views through a holder
 * stored in the view tag. Selection comes from shared STSession state: if the session has no
 * family yet, the first row bound becomes the session family, and a row is checked when its fmid
 * matches the session family's. Each edit icon gets a FamilyItemEditClickListener built from this
 * adapter and the row position, and the listener reaches the contexts through the static
 * accessors.
 */
package com.briririo.justfit.client.business.familymanager.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briririo.baselib.client.Config;
import com.briririo.baselib.client.common.base.BaseAdapter;
import com.briririo.baselib.client.common.imageloader.ImageLoader;
import com.briririo.baselib.framework.util.FileUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbFamilys;

import java.util.List;

import unnamed.FamilyItemEditClickListener;

/**
 * 类的介绍 : 主用户家庭成员列表数据适配器
 */
public class FamilyListAdapter extends BaseAdapter<TbFamilys> {

    private Context appContext;
    private Activity hostActivity;

    // 供列表项监听访问
    public static Context getAppContext(FamilyListAdapter adapter) {
        return adapter.appContext;
    }

    public static Activity getHostActivity(FamilyListAdapter adapter) {
        return adapter.hostActivity;
    }

    /**
     * The application context feeds both the base adapter and the image loader, while the activity
     * itself is kept apart and is reachable only through getHostActivity.
     */
    public FamilyListAdapter(List<TbFamilys> list, Activity hostActivity) {
        super(hostActivity.getApplicationContext(), list);
        appContext = hostActivity.getApplicationContext();
        this.hostActivity = hostActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TbFamilys tbFamilys;
        FamilyListHolder holder;
        // Views are inflated and looked up only when no recycled row is offered; otherwise the
        // holder saved in the tag supplies them.
        if (convertView == null) {
            holder = new FamilyListHolder();
            convertView = inflate(R.layout.item_monitored_change_list);
            holder.radioSelect = (RadioButton) convertView.findViewById(R.id.rb_monitored_change_select);
            holder.header = (ImageView) convertView.findViewById(R.id.iv_monitored_change_header);
            holder.name = (TextView) convertView.findViewById(R.id.tv_monitored_change_name);
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.iv_monitored_change_list_right_icon);
            holder.passage = (TextView) convertView.findViewById(R.id.tv_monitored_change_passage);
            convertView.setTag(holder);
        } else {
            holder = (FamilyListHolder) convertView.getTag();
        }
        //当前位置的家庭
        tbFamilys = getList().get(position);
        //当前有没有选择家庭
        if (STSession.getTbFamily() == null) {
            // Binding has a side effect: with no session family, whichever row getView binds first
            // becomes the selected family for the whole app session.
            STSession.setTbFamily(tbFamilys);
        }
        // getFmid of the session family must not be null, since equals is called on it.
        if (STSession.getTbFamily().getFmid()
                .equals(tbFamilys.getFmid())) {
            // Both branches set the checked state, because a recycled row still carries the state
            // of the family it showed before.
            holder.radioSelect.setChecked(true);
        } else {
            holder.radioSelect.setChecked(false);
        }
        // 显示信息
        holder.name.setText(getList().get(position).getFmname());
        //显示头像
        loadHeader(holder.header, tbFamilys);
        // A new listener is attached on every bind, so the position it holds always matches the
        // family now in this row.
        holder.rightIcon.setOnClickListener(new FamilyItemEditClickListener(this, position));
        //显示副号
        if (STSession.getLocalDevice() != null) {
            String relateNum = STSession.getRelateNum(tbFamilys.getFmid());
            if (!StringUtil.isEmpty(relateNum)) {
                holder.passage
                        .setText(context.getString(R.string.body_workmain_user_passage, relateNum));
                holder.passage.setVisibility(View.VISIBLE);
            } else {
                holder.passage.setVisibility(View.GONE);
            }
        } else {
            holder.passage.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 加载头像
     *
     * @param ivHeader 头像控件
     * @param family   家庭
     */
    private void loadHeader(ImageView ivHeader, TbFamilys family) {
        // Loads the avatar by fmheadid through the loader configured with the header download path
        // and attachment URL, with default_id as the fallback image.
        ImageLoader.getInstance(appContext, FileUtil.HEADER_DOWN_PATH, Config.URL_ATTACH_DOWNLOAD).
                loadImage(family.getFmheadid(), ivHeader, R.drawable.default_id);
    }

    static class FamilyListHolder {
        RadioButton radioSelect;
        ImageView header;
        TextView name;
        ImageView rightIcon;
        TextView passage;
    }
}
