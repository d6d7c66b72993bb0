/*
 * Fills a grid of share targets. For each position it takes the ShareItem at that index from the
 * base adapter's list and shows its name and icon resource in a row built from the
 * item_grid_choose_share layout.
 */
package com.briririo.justfit.client.business.share.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseAdapter;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.share.ShareItem;

import java.util.List;

public class ChooseShareItemAdapter extends BaseAdapter<ShareItem> {

    public ChooseShareItemAdapter(Context context, List<ShareItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is overwritten with the result of inflate, so the recycled view passed in is
        // never reused.
        convertView = inflate(R.layout.item_grid_choose_share);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_share_item_icon);
        TextView tv = (TextView) convertView.findViewById(R.id.iv_share_item_name);

        ShareItem shareItem = getList().get(position);
        tv.setText(shareItem.getName());
        iv.setImageResource(shareItem.getIcon());

        return convertView;
    }
}
