/*
 * Renders each body-measurement record as a list row: a time badge and a two-column grid of eight
 * readings (weight, BMI, fat, muscle, moisture, bone, visFat and cal), each with an arrow for how
 * it differs from the next record in the list. getView recycles the row shell through
 * ItemViewHolder and passes the row to bindItem. bindItem computes differences into changeValues,
 * copies the record into values and rebuilds the grid from scratch with bindColumns and
 * getItemView. Those two arrays are instance state shared by every bind, so they must be filled
 * for the current position before the grid is drawn; the last row shows no change.
 */
package com.briririo.justfit.client.business.bodyweight.curvechart.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseAdapter;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.setting.UnitUtil;

import java.util.List;

public class ListFragAdapter extends BaseAdapter<TbBodyMeasrue> {

	/**
	 * Differences from the next record and current readings, indexed like labels from 0 weight to
	 * 7 cal, and overwritten on each bind.
	 */
	private float[] changeValues = new float[8];
	private float[] values = new float[8];
	/**
	 * Only six icons, for the grid cells: icons[k] goes with labels[k + 2], since the weight and
	 * BMI headers carry no icon.
	 */
	private Drawable[] icons;
	private String labels[];

	private final static boolean enabled = true;

	public ListFragAdapter(Context context, List<TbBodyMeasrue> datas) {
		super(context, datas);

		labels = new String[8];
		labels[0] = context.getResources().getString(
				R.string.body_layout_bodydata_list_weight);
		labels[1] = context.getResources().getString(
				R.string.body_roatemenu_bmi);
		labels[2] = context.getResources().getString(
				R.string.body_roatemenu_fat);
		labels[3] = context.getResources().getString(
				R.string.body_roatemenu_musle);
		labels[4] = context.getResources().getString(
				R.string.body_roatemenu_water);
		labels[5] = context.getResources().getString(
				R.string.body_layout_bodydata_list_bome);
		labels[6] = context.getResources().getString(
				R.string.body_roatemenu_visalfat);
		labels[7] = context.getResources().getString(R.string.body_roatemenu_calo);

		icons = new Drawable[6];
		icons[0] = context.getResources().getDrawable(
				R.drawable.icon_bodylist_fat);
		icons[1] = context.getResources().getDrawable(
				R.drawable.icon_bodylist_muscle);
		icons[2] = context.getResources().getDrawable(
				R.drawable.icon_bodylist_water);
		icons[3] = context.getResources().getDrawable(
				R.drawable.icon_bodylist_bone);
		icons[4] = context.getResources().getDrawable(
				R.drawable.icon_bodylist_visalfat);
		icons[5] = context.getResources().getDrawable(
				R.drawable.icon_bodylist_cal);
	}

	// 按标签的顺序填入当前记录的各项数值
	private void fillValues(TbBodyMeasrue data) {
		values[0] = data.getWeight();
		values[1] = data.getBmi();
		values[2] = data.getFat();
		values[3] = data.getMuscle();
		values[4] = data.getMoisture();
		values[5] = data.getBone();
		values[6] = data.getVisFat();
		values[7] = data.getCal();
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemViewHolder holder = null;
		// Only the time badge views are cached; the grid container is looked up again in bindItem
		// and its children are rebuilt on every bind.
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = inflate(R.layout.item_bodydata_list, null);

			holder.timeBg = (LinearLayout) convertView
					.findViewById(R.id.ll_bweight_bodydata_list_time_bg);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.ll_bweight_bodydata_list_time);

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		TbBodyMeasrue data = getItem(position);

		bindItem(holder, data, position, convertView);

