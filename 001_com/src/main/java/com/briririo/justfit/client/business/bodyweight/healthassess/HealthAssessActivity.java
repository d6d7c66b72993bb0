/*
 * Shows the health assessment for one measurement passed in intent extras, then lets the user
 * share it as a screenshot or swipe it away. Every resume re-reads the extras in refresh, which
 * picks the header avatar and fills the layout according to the measurement's gender code. Codes 0
 * and 1 are adults, 4 and 5 are children, and 6 is pregnancy; any other code leaves the header
 * texts unchanged. Adult and child paths build indicator rows through ItemAddBase, which also
 * reports how many indicators are off standard, and only the adult path shows that count. The
 * pregnancy path first computes the pregnancy week from the family's due date, because the fetus
 * and weight-gain lookups that follow are keyed by that week. The screen closes with a slide-down
 * exit animation after a downward swipe, the up button or the back key.
 */
package com.briririo.justfit.client.business.bodyweight.healthassess;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.FileUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bodyweight.workbench.UserIndicatorStateUtil;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbHealthCert;
import com.briririo.justfit.client.business.setting.UnitUtil;
import com.briririo.justfit.client.business.share.ShareManager;
import com.briririo.justfit.client.business.share.SharePic;
import com.briririo.justfit.client.business.share.sina.SinaShareBaseActivity;

import java.io.File;
import java.text.DecimalFormat;

public class HealthAssessActivity extends SinaShareBaseActivity implements View.OnClickListener, View.OnTouchListener{

	/**
	 * 健康评估布局
	 */
	private LinearLayout contentLayout;
	private static final int STATE_0 = 0;
	private static final int STATE_1 = 1;
	private static final int STATE_2 = 2;
	private static final int STATE_3 = 3;
	private static final int STATE_4 = 4;
	/**
	 * 不同成人头像
	 */
	private Drawable[] maleDrawables;
	/**
	 * 不同成人头像
	 */
	private Drawable[] femaleDrawables;
	/**
	 * 不同男孩头像
	 */
	private Drawable[] childBoyDrawables;
	/**
	 * 不同女孩头像
	 */
	private Drawable[] childGirlDrawables;
	/**
	 * 指标名称
	 */
	private String[] labels;
	/**
	 * 指标icon
	 */
	private Drawable[] indicatorIcons;
	/**
	 * 指标值正常/过高/过低图示
	 */
	private Drawable[] statusIcons;
	/**
	 * 测量时间
	 */
	private TextView measureTimeText;
	/**
	 * 测量结果description
	 */
	private TextView measureText;
	/**
	 * 测量结果
	 */
	private TextView measureResultText;
	/**
	 * 左侧描述
	 */
	private TextView leftLabelText;
	/**
	 * 左侧数值
	 */
	private TextView leftValueText;
	/**
	 * 右侧描述
	 */
	private TextView rightLabelText;
	/**
	 * 右侧数值
	 */
	private TextView rightValueText;
	/**
	 * 健康提示 成人用
	 */
	private TextView suggestText;
	/**
	 * 附加提示 儿童用
	 */
	private TextView childSuggestText;
	/**
	 * 整个说明item布局
	 */
	private LinearLayout itemLayout;
	/**
	 * 顶部图像
	 */
	private ImageView headImage;
	/**
	 * 未达标指标个数
	 */
	private int notReceCount;

	/**
	 * 孕妇提示
	 */
	private LinearLayout pregnantSuggestLayout;
	/**
	 * 孕妇提示 胎儿重量
	 */
	private TextView fetusWeightText;
	/**
	 * 孕妇提示 胎儿身高
	 */
	private TextView fetusHeightText;
	/**
	 * 分割线图片
	 */
	private ImageView dottedLineImage;
	/** 孕周数 */
	private int pregnantWeek;
	/** 用户指标状态工具 */
	private UserIndicatorStateUtil indicatorStateUtil;
	/**
	 * 孕妇涨奶重量布局
	 */
	private LinearLayout creaseWeightLayout;
	/**
	 * 孕妇涨奶重量
	 */
	private TextView increaseWeightText;
	private String TAG=HealthAssessActivity.class.getSimpleName();
	/** 手指按下时的Y坐标 */
	private float touchDownY;
	/** 手指抬起时的Y坐标 */
	private float touchUpY;
	private static final int STATE_5 = 5;
	private static final int STATE_6 = 6;
	private static final int STATE_7 = 7;

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, otherwise the platform throws
		// once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_healthassess);	
		// Views are looked up only after the layout is set. The drawable arrays below are built in
		// onCreate so they exist before onResume calls refresh.
		initViews();
		

