/*
 * Adapter for ModleBean rows that shows a name, an icon chosen by menu id, and a mark on the
 * single checked row. getView inflates item_bluetooth_search only for new views and caches the
 * three child views in a WeightRemindViewHolder kept as the view tag. setChangeCheck moves the
 * mark to one position and refreshes the list.
 */
package com.briririo.justfit.client.business.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseAdapter;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.setting.ModleBean;

import java.util.List;

import unnamed.WeightRemindViewHolder;

public class ChooseModleItemAdapter extends BaseAdapter<ModleBean> {

    /**
     * Kept for the LayoutInflater used in getView.
     */
    private Context context;

    public ChooseModleItemAdapter(Context context, List<ModleBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        WeightRemindViewHolder viewHolder = null;
        // A new row is inflated and its views cached; a recycled row reuses the holder from its
        // tag.
        if (null == paramView) {
            viewHolder = new WeightRemindViewHolder(null);
            paramView = LayoutInflater.from(context).inflate(R.layout.item_bluetooth_search, null);
            WeightRemindViewHolder.setTitleView(viewHolder, (TextView) paramView
                    .findViewById(R.id.txt));
            WeightRemindViewHolder.setIconView(viewHolder, (ImageView) paramView
                    .findViewById(R.id.img_icon));
            WeightRemindViewHolder.setActionIconView(viewHolder, (ImageView) paramView
                    .findViewById(R.id.img_connect_result));
            paramView.setTag(viewHolder);
        } else {
            viewHolder = (WeightRemindViewHolder) paramView.getTag();
        }

        ModleBean bean = getList().get(paramInt);
        WeightRemindViewHolder.getTitleView(viewHolder).setText(bean.getMenuName());
        // Menu id "0601" gets fam_child and "0602" gets fam_parent; any other id leaves the
        // background unchanged.
        if (bean.getMenuid().equals("0601")) {
            WeightRemindViewHolder.getIconView(viewHolder).setBackgroundResource(R.mipmap.fam_child);
        } else if (bean.getMenuid().equals("0602")) {
            WeightRemindViewHolder.getIconView(viewHolder).setBackgroundResource(R.mipmap.fam_parent);
        }
        // INVISIBLE rather than GONE keeps the row layout the same whether or not it is checked.
        if (bean.isCheck()){
            WeightRemindViewHolder.getActionIconView(viewHolder).setVisibility(View.VISIBLE);
        }else{
            WeightRemindViewHolder.getActionIconView(viewHolder).setVisibility(View.INVISIBLE);
        }
        return paramView;
    }

    /**
     * 设置当前选中
     * @param position
     */
    public void setChangeCheck(int position){
        // Exactly one bean ends up checked, and a position outside the list clears every check;
        // notifyDataSetChanged then redraws the marks.
        for (int i = 0; i < getList().size(); i++) {
            if (i == position){
                getList().get(i).setCheck(true);
            }else{
                getList().get(i).setCheck(false);
            }
        }
        this.notifyDataSetChanged();
    }
}
