/*
 * Shows each body-measurement record as a compact row: the time, the weight in the user's unit,
 * and either fat or a BMI computed from weight and height, chosen by the record's gender code.
 * Rows with codes 0, 1, 4 or 5 get a hidden health panel and a click listener built from this
 * adapter, the record and the row's NewItemViewHolder, while code 6 rows hide the expand control
 * and drop the row background. fillHealthItem exposes the private panel-filling step to code
 * holding the adapter. Rows are recycled, so getView first resets what the branches change.
 */
package com.briririo.justfit.client.business.bodyweight.curvechart.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseAdapter;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bodyweight.healthassess.CollapsableLinearLayout;
import com.briririo.justfit.client.business.bodyweight.healthassess.ItemAddBase;
import com.briririo.justfit.client.business.bodyweight.workbench.UserIndicatorStateUtil;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.setting.UnitUtil;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.BodyItemToggleListener;
import unnamed.BodyItemToggleAltListener;

public class ListFragAdapterNew extends BaseAdapter<TbBodyMeasrue> {

	// 供列表项点击监听调用，显示健康模块
	public static void fillHealthItem(ListFragAdapterNew adapter, TbBodyMeasrue measRue,
			CollapsableLinearLayout collapsableLayout) {
		adapter.addHealthItem(measRue, collapsableLayout);
	}

	public ListFragAdapterNew(Context context, List<TbBodyMeasrue> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NewItemViewHolder holder = null;
		if (convertView == null) {
			holder = new NewItemViewHolder();
			convertView = inflate(R.layout.item_body_list);

			holder.weightValue = (TextView) convertView
					.findViewById(R.id.tv_bweight_bodydata_list_weight_value);

			holder.weightUnit = (TextView) convertView
					.findViewById(R.id.tv_bweight_bodydata_list_weight_unit);

			holder.fatBmiLabel = (TextView) convertView
					.findViewById(R.id.tv_bweight_bodydata_list_fatbmi);

			holder.fatBmiValue = (TextView) convertView
					.findViewById(R.id.tv_bweight_bodydata_list_fatbmi_value);

			holder.fatBmiIcon = (ImageView) convertView
					.findViewById(R.id.iv_bweight_bodydata_list_fatbmi);

			holder.slideIcon = (ImageView) convertView
					.findViewById(R.id.iv_bweight_bodydata_list_slide);

			holder.collapsableLayout = (CollapsableLinearLayout) convertView
					.findViewById(R.id.colll_bweight_item_collapsable);

			holder.timeText = (TextView) convertView
					.findViewById(R.id.tv_bweight_bodydata_list_time);

			holder.slideDownText = (TextView) convertView
					.findViewById(R.id.tv_bweight_bodydata_list_slide_down);

			holder.slideDownLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_bweight_bodydata_list_slide_dowm);

			holder.itemBgLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_bweight_bodydata_list_item_bg);
			// The layout's original background is saved once per row so later binds can restore it
			// after a code-6 row replaced it with a transparent one.
			holder.itemBg = holder.itemBgLayout.getBackground();

