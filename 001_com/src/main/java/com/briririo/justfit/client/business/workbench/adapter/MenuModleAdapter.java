/*
 * Renders MenuBean rows as a title beside a CheckBox whose button drawable is the bean's icon, and
 * colours the title by the bean's checked flag. setModleUpdate marks the row whose fragTag matches
 * as checked and clears the rest, then asks the list to redraw, so getView repaints every row from
 * the updated flags.
 */
package com.briririo.justfit.client.business.workbench.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseAdapter;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.workbench.bean.MenuBean;

import java.util.List;

public class MenuModleAdapter extends BaseAdapter<MenuBean> {

    public MenuModleAdapter(Context context, List<MenuBean> menuBeanList) {
        super(context, menuBeanList);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Child views are looked up and cached in a ViewHolder tag only when a fresh row is
        // inflated; recycled rows reuse that tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflate(R.layout.item_workmain_modle);
            viewHolder.title = (TextView) view.findViewById(R.id.tv_workmain_menu_title);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.cb_workmain_menu_icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        MenuBean bean = getItem(position);
        viewHolder.title.setText(bean.getTitle());
        viewHolder.checkBox.setButtonDrawable(bean.getIcon());
        viewHolder.checkBox.setChecked(bean.isChecked());
        // Both branches set a colour because a recycled row would otherwise keep the colour of the
        // row it last showed.
        if(bean.isChecked()){
            viewHolder.title.setTextColor(viewGroup.getResources().getColor( R.color.green_word_color));
        }else {
            viewHolder.title.setTextColor(viewGroup.getResources().getColor( R.color.gray_b2b2b2));
        }

        return view;
    }

    public void setModleUpdate(String tag) {
        for (int i = 0; i < getList().size(); i++) {
            // Every bean needs a non-null fragTag or this throws; a tag matching no bean leaves
            // all rows unchecked, and duplicate tags check each match.
            if (getList().get(i).getFragTag().equals(tag)) {
                getList().get(i).setChecked(true);
            } else {
                getList().get(i).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView title;
        CheckBox checkBox;
    }
}
