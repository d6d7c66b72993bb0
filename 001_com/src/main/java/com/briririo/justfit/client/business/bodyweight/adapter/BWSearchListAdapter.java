/*
 * Adapts a list of TCPDevice entries to list rows showing each device's name and IP address,
 * reusing row views through a holder kept in the view tag.
 */
package com.briririo.justfit.client.business.bodyweight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseAdapter;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bodyweight.bean.TCPDevice;

import java.util.List;

public class BWSearchListAdapter extends BaseAdapter<TCPDevice> {

	public BWSearchListAdapter(Context context, List<TCPDevice> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
        // A fresh row is inflated and its two text views are looked up once; recycled rows take
        // them from the tag, avoiding findViewById on every bind.
        if (convertView == null) {
        	holder = new ViewHolder();
			convertView = inflate(R.layout.item_bweight_search);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_bweightsearch_name);
			holder.ipView = (TextView) convertView.findViewById(R.id.tv_bweightsearch_ipaddress);
            convertView.setTag(holder);            
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both fields are rebound on every call, since a recycled row still shows the previous
        // item.
        TCPDevice item = getItem(position);
        holder.nameView.setText(item.getName());
        holder.ipView.setText(item.getIpaddress());
        
		return convertView;
	}
	
	public static class ViewHolder {
		TextView nameView;
        TextView ipView;
    }

}
