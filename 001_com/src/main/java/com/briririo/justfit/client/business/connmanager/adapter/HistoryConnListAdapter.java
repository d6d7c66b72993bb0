/*
 * Renders previously connected devices as list rows, showing each TbLocalDevice's name and start
 * time plus an icon chosen by its remote flag. Rows are recycled through a ViewHolder kept in the
 * view tag, so findViewById runs only when a new row is inflated.
 */
package com.briririo.justfit.client.business.connmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseAdapter;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.connmanager.bean.HistoryConnBean;

import java.util.List;

public class HistoryConnListAdapter extends BaseAdapter<HistoryConnBean> {

    public HistoryConnListAdapter(Context context, List<HistoryConnBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflate(R.layout.item_bluetooth_historyconn);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_connmanager_list_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_connmanager_list_time);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_connmanager_list_icon);
            // Saving the holder as the tag lets later calls with this recycled view skip the
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HistoryConnBean bean = getItem(position);
        holder.nameText.setText(bean.getDevice().getDevName());
        holder.timeText.setText(bean.getDevice().getStartTime());

        // Only the exact string "1" selects the cloud icon; any other value, including null, falls
        // through to the Bluetooth icon.
        if("1".equals(bean.getDevice().getIsRemote())){
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.connmanager_cloud_icon_history));
        }else{
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.connmanager_bluetootch_icon_history));
        }


        return convertView;
    }

    public static class ViewHolder {
        TextView nameText;
        TextView timeText;
        ImageView icon;

    }
}