			convertView.setTag(holder);
		} else {
			holder = (NewItemViewHolder) convertView.getTag();
		}

		TbBodyMeasrue data = getItem(position);
		holder.timeText.setText(substringSafe(data.getTime(), 11, 16));
		String gender = data.getGender() + "";
		// 体重
		float weightValue = data.getWeight();
		holder.weightValue.setText(UnitUtil.getWeightValue(weightValue) + "");

		holder.weightUnit.setText(UnitUtil.getWeightUnit(context));

		// A recycled row may come back expanded, with the slide area hidden or a transparent
		// background. Each bind therefore collapses the panel and restores the text, visibility
		// and saved background before the branches run.
		if (holder.collapsableLayout.isExpanded()) {
			holder.collapsableLayout.collapse();
		}

		holder.slideDownText.setText(R.string.body_bodydata_list_item_down);
		holder.slideDownLayout.setVisibility(View.VISIBLE);
		holder.itemBgLayout.setBackgroundDrawable(holder.itemBg);

		// Codes 0 and 1 show fat; the slide icon is handed to the panel as its toggle view and the
		// panel starts GONE.
		if ("0".equals(gender) || "1".equals(gender)) {
			holder.fatBmiLabel.setText(R.string.body_bodydata_list_fat);
			// 脂肪
			holder.fatBmiValue.setText(data.getFat() + "");
			
			holder.collapsableLayout.setToggleView(holder.slideIcon);

			holder.slideDownLayout
					.setOnClickListener(new BodyItemToggleListener(this,data,holder));
			holder.collapsableLayout.setVisibility(View.GONE);
		}

		if ("4".equals(gender) || "5".equals(gender)) {
			holder.fatBmiLabel.setText(R.string.body_bodydata_list_bmi);

			// Weight divided by height squared, times 10000: weight 70 and height 175 give 70 /
			// 30625 × 10000 ≈ 22.86, shown as "22.9". A height of 0 makes the float division give
			// infinity rather than throwing.
			float height = data.getHeight() * data.getHeight();
			float bmiValue = data.getWeight() / height;
			bmiValue = bmiValue * 10000;
			// bmi
			holder.fatBmiValue.setText(formatBmi(bmiValue));
			holder.collapsableLayout.setToggleView(holder.slideIcon);
			holder.slideDownLayout
					.setOnClickListener(new BodyItemToggleAltListener(this, data, holder));
			holder.collapsableLayout.setVisibility(View.GONE);
		}

		// Code 6 shows BMI like codes 4 and 5 but gets no listener and hides the slide area.
		if ("6".equals(gender)) {
			holder.fatBmiLabel.setText(R.string.body_bodydata_list_bmi);

			float height = data.getHeight() * data.getHeight();
			float bmiValue = data.getWeight() / height;
			bmiValue = bmiValue * 10000;
			// bmi
			holder.fatBmiValue.setText(formatBmi(bmiValue));

			holder.slideDownLayout.setVisibility(View.GONE);
			holder.itemBgLayout.setBackgroundDrawable(new ColorDrawable(context.getResources()
					.getColor(R.color.transparent)));
			// not foldable
		}

		return convertView;
	}

	private void addHealthItem(TbBodyMeasrue measRue,
			CollapsableLinearLayout collapsableLayout) {
		// The panel is emptied first so repeated fills do not stack items, and a null record
		// leaves it empty; otherwise ItemAddBase adds items for the record's gender code.
		collapsableLayout.removeAllViews();
		if (measRue != null) {
			UserIndicatorStateUtil stateUtil = UserIndicatorStateUtil
					.getInstance(context);
			String gender = "" + measRue.getGender();
			ItemAddBase factory = ItemAddBase.getInStance(context, stateUtil,
					collapsableLayout);
			factory.addUserItem(gender, measRue,
					R.drawable.item_health_background_list_up, 1);
		}
	}

	private static String substringSafe(String key, int start, int end) {

		if (StringUtil.isEmpty(key)) {
			return "";
		}
		if (start > end) {
			return "";
		}

		if (key.length() < start || key.length() < end) {
			return "";
		}

		return key.substring(start, end);
	}

	/**
	 * Public so code outside the adapter, such as the listeners that receive this holder, can
	 * reach the panel and the slide text.
	 */
	public static class NewItemViewHolder {
		TextView weightValue;
		TextView weightUnit;

		TextView fatBmiLabel;
		TextView fatBmiValue;
		ImageView fatBmiIcon;

		ImageView slideIcon;

		public CollapsableLinearLayout collapsableLayout;

		TextView timeText;
		LinearLayout slideDownLayout;

		public TextView slideDownText;

		LinearLayout itemBgLayout;
		Drawable itemBg;

		NewItemViewHolder() {}
	}

	private String formatBmi(float value) {
		// "##.#" keeps at most one decimal and drops a trailing zero, so 22.0 prints as "22";
		// rounding uses DecimalFormat's default half-even mode.
		DecimalFormat format = new DecimalFormat("##.#");
		return format.format(value);
	}
}
