/*
 * Renders MenuBean rows as a title beside an ImageView that shows the bean's icon, reusing
 * recycled row views through a ViewHolder kept in the view tag. Unlike the checkbox menu adapter,
 * it shows no checked state.
 */
package com.briririo.justfit.client.business.workbench.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseAdapter;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.workbench.bean.MenuBean;

import java.util.List;

public class WorkMainMenuAdapter extends BaseAdapter<MenuBean> {

    public WorkMainMenuAdapter(Context context, List<MenuBean> menuBeanList) {
        super(context, menuBeanList);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflate(R.layout.item_workmain_title);
            viewHolder.title = (TextView) view.findViewById(R.id.tv_workmain_menu_title);
            viewHolder.icon = (ImageView) view.findViewById(R.id.iv_workmain_menu_icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        MenuBean bean = getItem(position);
        viewHolder.title.setText(bean.getTitle());
        // setImageResource takes a drawable resource id, so each bean's icon must hold one.
        viewHolder.icon.setImageResource(bean.getIcon());

        return view;
    }

    /**
     * src and length are not read; the call only makes the list redraw every row from the current
     * beans.
     */
    public void setMessageUpdate(int src, int length) {
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView title;
        ImageView icon;
    }
}
