/*
 * Builds one row per body indicator inside the given LinearLayout, each with an icon, a label, a
 * value with its unit, a status text with a coloured background, and a collapsed OffsetProcessView
 * that shows where the value falls among intervals. addUserItem chooses the rows from the report
 * type string: "0" or "1" adds all eight, "4" or "5" adds weight and BMI, and any other value adds
 * none. addItemView then inflates, fills and appends each row. Every row whose status text matches
 * the target resource string increases standardCount, which getNotReceCount returns.
 */
package com.briririo.justfit.client.business.bodyweight.healthassess;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bodyweight.workbench.UserIndicatorStateUtil;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.setting.UnitUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import unnamed.ToggleLayoutClickListener;

/**
 * 各类数据项展示帮助类
 */
public class ItemAddBase {
	/**
	 * These indices are positions in the labels and icons arrays. For types "0" and "1" they also
	 * set the order in which rows are added, so renumbering them changes the on-screen order.
	 */
	private static final int INDEX_WEIGHT = 0; // 体重;
	private static final int INDEX_FAT = 1;  //脂肪率
	private static final int INDEX_CALORIE = 2; //卡路里
	private static final int INDEX_MUSCLE = 3;   //肌肉率
	private static final int INDEX_VISCERAL_FAT = 4; //内脏脂肪
	private static final int INDEX_WATER = 5; //水分
	private static final int INDEX_BONE = 6; //骨量
	private static final int INDEX_BMI = 7; //BMI
	/**
	 * Rows are only appended to this layout and never removed here, so each call to addUserItem
	 * adds to what is already shown.
	 */
	private LinearLayout container;
	private Context context;
	private UserIndicatorStateUtil indicatorStateUtil;
	private String[] labels;
	private Drawable[] icons;
	/**
	 * Holds three drawable resource ids. The value from getIndicatorStatebg indexes this array, so
	 * that value must be 0, 1 or 2, or the lookup in addItemView throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] stateBackgrounds;
	/**
	 * Starts at 0 and only grows. Calling addUserItem twice on one instance counts the same
	 * measurement again.
	 */
	private int standardCount;  // 达标数
	/**
	 * 各类数据项展示帮助类
	 * 
	 * @param context
	 *            上下文环境
	 * @param indicatorStateUtil
	 *            各类体征状态
	 * @param linearLayout
	 *            容器
	 */
	private ItemAddBase(Context context,
			UserIndicatorStateUtil indicatorStateUtil,
			LinearLayout linearLayout) {
		this.container = linearLayout;
		this.context = context;
		this.indicatorStateUtil = indicatorStateUtil;
		
		// Both arrays have a length of 8 to match INDEX_WEIGHT through INDEX_BMI. Adding an
		// indicator means growing both arrays and the loop bound in addUserItem.
		labels = new String[8];
		labels[INDEX_WEIGHT] = context.getResources().getString(R.string.body_layout_bodydata_list_weight);
		labels[INDEX_FAT] = context.getResources().getString(R.string.body_layout_bodydata_list_fat);
		labels[INDEX_CALORIE] = context.getResources().getString(R.string.body_layout_bodydata_list_cal);
		labels[INDEX_MUSCLE] = context.getResources().getString(R.string.body_layout_bodydata_list_muscle);
		labels[INDEX_VISCERAL_FAT] = context.getResources().getString(R.string.body_layout_bodydata_list_visfat);
		labels[INDEX_WATER] = context.getResources().getString(R.string.body_layout_bodydata_list_moisture);
		labels[INDEX_BONE] = context.getResources().getString(R.string.body_layout_bodydata_list_bome);
		labels[INDEX_BMI] = context.getResources().getString(R.string.body_layout_bodydata_bmi);
		icons = new Drawable[8];
		icons[INDEX_WEIGHT] = context.getResources().getDrawable(R.drawable.icon_health_weight);
		icons[INDEX_FAT] = context.getResources().getDrawable(R.drawable.icon_health_fat);
		icons[INDEX_CALORIE] = context.getResources().getDrawable(R.drawable.icon_health_kcal);
		icons[INDEX_MUSCLE] = context.getResources().getDrawable(R.drawable.icon_health_muscle);
		icons[INDEX_VISCERAL_FAT] = context.getResources().getDrawable(R.drawable.icon_health_visfat);
		icons[INDEX_WATER] = context.getResources().getDrawable(R.drawable.icon_health_water);
		icons[INDEX_BONE] = context.getResources().getDrawable(R.drawable.icon_health_bone);
		icons[INDEX_BMI] = context.getResources().getDrawable(R.drawable.icon_health_bmi);
		stateBackgrounds = new int[3];
		stateBackgrounds[0] = R.drawable.icon_health_standard;
		stateBackgrounds[1] = R.drawable.icon_health_high;
		stateBackgrounds[2] = R.drawable.icon_health_low;
	}
	/**
	 * 获取该类的对象
	 * 
	 * @param context
	 *            上下文环境
	 * @param indicatorStateUtil
	 *            各类体征状态
	 * @param linearLayout
	 *            容器
	 * @return 该类的对象
	 */
	public static ItemAddBase getInStance(Context context,
			UserIndicatorStateUtil indicatorStateUtil,
			LinearLayout linearLayout) {
		// Each call creates a new instance, so standardCount is never shared between containers.
		return new ItemAddBase(context, indicatorStateUtil, linearLayout);
	}
	/***
	 * 添加用该类数据项
	 * 
	 * @param deviceDataType
	 *            测量得出报告标识
	 * @param tbBodyMeasrue
	 *            测量得到数据实体类
	 * @param layoutBg
	 *            背景资源
	 * @param marginBottom
	 *            间距数
	 */
	public void addUserItem(String deviceDataType,
			TbBodyMeasrue tbBodyMeasrue, int layoutBg, int marginBottom) {
		// The literal is the receiver of equals, so a null deviceDataType matches no branch and
		// adds no rows.
		if ("0".equals(deviceDataType) || "1".equals(deviceDataType)) {
			// The bound 8 must equal the length of labels and icons.
			for (int i = 0; i < 8; i++) {
				addItemView(tbBodyMeasrue, i, deviceDataType, layoutBg,
						marginBottom);
			}
		} else if ("4".equals(deviceDataType) || "5".equals(deviceDataType)) {
			// 只显示体重和BMI
			addItemView(tbBodyMeasrue, INDEX_WEIGHT, deviceDataType, layoutBg,
					marginBottom);
			// Weight is added before BMI, so weight appears above it in the container.
			addItemView(tbBodyMeasrue, INDEX_BMI, deviceDataType, layoutBg,
					marginBottom);
		}
	}
	/**
	 * 添加子标题
	 * 
	 * @param tbBodyMeasrue
	 *            测量得到数据实体类
	 * @param index
	 *            体征标识
	 * @param deviceDataType
	 *            测量得出报告标识
	 * @param layoutBg
	 *            背景资源
	 * @param marginBottom
	 *            底部距离
	 */
	private void addItemView(TbBodyMeasrue tbBodyMeasrue, int index,
			String deviceDataType, int layoutBg, int marginBottom) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout is inflated with a null parent, so the root's XML layout params are dropped.
		// That is why LayoutParams are set explicitly below.
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_body_healthassess_common_center, null);
		android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// marginBottom is given in dp and converted to pixels. For example, 10 at density 2.0
		// becomes 20 px, and any fraction is truncated by the int cast.
		layoutParams.bottomMargin = (int) (marginBottom * context
				.getResources().getDisplayMetrics().density);
		layout.setLayoutParams(layoutParams);
		layout.setBackgroundResource(layoutBg);
		ImageView bodyItemIcon = (ImageView) layout
				.findViewById(R.id.iv_bweight_healthassess_item_icon);
		TextView bodyItemName = (TextView) layout
				.findViewById(R.id.tv_bweight_healthassess_item_name);
		TextView bodyItemValue = (TextView) layout
				.findViewById(R.id.tv_bweight_healthassess_item_value);
		TextView indicatorState = (TextView) layout.findViewById(R.id.tv_bweight_healthassess_item_state);
		LinearLayout ll_indicatorState = (LinearLayout) layout.findViewById(R.id.ll_bweight_healthassess_indictor_state);
		ImageView dropIcon = (ImageView) layout	.findViewById(R.id.iv_bweight_healthassess_item_toggle);
		final CollapsableLinearLayout collapsableLayout = (CollapsableLinearLayout) layout.findViewById(R.id.coll_bweight_healthassess);
		// Every row starts collapsed and hidden. Only the ToggleLayoutClickListener on dropIcon
		// can reveal the process view.
		collapsableLayout.collapse();
		collapsableLayout.setVisibility(View.GONE);
		collapsableLayout.setToggleView(dropIcon);

		final OffsetProcessView processView = new OffsetProcessView(context);
		dropIcon.setOnClickListener(new ToggleLayoutClickListener(this, collapsableLayout));
		bodyItemIcon.setBackground(icons[index]);
		bodyItemName.setText(labels[index]);

		// If the type or index matches no case, centerValue stays 0 and unit stays empty, so the
		// row shows "0.0".
		float centerValue = 0;
		String unit = "";

		if ("0".equals(deviceDataType) || "1".equals(deviceDataType)) {
			switch (index) {
			case INDEX_WEIGHT: // 体重;
				centerValue = UnitUtil.getWeightValue(tbBodyMeasrue.getWeight());
				unit = UnitUtil.getWeightUnit(context);
				// The state getter is called twice here: once to compare against the target string
				// and once to display the text.
				if (context.getString(R.string.body_healthassess_standard).equals(indicatorStateUtil.getWeightIndicatorState(tbBodyMeasrue))) {
					standardCount++;
				}
				indicatorState.setText(indicatorStateUtil.getWeightIndicatorState(tbBodyMeasrue));
				break;
			case INDEX_CALORIE: // 卡路里
				centerValue = tbBodyMeasrue.getCal();
				unit = "kcal";
				if (context.getString(R.string.body_healthassess_standard).equals(indicatorStateUtil.getCalIndicatorState(tbBodyMeasrue))) {
					standardCount++;
				}
				indicatorState.setText(indicatorStateUtil.getCalIndicatorState(tbBodyMeasrue));
				break;
			case INDEX_VISCERAL_FAT: // 内脏脂肪
				// Visceral fat keeps the empty unit. BMI does the same.
				centerValue = tbBodyMeasrue.getVisFat();
				if (context.getString(R.string.body_healthassess_standard).equals(indicatorStateUtil.getVisFatIndicatorState(tbBodyMeasrue))) {
					standardCount++;
				}
				indicatorState.setText(indicatorStateUtil.getVisFatIndicatorState(tbBodyMeasrue));
				break;
			case INDEX_MUSCLE: // 肌肉率
				centerValue = tbBodyMeasrue.getMuscle();
				unit = "%";
				if (context.getString(R.string.body_healthassess_standard).equals(indicatorStateUtil.getMuscleIndictorState(tbBodyMeasrue))) {
					standardCount++;
				}
				indicatorState.setText(indicatorStateUtil.getMuscleIndictorState(tbBodyMeasrue));
				break;
			case INDEX_FAT: // 脂肪率
				centerValue = tbBodyMeasrue.getFat();
				unit = "%";
				if (context.getString(R.string.body_healthassess_standard).equals(indicatorStateUtil.getFatIndicatorState(tbBodyMeasrue))) {
					standardCount++;
				}
				indicatorState.setText(indicatorStateUtil.getFatIndicatorState(tbBodyMeasrue));
				break;
			case INDEX_WATER: // 水分
				centerValue = tbBodyMeasrue.getMoisture();
				unit = "%";
				if (context.getString(R.string.body_healthassess_standard).equals(indicatorStateUtil.getWaterIndicatorState(tbBodyMeasrue))) {
					standardCount++;
				}
				indicatorState.setText(indicatorStateUtil.getWaterIndicatorState(tbBodyMeasrue));
				break;
			case INDEX_BONE: // 骨量
				// Bone mass goes through the same unit conversion and unit label as body weight.
				centerValue = UnitUtil.getWeightValue(tbBodyMeasrue.getBone());
				unit = UnitUtil.getWeightUnit(context);
				if (context.getString(R.string.body_healthassess_standard).equals(indicatorStateUtil.getBoneIndicatorState(tbBodyMeasrue))) {
					standardCount++;
				}
				indicatorState.setText(indicatorStateUtil.getBoneIndicatorState(tbBodyMeasrue));
				break;
			case INDEX_BMI: // BMI;
				centerValue = tbBodyMeasrue.getBmi();
				if (context.getString(R.string.body_healthassess_standard).equals(indicatorStateUtil.getBMIIndicatorState(tbBodyMeasrue))) {
					standardCount++;
				}
				indicatorState.setText(indicatorStateUtil.getBMIIndicatorState(tbBodyMeasrue));
				break;
			default:
				break;
			}
		}

		if ("4".equals(deviceDataType) || "5".equals(deviceDataType)) {
			switch (index) {
			case INDEX_WEIGHT: // 体重;
				centerValue = UnitUtil.getWeightValue(tbBodyMeasrue.getWeight());
				unit = UnitUtil.getWeightUnit(context);
				// For types "4" and "5", the count compares against the "normal" string, not the
				// "standard" one used above.
				if (context.getString(R.string.body_healthassess_normal).equals(indicatorStateUtil.getWeightIndicatorState(tbBodyMeasrue))) {
					standardCount++;
				}
				indicatorState.setText(indicatorStateUtil.getWeightIndicatorState(tbBodyMeasrue));
				break;
			case INDEX_BMI: // BMI;
				// BMI from weight and height in centimetres: 70 / (175 * 175) * 10000 = 22.857,
				// formatted to "22.9". A height of 0 shows the value as 0.
				centerValue = tbBodyMeasrue.getHeight() == 0 ? 0 : Float.valueOf(formatValue((tbBodyMeasrue.getWeight() / (tbBodyMeasrue.getHeight()* tbBodyMeasrue.getHeight())) * 10000));
				if (context.getString(R.string.body_healthassess_normal).equals(indicatorStateUtil.getBMIIndicatorState(tbBodyMeasrue))) {
					standardCount++;
				}
				indicatorState.setText(indicatorStateUtil.getBMIIndicatorState(tbBodyMeasrue));
				break;
			default:
				break;
			}
		}

			// These getters take no indicator argument. They run after this row's state getter,
			// and getCenterIntervalValue receives the row's displayed value.
			processView.setTextValues(indicatorStateUtil.getIndicatorArray(),
				indicatorStateUtil.getIntervalValueIndex(),indicatorStateUtil.getCenterIntervalValue(centerValue));
		// The state background comes from the same util as the process view values above.
		ll_indicatorState.setBackgroundResource(stateBackgrounds[indicatorStateUtil.getIndicatorStatebg()]);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// This margin is 10 raw pixels and is not scaled by density, unlike the row's bottom
		// margin.
		params.bottomMargin = 10;
		collapsableLayout.setLayoutParams(params);
		collapsableLayout.addView(processView);
		// Concatenating a float with a String always keeps at least one decimal. For example,
		// 65.5f with "kg" gives "65.5kg", and 22f gives "22.0".
		bodyItemValue.setText(centerValue + unit);
		// Rows are appended at the end of the container, in the order addItemView is called.
		container.addView(layout);
	}

	/**
	 * 获取达标数
	 * 
	 * @return 达标数
	 */
	public int getNotReceCount() {
		// Returns the number of added rows whose status matched the target string.
		return standardCount;
	}
	/**
	 * The pattern "##.#" keeps at most one decimal and uses DecimalFormat's default HALF_EVEN
	 * rounding. For example, 18.25 becomes "18.2" and 20.0 becomes "20".
	 */
	private String formatValue(float formalvalue) {
		// 固定使用点作为小数点，以便 Float.valueOf 能解析
		DecimalFormat decimalFormat = new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US));
		return decimalFormat.format(formalvalue);
	}
}
