/*
 * Shows one text row per TbRelateUser linked to a device, recycling row views through a holder
 * kept in the view tag.
 */
package com.briririo.justfit.client.business.familymanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseAdapter;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.entities.TbRelateUser;

import java.util.List;

/**
 * 包名     : com.briririo.justfit.client.business.familymanager.adapter
 * 类的介绍 : 设备关联的副号
 */
public class FamilyRelateAdapter extends BaseAdapter<TbRelateUser> {

    public FamilyRelateAdapter(Context context, List<TbRelateUser> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FamilyRelateHolder holder;
        // Only a fresh row inflates the layout and looks up its text view; recycled rows take both
        // from the tag.
        if (convertView == null) {
            holder = new FamilyRelateHolder();
            convertView = inflate(R.layout.item_family_relate_list);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_body_user_name);
            convertView.setTag(holder);
        } else {
            holder = (FamilyRelateHolder) convertView.getTag();
        }
        TbRelateUser tbRelateUser = getList().get(position);
        // The user number is placed into the body_workmain_user_passage format string. The "" +
        // concatenation turns it into a String of any type, so a null usernum would show as
        // "null".
        holder.userName.setText(parent.getContext().getResources().getString(R.string.body_workmain_user_passage, "" + tbRelateUser.getUsernum()));
        return convertView;
    }

    static class FamilyRelateHolder {
        TextView userName;
    }
}
