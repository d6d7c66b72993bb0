/*
 * Shows a row of selectable profile icons, where position alone picks between the normal and the
 * highlighted drawable. The String items in the list are never read; the list only decides how
 * many rows appear. setCurrentPosition stores the chosen index and redraws the list, and getView
 * compares each position against it.
 */
package com.briririo.justfit.client.business.familymanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briririo.baselib.client.common.base.BaseAdapter;
import com.briririo.justfit.R;

import java.util.List;

/**
 * 包名     : com.briririo.justfit.client.business.familymanager.adapter
 * 类的介绍 : crown profile界面选取头像的信息数据适配器
 */
public class GenderUpAdapter extends BaseAdapter<String> {
/** 当前选中的图标位置 */
private int currentPosition;
/** 普通图标id */
private int[] normalIcons;
/** 突显图标id */
private int[] selectedIcons;
/** context对象 */
private Context context;

/**
 * 构造方法
 * @param list 数据集合
 * @param context 上下文对象
 */
	public GenderUpAdapter(List<String> list, Context context) {
		super(context, list);
		this.context = context;
		// Both arrays hold five entries at matching indices, so position indexes them directly;
		// the list should hold at most five items, or getView reaches past the arrays.
		normalIcons = new int[]{R.drawable.icon_crow_male,
				R.drawable.icon_crow_female,
				R.drawable.icon_crow_boy,
				R.drawable.icon_crow_girl,
				R.drawable.icon_crow_pregnant};
		selectedIcons = new int[]{R.drawable.icon_crow_male_selected,
				R.drawable.icon_crow_female_selected,
				R.drawable.icon_crow_boy_selected,
				R.drawable.icon_crow_girl_selected,
				R.drawable.icon_crow_pregnant_selected};
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GenderUpHolder holder;
		if(convertView == null) {
			holder = new GenderUpHolder();
			convertView = inflate(R.layout.item_genderup_dialog);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_crow_icon);
			convertView.setTag(holder);
		} else {
			holder = (GenderUpHolder) convertView.getTag();
		}
		//选中的位置显示突显图标
		if (position == getCurrentPosition()) {
			holder.icon.setImageDrawable(context.getResources().getDrawable(selectedIcons[position]));
		} else {
			holder.icon.setImageDrawable(context.getResources().getDrawable(normalIcons[position]));
		}
		return convertView;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * 设置当前选中的item
	 * @param currentPosition 当前选中的item
	 */
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
		// notifyDataSetChanged re-runs getView for visible rows, so the old highlight is cleared
		// and the new one drawn at once.
		this.notifyDataSetChanged();
	}

	static class GenderUpHolder {
		ImageView icon;
	}
}