		return convertView;
	}

	private void bindItem(ItemViewHolder holder, TbBodyMeasrue data,
			int position, View itemView) {
		LinearLayout dataLayout = (LinearLayout) itemView
				.findViewById(R.id.ll_bweight_bodydata_list_data);

		LinearLayout.LayoutParams lp_ll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_ll.leftMargin = 10;

		// The last row gets no bottom margin and every other row gets 30 pixels below its grid;
		// the left margin of 10 applies to all rows.
		if (position == getCount() - 1) {
			lp_ll.bottomMargin = 0;
			dataLayout.setLayoutParams(lp_ll);
		} else {
			lp_ll.bottomMargin = 30;
			dataLayout.setLayoutParams(lp_ll);
		}
		// A recycled row still holds the previous record's columns, so they are removed before new
		// ones are added.
		dataLayout.removeAllViews();

		// Position 0 uses its own badge background, and every later row shares the second one.
		if (position == 0) {
			holder.timeBg
					.setBackgroundResource(R.drawable.icon_bodybdata_list_time_background);
		} else {
			holder.timeBg
					.setBackgroundResource(R.drawable.icon_bodybdata_list_time_background2);
		}

		// Characters 11 to 15 of the time string, five in all; a string shorter than 16 gives an
		// empty badge.
		holder.timeText.setText(substringSafe(data.getTime(), 11, 16));

		// 计算与下一条记录的差值
		computeChanges(position);

		// 给当前数据赋值
		fillValues(data);
		// Runs only after computeChanges and fillValues, because bindColumns and getItemView read
		// the shared arrays rather than the record.
		bindColumns(changeValues, values, icons, position, dataLayout, holder);
	}

	private void bindColumns(float[] changeValues, float[] values,
			Drawable[] icons, int position, LinearLayout parentLayout,
			ItemViewHolder holder) {
		LinearLayout column_1 = new LinearLayout(context);
		column_1.setOrientation(LinearLayout.VERTICAL);
		// Weight 1f splits the row evenly, and the same params object serves both columns.
		LinearLayout.LayoutParams ll_lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		column_1.setLayoutParams(ll_lp);

		// 添加头部
		column_1.addView(getItemView(position, 0));

		LinearLayout column_2 = new LinearLayout(context);
		column_2.setOrientation(LinearLayout.VERTICAL);
		column_2.setLayoutParams(ll_lp);

		// 添加头部
		column_2.addView(getItemView(position, 1));

		// i from 1 to 6 covers readings 2 to 7, with label and value at i + 1 and icon at i - 1.
		// Odd i go to column 1 (fat, moisture, visFat) and even i to column 2 (muscle, bone, cal),
		// under the weight and BMI headers.
		for (int i = 1; i < 7; i++) {
			LinearLayout horizontalLinear = new LinearLayout(context);
			horizontalLinear.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			horizontalLinear.setLayoutParams(llp);
			horizontalLinear.setPadding(0, 10, 0, 0);

			View innerView = inflate(
					R.layout.layout_bodydata_list_item_data, null);
			horizontalLinear.addView(innerView);

			ImageView ivIcon = (ImageView) innerView
					.findViewById(R.id.iv_bweight_bodydata_list_right_change_bg);
			ivIcon.setBackground(icons[i - 1]);

			TextView tvName = (TextView) (innerView.findViewById(R.id.tv_bweight_bodydata_list_right_change_name));
			tvName.setText(labels[i + 1]);

			TextView tvValue = (TextView) (innerView
					.findViewById(R.id.tv_bweight_bodydata_list_right_changevalue));
			setValueText(tvValue, i);

			// 变化情况
			ImageView ivChange = (ImageView) (innerView
					.findViewById(R.id.iv_bweight_bodydata_list_right_change));

			if (i % 2 == 0) {
				column_2.addView(horizontalLinear);
			} else {
				column_1.addView(horizontalLinear);
			}
			// Both columns are attached once, on the last pass, after each holds its header and
			// three cells.
			if (i == 6) {
				parentLayout.addView(column_1);

				View line = new View(context);

				parentLayout.addView(column_2);
			}

			// The last row skips the arrows, since changeValues was not recomputed for it and may
			// hold another row's differences.
			if (position != getCount() - 1) {
				setChangeIcon(ivChange, changeValues[i + 1], false);
			}
		}

	}

	private void setValueText(TextView tvValue, int i) {
		// Formats the reading at i + 1: fat, muscle and moisture (i 1 to 3) as a decimal with "%",
		// bone (i 4) as a weight with the user's unit, visFat (i 5) as a whole number with "%",
		// and cal (i 6) as a whole number with "kcal". For i 4 to 6 the later branches replace the
		// text set first.
		if (i != 6 || i != 5 || i != 4) {
			tvValue.setText(UnitUtil.getFloatValues(
					values[i + 1]) + "%");
		}
		if (i == 5) {
			tvValue.setText(UnitUtil.getIntValues(values[i + 1]) + "%");
		}
		if (i == 4) {
			tvValue.setText(UnitUtil.getWeightValueWithUnit(context, values[i + 1]));
		}
		if (i == 6) {
			tvValue.setText(UnitUtil.getIntValues(values[i + 1]) + "kcal");
		}
	}

	private void setChangeIcon(ImageView ivChange, float value, boolean big) {
		// Positive shows up, negative down and zero equal, and the icon is made visible in all
		// three cases; big picks the larger drawable used by header cells.
		if (value > 0) {
			setIconBackground(big, ivChange, R.drawable.icon_bodylist_up,
					R.drawable.icon_bodylist_up_big);
			ivChange.setVisibility(View.VISIBLE);
		} else if (value < 0) {
			setIconBackground(big, ivChange, R.drawable.icon_bodylist_down,
					R.drawable.icon_bodylist_down_big);
			ivChange.setVisibility(View.VISIBLE);
		} else {
			setIconBackground(big, ivChange, R.drawable.icon_bodylist_equals,
					R.drawable.icon_bodylist_equals_big);
			ivChange.setVisibility(View.VISIBLE);
		}
	}

	private void setIconBackground(boolean big, ImageView ivChange,
			int smallImg, int bigImg) {
		if (big) {
			ivChange.setBackgroundResource(bigImg);
		} else {
			ivChange.setBackgroundResource(smallImg);
		}
	}

	// 对最后一个数据不做处理
	private void computeChanges(int position) {
		// Each difference is this record's reading minus the next one's, e.g. weight 60.5 here and
		// 61.0 below gives -0.5 and a down arrow. For the last position nothing is written, so the
		// arrays keep an earlier bind's values.
		if (position != getCount() - 1) {
			changeValues[0] = getItem(position).getWeight()
					- getItem(position + 1).getWeight();
			changeValues[1] = getItem(position).getBmi()
					- getItem(position + 1).getBmi();
			changeValues[2] = getItem(position).getFat()
					- getItem(position + 1).getFat();
			changeValues[3] = getItem(position).getMuscle()
					- getItem(position + 1).getMuscle();
			changeValues[4] = getItem(position).getMoisture()
					- getItem(position + 1).getMoisture();
			changeValues[5] = getItem(position).getBone()
					- getItem(position + 1).getBone();
			changeValues[6] = getItem(position).getVisFat()
					- getItem(position + 1).getVisFat();
			changeValues[7] = getItem(position).getCal()
					- getItem(position + 1).getCal();
		}
	}

	/**
	 * Builds a header cell for type 0 (weight) or 1 (BMI) from the shared arrays: weight and its
	 * difference use the user's weight unit, BMI uses plain decimals, and arrows use the big
	 * drawables.
	 */
	public View getItemView(int position, int type) {
		View convertView = inflate(R.layout.layout_bodydata_list_data, null);
		// 名字
		TextView tvName = (TextView) (convertView.findViewById(R.id.tv_bweight_bodydata_list_name));
		tvName.setText(labels[type]);
		// 数值
		TextView tvValue = (TextView) (convertView.findViewById(R.id.tv_bweight_bodydata_list_value));

		if (type == 0) {
			tvValue.setText(UnitUtil.getWeightValueWithUnit(context, values[type]));
		} else {
			tvValue.setText(UnitUtil.getFloatValues(values[type]) + "");
		}

		// 变化区域
		LinearLayout llChange = (LinearLayout) (convertView
				.findViewById(R.id.ll_bweight_bodydata_list_change));
		TextView tvChangeValue = (TextView) (convertView
				.findViewById(R.id.tv_bweight_bodydata_list_changevalue));
		if (type == 0) {
			tvChangeValue.setText(UnitUtil.getWeightValueWithUnit(context, changeValues[type]));
		} else {
			tvChangeValue.setText(UnitUtil.getFloatValues(changeValues[type]) + "");

		}

		// 变化情况
		ImageView ivChange = (ImageView) (convertView
				.findViewById(R.id.iv_bweight_bodydata_list_changestate));
		// The last row's change area is INVISIBLE rather than GONE, so the cell keeps its size.
		if (position != (getCount() - 1)) {
			llChange.setVisibility(View.VISIBLE);
			setChangeIcon(ivChange, changeValues[type], true);
		} else {
			llChange.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	private static String substringSafe(String key, int start, int end) {

		if (StringUtil.isEmpty(key)) {
			return "";
		}
		// Returns "" rather than throwing when the range is reversed or runs past the end; a
		// 19-character string with 11 and 16 yields its 12th to 16th characters.
		if (start > end) {
			return "";
		}

		if (key.length() < start || key.length() < end) {
			return "";
		}

		return key.substring(start, end);
	}

	static class ItemViewHolder {
		TextView timeText;

		LinearLayout timeBg;
		LinearLayout extraLayout;
	}
}