		// Eight adult avatars in the order that pickAdultDrawable maps assessment types A to H
		// onto, indices 0 to 7.
		maleDrawables = new Drawable[] { getResources().getDrawable(R.drawable.icon_health_male_show_a),
				getResources().getDrawable(R.drawable.icon_health_male_show_b),
				getResources().getDrawable(R.drawable.icon_health_male_show_c),
				getResources().getDrawable(R.drawable.icon_health_male_show_d),
				getResources().getDrawable(R.drawable.icon_health_male_show_e),
				getResources().getDrawable(R.drawable.icon_health_male_show_f),
				getResources().getDrawable(R.drawable.icon_health_male_show_g),
				getResources().getDrawable(R.drawable.icon_health_male_show_h) };
		femaleDrawables = new Drawable[] { getResources().getDrawable(R.drawable.icon_health_female_show_a),
				getResources().getDrawable(R.drawable.icon_health_female_show_b),
				getResources().getDrawable(R.drawable.icon_health_female_show_c),
				getResources().getDrawable(R.drawable.icon_health_female_show_d),
				getResources().getDrawable(R.drawable.icon_health_female_show_e),
				getResources().getDrawable(R.drawable.icon_health_female_show_f),
				getResources().getDrawable(R.drawable.icon_health_female_show_g),
				getResources().getDrawable(R.drawable.icon_health_female_show_h), };
		// Four child avatars indexed by pickChildDrawable. The last two entries use the same
		// image, so types C and D look identical.
		childBoyDrawables = new Drawable[] { getResources().getDrawable(R.drawable.icon_health_childboy_standar),
				getResources().getDrawable(R.drawable.icon_health_childboy_think),
				getResources().getDrawable(R.drawable.icon_health_childboy_fat),
				getResources().getDrawable(R.drawable.icon_health_childboy_fat) };
		childGirlDrawables = new Drawable[] { getResources().getDrawable(R.drawable.icon_health_childgirl_standar),
				getResources().getDrawable(R.drawable.icon_health_childgirl_think),
				getResources().getDrawable(R.drawable.icon_health_childgirl_fat),
				getResources().getDrawable(R.drawable.icon_health_childgirl_fat) };

		// Eight indicators in a fixed order: weight, body fat, basal metabolism, muscle, visceral
		// fat, water, bone and BMI. indicatorIcons follows the same order, and this eight matches
		// the total used in the adult summary.
		labels = new String[] { getResources().getString(R.string.body_layout_bodydata_list_weight), // 体重
				getResources().getString(R.string.body_layout_bodydata_list_fat),// 体脂肪
				getResources().getString(R.string.body_layout_bodydata_list_cal),// 基础代谢
				getResources().getString(R.string.body_layout_bodydata_list_muscle),// 肌肉量
				getResources().getString(R.string.body_layout_bodydata_list_visfat),// 内脏脂肪
				getResources().getString(R.string.body_layout_bodydata_list_moisture),// 水
				getResources().getString(R.string.body_layout_bodydata_list_bome),// 骨骼
				getResources().getString(R.string.body_layout_bodydata_bmi) };// bmi

		indicatorIcons = new Drawable[] { getResources().getDrawable(R.drawable.icon_health_weight),
				getResources().getDrawable(R.drawable.icon_health_fat),
				getResources().getDrawable(R.drawable.icon_health_kcal),
				getResources().getDrawable(R.drawable.icon_health_muscle),
				getResources().getDrawable(R.drawable.icon_health_visfat),
				getResources().getDrawable(R.drawable.icon_health_water),
				getResources().getDrawable(R.drawable.icon_health_bone),
				getResources().getDrawable(R.drawable.icon_health_bmi) };

		// Status icons in the order standard, high, low.
		statusIcons = new Drawable[] { getResources().getDrawable(R.drawable.icon_health_standard),
				getResources().getDrawable(R.drawable.icon_health_high),
				getResources().getDrawable(R.drawable.icon_health_low) };
	}

	private void initViews() {
		findViewById(R.id.iv_bweight_healthassess_share).setOnClickListener(this);
		contentLayout = (LinearLayout) findViewById(R.id.ll_bweight_healthassess);
		// The content area takes touches so that a downward swipe anywhere on it closes the
		// screen.
		contentLayout.setOnTouchListener(this);
		measureTimeText = (TextView) findViewById(R.id.tv_body_healthassess_common_top_measure_time);
		measureText = (TextView) findViewById(R.id.tv_body_healthassess_common_top_measure);
		measureResultText = (TextView) findViewById(R.id.tv_body_healthassess_common_top_measure_result);
		leftLabelText = (TextView) findViewById(R.id.tv_body_healthassess_common_top_left);
		leftValueText = (TextView) findViewById(R.id.tv_body_healthassess_common_top_left_value);
		rightLabelText = (TextView) findViewById(R.id.tv_body_healthassess_common_top_right);
		rightValueText = (TextView) findViewById(R.id.tv_body_healthassess_common_top_right_value);
		suggestText = (TextView) findViewById(R.id.tv_bweight_healthassess_suggest);
		itemLayout = (LinearLayout) findViewById(R.id.ll_bweight_healthassess_item);
		headImage = (ImageView) findViewById(R.id.iv_bweight_healthassess_headIamge);
		childSuggestText = (TextView) findViewById(R.id.tv_bweight_healthassess_child_suggest);

		pregnantSuggestLayout = (LinearLayout) findViewById(R.id.ll_bweight_healthassess_pregnant_suggest);
		fetusWeightText = (TextView) findViewById(R.id.tv_bweight_healthassess_pregnant_Fetus_weight);
		fetusHeightText = (TextView) findViewById(R.id.tv_bweight_healthassess_pregnant_Fetus_height);
		dottedLineImage = (ImageView) findViewById(R.id.iv_bweight_healthassess_dotted_line);
		creaseWeightLayout = (LinearLayout) findViewById(R.id.ll_bweight_healthassess_creaseweight);
		increaseWeightText = (TextView) findViewById(R.id.tvbweight_healasseaa_prenant_increaseweight);
		findViewById(R.id.tv_bweight_healthassess_up).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	/**
	 * 刷新页面
	 */
	private void refresh() {
		// 获取传递的数据
		TbHealthCert healthCert = null;
		TbBodyMeasrue measureBean = null;
		// Both extras are read only when "healthCert" is present. If only the measurement is
		// passed, both stay null and the screen is cleared.
		if (getIntent().hasExtra("healthCert")) {
			healthCert = (TbHealthCert) getIntent().getSerializableExtra("healthCert");
			measureBean = (TbBodyMeasrue) getIntent().getSerializableExtra("measureBean");
		}
		// Since && binds tighter than ||, this passes when both objects exist, or when only the
		// measurement exists and its gender code is 6. So healthCert may be null in the pregnancy
		// case.
		if (healthCert != null && measureBean != null || measureBean != null && "6".equals("" + measureBean.getGender())) {
			indicatorStateUtil = UserIndicatorStateUtil.getInstance(this);
			dottedLineImage.setVisibility(View.VISIBLE);
			// 提示信息
			if (!"6".equals("" + measureBean.getGender())) {
				suggestText.setText(healthCert.getDesc());
				showHeadImage(healthCert.getGender(), healthCert.getType());
			} else {
				// For code 6, showHeadImage ignores the type and always uses the single pregnancy
				// avatar.
				showHeadImage("" + measureBean.getGender(), "");
			}
			measureTimeText.setText(measureBean.getTime());
			updateContent(measureBean, healthCert);
		} else {
			// 没有数据时清空结果和提示
			measureResultText.setText("");
			suggestText.setText("");
		}

	}

	/**
	 * 根据测量者的用户类型，改变布局
	 * 
	 * @param measureBena
	 *            测量数据
	 * @param healthCert
	 *            健康评估
	 */
	private void updateContent(TbBodyMeasrue measureBena, TbHealthCert healthCert) {
		// Children and pregnancy get their own header texts. Codes 0 and 1 fall to the adult case,
		// and any other value keeps whatever the layout already shows.
		switch (measureBena.getGender()) {
		case 4:// 男孩
		case 5:// 女孩
				// 改变图标，显示儿童的头像
			measureText.setText(getResources().getString(R.string.body_healthassess_common_now));
			leftLabelText.setText(getResources().getString(R.string.body_healthassess_common_child_age));
			rightLabelText.setText(getResources().getString(R.string.body_healthassess_common_child_height));
			measureResultText.setText(healthCert.getDetype());
			// Age and height are turned into strings with "" + before being placed into their
			// format resources.
			leftValueText.setText(getString(R.string.body_healthassess_common_child_age_format, "" + measureBena.getAge()));
			rightValueText.setText(getString(R.string.body_healthassess_common_child_height_format, "" + measureBena.getHeight()));
			// 更改动态显示的控件组
			pregnantSuggestLayout.setVisibility(View.GONE);// 隐藏孕妇提示
			childSuggestText.setVisibility(View.VISIBLE);// 显示儿童提示
			creaseWeightLayout.setVisibility(View.GONE);// 隐藏孕妇涨奶布局
			// Children also get indicator rows, but the off-standard count it updates is not shown
			// for them.
			fillItems(measureBena, itemLayout);

			break;
		case 6:// 孕妇
			// This must run first because it sets pregnantWeek, which the fetus weight, fetus
			// height and milk-gain lookups below depend on. It also fills the left and right
			// values.
			showPregnancyDate(STSession.getTbFamily().getFmexpdate());// 预产期
			measureText.setText(getResources().getString(R.string.body_healthassess_common_weight_gain));// 体重增长
			leftLabelText.setText(getResources().getString(R.string.body_healthassess_common_pregnant_pregnantweeks));// 孕周数
			rightLabelText.setText(getResources().getString(R.string.body_healthassess_common_pregnant_predate));// 距离预产期
			// Weight gain is the current weight minus the family's pre-pregnancy weight, which is
			// parsed from a string. For example, 62.5 minus 55 passes 7.5 to UnitUtil. A
			// non-numeric stored value makes Float.valueOf throw.
			measureResultText.setText(UnitUtil.getWeightValueWithUnit(this,measureBena.getWeight() - Float.valueOf(STSession.getTbFamily().getFmpreweight())));
			// The weight in grams is divided by 1000 before it is formatted as a weight.
			fetusWeightText.setText(getString(R.string.body_healthassess_pregnant_Fetus_weight,UnitUtil.getWeightValueWithUnit(this,indicatorStateUtil.getFetusWeight(pregnantWeek)/1000f)));
			fetusHeightText.setText(getString(R.string.body_healthassess_pregnant_Fetus_height, indicatorStateUtil.getFetusHeight(pregnantWeek)));
			// 已涨奶含义：- 表示标准
			if (indicatorStateUtil.getPrenantGainWeight(pregnantWeek) == -4f) {
				creaseWeightLayout.setVisibility(View.GONE);
			} else {
				creaseWeightLayout.setVisibility(View.VISIBLE);
				increaseWeightText.setText(getString(R.string.body_healthassess_prenant_increase_unit,UnitUtil.getWeightValueWithUnit(this,indicatorStateUtil.getPrenantGainWeight(pregnantWeek))));
			}
			pregnantSuggestLayout.setVisibility(View.VISIBLE);// 显示孕妇提示
			childSuggestText.setVisibility(View.GONE);// 隐藏儿童提示

			break;
		case 0:
		case 1:
			// 更改标题信息
			measureText.setText(getResources().getString(R.string.body_healthassess_common_normal_belong));
			leftLabelText.setText(getResources().getString(R.string.body_healthassess_common_normal_insufficient));
			rightLabelText.setText(getResources().getString(R.string.body_healthassess_common_normal_compliance));
			measureResultText.setText(healthCert.getDetype());

			// 更改动态显示的控件组
			pregnantSuggestLayout.setVisibility(View.GONE);// 隐藏孕妇提示
			childSuggestText.setVisibility(View.GONE);// 隐藏儿童提示
			creaseWeightLayout.setVisibility(View.GONE);// 隐藏孕妇涨奶布局
			// fillItems must run before the two values below because it refreshes notReceCount.
			// With 3 indicators off standard, the left side shows 8-3=5 and the right side shows
			// 3.
			fillItems(measureBena, itemLayout);
			// 更改结果信息
			leftValueText.setText(getString(R.string.body_healthassess_common_normal_format, "" + (8 - notReceCount)));// 8是总共评估项
			rightValueText.setText(getString(R.string.body_healthassess_common_normal_format, "" + notReceCount));
			break;
		default:
			break;
		}
	}

	/**
	 * 填充具体的item
	 */
	private void fillItems(TbBodyMeasrue beana, LinearLayout layout) {
		// Old rows are removed first so that each resume rebuilds the list instead of appending a
		// second copy.
		layout.removeAllViews();

		if (beana != null) {
			UserIndicatorStateUtil stateUtil = UserIndicatorStateUtil.getInstance(this);
			String gender = "" + beana.getGender();
			// The gender code goes to ItemAddBase as a string, matching the string comparisons
			// used elsewhere in this class.
			ItemAddBase addItem = ItemAddBase.getInStance(this, stateUtil, layout);

			addItem.addUserItem(gender, beana, R.drawable.item_health_background_up, 15);
			// The count is read only after addUserItem has added the rows, since it reflects those
			// rows.
			notReceCount = addItem.getNotReceCount();
		}
	}

	/**
	 * 根据用户类型和评估类型显示不同的头像
	 */
	private void showHeadImage(String grender, String type) {
		Drawable drawable = null;
		// An unmatched gender leaves drawable null, and setHeadImage then keeps the image already
		// shown.
		if ("0".equals(grender)) {
			drawable = pickAdultDrawable(type, maleDrawables);
		} else if ("1".equals(grender)) {
			drawable = pickAdultDrawable(type, femaleDrawables);
		} else if ("4".equals(grender)) {
			drawable = pickChildDrawable(type, childBoyDrawables);
		} else if ("5".equals(grender)) {
			drawable = pickChildDrawable(type, childGirlDrawables);
		} else if ("6".equals(grender)) {
			drawable = getResources().getDrawable(R.drawable.icon_health_pregnant_standar);
		}
		setHeadImage(drawable);
	}

	/**
	 * 根据标准显示头像
	 */
	private Drawable pickAdultDrawable(String type, Drawable[] adultDrawables) {
		Drawable drawable = null;
		// Type letters A to H map to indices 0 to 7. Any other type, including null, returns null.
		if ("A".equals(type)) {
			drawable = adultDrawables[0];
		} else if ("B".equals(type)) {
			drawable = adultDrawables[1];
		} else if ("C".equals(type)) {
			drawable = adultDrawables[2];
		} else if ("D".equals(type)) {
			drawable = adultDrawables[3];
		} else if ("E".equals(type)) {
			drawable = adultDrawables[4];
		} else if ("F".equals(type)) {
			drawable = adultDrawables[5];
		} else if ("G".equals(type)) {
			drawable = adultDrawables[6];
		} else if ("H".equals(type)) {
			drawable = adultDrawables[7];
		}
		return drawable;
	}

	/**
	 * 根据标准显示头像
	 */
	private Drawable pickChildDrawable(String type, Drawable[] childDrawables) {
		Drawable drawable = null;
		// The child mapping is not alphabetical: B selects the first image, A the second, and C
		// and D the last two.
		if ("B".equals(type)) {
			drawable = childDrawables[0];
		} else if ("A".equals(type)) {
			drawable = childDrawables[1];
		} else if ("C".equals(type)) {
			drawable = childDrawables[2];
		} else if ("D".equals(type)) {
			drawable = childDrawables[3];
		}
		return drawable;
	}

	/**
	 * 设置头部图片
	 * 
	 * @param drawable 要设置的图像
	 */
	private void setHeadImage(Drawable drawable) {
		// A null drawable leaves the current head image in place instead of clearing it.
		if (drawable != null) {
			headImage.setImageDrawable(drawable);
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownY = event.getY();
			break;
		// 向下滑动手势时关闭界面
		case MotionEvent.ACTION_UP:
			touchUpY = event.getY();
			// Down minus up is below -60 only when the finger moved more than 60 px downward.
			// Pressing at y=100 and lifting at y=200 gives -100, which closes the screen.
			if (touchDownY - touchUpY < -60) {
				closeWithAnim();
			}
			break;
		}
		// Returning true for ACTION_DOWN is what makes the platform deliver the later ACTION_UP to
		// this listener. It also means the content area consumes every touch.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击按钮后关闭界面
		case R.id.tv_bweight_healthassess_up:
			closeWithAnim();
			break;
		// 点击分享
		case R.id.iv_bweight_healthassess_share:
			share();
			break;
		default:
			break;
		}

	}

	/**
	 * 截图分享
	 */
	private void share() {
		// The progress dialog is shown and dismissed on the same thread around the screenshot
		// call, with nothing run in the background.
		showProgressDialog();
	
		// A fixed file name is used, so each share overwrites the previous screenshot.
		String imagePath = FileUtil.SCREEN_SHOT + "HealthAssess.jpg";
		boolean shotResult=ShareManager.takeScreenShot(contentLayout, imagePath);
		dismissProgressDialog();
		if (!shotResult) {
			// 分享截图失败
			CustomToast.shortShow(getString(R.string.history_temp_full_screen_shot_fail));
		} else {
			File imageFile = new File(imagePath);
			// The share dialog opens only if the screenshot file actually exists. Otherwise
			// nothing happens and no message is shown.
			if (imageFile.exists()) {
				ShareManager share = new ShareManager(this);
				String title = getString(R.string.app_name);
				// The shared description is the adult suggestion text, which is empty when refresh
				// found no data.
				String description = suggestText.getText().toString();
				SharePic picMessage = new SharePic(imagePath, 2, title, description,
						"http://www.app-download.example/app/download.html");
				share.setShareContent(picMessage);
				share.showShareDialog();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processed = false;
		// Only the first back event closes the screen. Auto-repeat events from a held key fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			closeWithAnim();
			processed = true;
		} else {
			processed = super.onKeyDown(keyCode, event);
		}
		return processed;
	}

	private void closeWithAnim() {
		finish();
		// The transition is overridden right after finish: no enter animation, and a slide-down
		// exit for this screen.
		this.overridePendingTransition(0, R.anim.slide_down_out);
	}

	/**
	 * 显示孕周数及距离预产期的天数
	 */
	private void showPregnancyDate(String fmexpdate) {
		String nowSrt = DateUtil.getCurrentDate();
		// leftDay is the 280-day term minus dayDis, then split into weeks and days. With dayDis
		// 100, leftDay is 180, giving week 25 and day 5.
		int dayDis = DateUtil.getDaysBetween(nowSrt, fmexpdate) + 1;
		int leftDay = 40 * 7 - dayDis;
		final int WEEK = 7;
		pregnantWeek = leftDay / WEEK;
		int day = leftDay % WEEK;
		String weekSran = "";
		String daySran = "";
		// A zero part is left out of the text. With leftDay 175, only "25 weeks" is shown and the
		// day part is empty.
		if (pregnantWeek != 0) {
			weekSran = getString(R.string.body_pregnantmodel_date_week, "" + pregnantWeek);
		}
		if (day != 0) {
			daySran = getString(R.string.body_pregnantmodel_date_day, "" + day);
		}
		leftValueText.setText(weekSran + daySran);
		// The raw dayDis integer is passed to the format as the distance to the due date.
		rightValueText.setText(getString(R.string.body_healthassess_pregnant_differ_day, dayDis));
	}

	/**
	 * 保留一位小数
	 */
	private String formatValue(float value) {
		// The pattern keeps at most one decimal and drops a trailing zero, so 12.34f gives "12.3"
		// and 5.0f gives "5".
		DecimalFormat df = new DecimalFormat("##.#");
		return df.format(value);
	}

}
