/*
 * Draws a weight and fat line chart for a week, month or year range. A radio group switches the
 * period, and the previous and next buttons step the range. With a non-empty account id, queries
 * go through the parent BodyDataChartActivity's doQryBodydata, and results come back through
 * qryDataReturn, which caches a bean per period (1 week, 2 month, 3 year) and draws it only when
 * it matches periodType. Without an account id, a QryDbBodyDataTask reads the local database and
 * is handed the chart container and progress bar directly. dateTemp holds the current bounds for
 * all three periods, so onCreate must fill it before onInitView reads it.
 */
package com.briririo.justfit.client.business.bodyweight.curvechart.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bodyweight.QryDbBodyDataTask;
import com.briririo.justfit.client.business.bodyweight.curvechart.BodyDataChartActivity;
import com.briririo.justfit.client.business.bodyweight.curvechart.DateHelper;
import com.briririo.justfit.client.business.bodyweight.curvechart.DateTemp;
import com.briririo.justfit.client.business.setting.UnitUtil;
import com.briririo.justfit.client.business.workbench.chartview.ChartDrawingUtil;
import com.briririo.justfit.client.business.workbench.chartview.ChartWeightFatBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CurveFrag extends CurveBaseFrag implements View.OnClickListener ,RadioGroup.OnCheckedChangeListener{

	private LinearLayout chartContainer;
	
	private RadioButton weekRadio;
	private RadioButton yearRadio;	
	private RadioButton monthRadio;
	private RadioGroup radioGroup;
	private TextView dateText;
	private ProgressBar progressBar;
	/**
	 * Every bound stored in dateTemp is a string in this pattern, and these strings are what
	 * DateHelper, doQryBodydata and QryDbBodyDataTask receive.
	 */
	private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Only qryDataReturn fills these caches, so a tab switch can redraw them without asking the
	 * server again.
	 */
	private ChartWeightFatBean weekBean;
	private ChartWeightFatBean monthBean;
	private ChartWeightFatBean yearBean;
	
	/**
	 * Uses the same codes as the i argument of qryDataReturn (1 week, 2 month, 3 year); the
	 * navigation buttons use it to pick which range to step.
	 */
	private int periodType;
	private DateTemp dateTemp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Date date=new Date();
		Calendar ca=Calendar.getInstance();
		ca.setTime(date);
		// Calendar.DAY_OF_WEEK is 1 on Sunday, so on a Sunday the reference date moves back seven
		// days before the week, month and year bounds are derived from it.
		int week = ca.get(Calendar.DAY_OF_WEEK);
		if(week == 1){
			ca.add(Calendar.DAY_OF_WEEK, -7);
			date =ca.getTime();
		}
		dateTemp = new DateTemp();
		dateTemp.setStartWeek(dateFormat.format(DateHelper.getTimesWeekmorning(date)));
		dateTemp.setEndWeek(dateFormat.format(DateHelper.getTimesWeeknight(date)));
		dateTemp.setStartMoth(dateFormat.format(DateHelper.getTimesMonthmorning(date)));
		dateTemp.setEndMonth(dateFormat.format(DateHelper.getTimesMonthnight(date)));
		dateTemp.setStartYear(dateFormat.format(DateHelper.getTimesYearMorning(date)));
		dateTemp.setEndYear(dateFormat.format(DateHelper.getTimesYearNight(date)));
		// Week is the starting period, matching the week radio that onInitView colours as
		// selected.
		periodType = 1;
	}
	
	@Override
	public void onInitView() {
		chartContainer = (LinearLayout) getView().findViewById(R.id.ll_bodydata_chart);
		progressBar = (ProgressBar) getView().findViewById(R.id.diagram_dialog_progress);
		
		weekRadio = (RadioButton) getView().findViewById(R.id.rb_bodycurve_week);
		yearRadio = (RadioButton) getView().findViewById(R.id.rb_bodycurve_year);
		monthRadio = (RadioButton) getView().findViewById(R.id.rb_bodycurve_month);
		
		radioGroup = (RadioGroup) getView().findViewById(R.id.rg_bodycurve_container);
		radioGroup.setOnCheckedChangeListener(this);
		
		// The colours are set by hand because onCheckedChanged runs only when the checked button
		// changes, not for the initial state.
		updateRadioColors(R.id.rb_bodycurve_week);
		
		ImageButton preDate = (ImageButton) getView().findViewById(R.id.ib_bweight_bodydata_cure_datepre);
		ImageButton nextDate = (ImageButton) getView().findViewById(R.id.ib_bweight_bodydata_cure_datenext);
		preDate.setOnClickListener(this);
		nextDate.setOnClickListener(this);
		
		dateText = (TextView) getView().findViewById(R.id.tv_bweight_bodydata_cure_date);

		showDateRange(dateTemp.getStartWeek(),dateTemp.getEndWeek());

		// A non-empty account id picks the server path with type "0" for the first week. Otherwise
		// the week average comes from the local database.
		if(!StringUtil.isEmpty(STSession.getAccountid())){
			
			((BodyDataChartActivity)parentActivity).doQryBodydata("0",periodType, dateTemp.getStartWeek(),dateTemp.getEndWeek());
		}else{
			queryDbBodyData("type_week_avg",dateTemp.getStartWeek(),dateTemp.getEndWeek());
		}
		
		TextView textView = (TextView) getView().findViewById(R.id.tv_curve_weight_unit);
		textView.setText(getActivity().getString(R.string.curve_weight_text, UnitUtil.getWeightUnit(getActivity())));
		
		
		TextView fat_bmi = (TextView) getView().findViewById(R.id.tv_fat_bmi_text);
		// The label is set only when logged in with a family record. Gender codes "4", "5" and "6"
		// get the BMI text and any other code gets the fat text. When logged out, the layout's own
		// text stays.
		if(!StringUtil.isEmpty(STSession.getAccountid()) && STSession.getTbFamily() !=null){
			if("4".equals(STSession.getTbFamily().getFmgender())
	 				|| "5".equals(STSession.getTbFamily().getFmgender())
	 				|| "6".equals(STSession.getTbFamily().getFmgender())){
				fat_bmi.setText(getString(R.string.curve_bmi_text));
			}else{
				fat_bmi.setText(getString(R.string.curve_fat_text));
			}
		}
	}
	
	/**
	 * 重写父类方法
	 */
	@Override
	public int getContentView() {
		return R.layout.frag_bodydata_curve;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		updateRadioColors(checkedId);
		
		boolean isLogin = !StringUtil.isEmpty(STSession.getAccountid())? true : false;
		switch (checkedId) {
		case R.id.rb_bodycurve_year:
			periodType = 3;
			showDateRange(dateTemp.getStartYear(),dateTemp.getEndYear());
			if (isLogin) { //登陆状态
					// The first year selection while logged in sends a type "4" query and sets the
					// flag checked here. Later selections redraw the cached yearBean, which stays
					// null until a year result arrives.
					if(!isWeekAvgRequest()){
						setWeekAvgRequest(true);
						((BodyDataChartActivity)parentActivity).doQryBodydata("4",periodType, dateTemp.getStartYear(),dateTemp.getEndYear());
					}else{
						drawChart(yearBean);
					}
			}else{
				queryDbBodyData("type_year_avg",dateTemp.getStartYear(),dateTemp.getEndYear());
			}
			break;
		case R.id.rb_bodycurve_week:
			periodType = 1;
			showDateRange(dateTemp.getStartWeek(),dateTemp.getEndWeek());
			// No query is sent for the week while logged in. This relies on weekBean from the
			// onInitView request or from navigation, and a still-null bean just hides the chart.
			if(isLogin){
				drawChart(weekBean);
			}else{
				queryDbBodyData("type_week_avg",dateTemp.getStartWeek(),dateTemp.getEndWeek());
			}
			break;
		case R.id.rb_bodycurve_month:
			periodType = 2;
			showDateRange(dateTemp.getStartMoth(),dateTemp.getEndMonth());
			if(isLogin){
				// The month behaves like the year, but it sends type "0" and is tracked by its own
				// flag.
				if(!isMonthAvgRequest()){
					setMonthAvgRequest(true);
					((BodyDataChartActivity)parentActivity).doQryBodydata("0",2, dateTemp.getStartMoth(),dateTemp.getEndMonth());
				} else {
					drawChart(monthBean);
				}
			}else{
				queryDbBodyData("type_month_avg",dateTemp.getStartMoth(),dateTemp.getEndMonth());
			}
			break;
		}
	}

	/**
	 * The checked button's text turns white and the other two turn green. An id matching none of
	 * the three changes nothing.
	 */
	private void updateRadioColors(int checkedId) {
		if(R.id.rb_bodycurve_year ==checkedId){
			
			yearRadio.setTextColor(getResources().getColor(R.color.white));
			weekRadio.setTextColor(getResources().getColor(R.color.green_word_color));
			monthRadio.setTextColor(getResources().getColor(R.color.green_word_color));
			
		} else if(R.id.rb_bodycurve_week ==checkedId){
			yearRadio.setTextColor(getResources().getColor(R.color.green_word_color));
			weekRadio.setTextColor(getResources().getColor(R.color.white));
			monthRadio.setTextColor(getResources().getColor(R.color.green_word_color));
			
		} else if(R.id.rb_bodycurve_month ==checkedId){
			yearRadio.setTextColor(getResources().getColor(R.color.green_word_color));
			weekRadio.setTextColor(getResources().getColor(R.color.green_word_color));
			monthRadio.setTextColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * 数据返回以后调用这个方法更新界面
	 *  登陆
	 * @param i
	 * @param object
	 */
	@Override
	public void qryDataReturn(int i, Object object) {
		
		// A null result hides the chart and leaves all three cached beans as they were.
		if(object==null){
			chartContainer.setVisibility(View.GONE);
			return;
		}
		
		ChartWeightFatBean chartWeightFatBean=(ChartWeightFatBean) object;
		
		// For example, i=2 while periodType is 1 only replaces monthBean, and that cached bean is
		// shown when the month tab is next chosen without a new query.
		if(1 == i){
			weekBean=chartWeightFatBean;
		}else if(3 == i){
			yearBean=chartWeightFatBean;
		} else if(2 == i){
			monthBean=chartWeightFatBean;
		}
		// A result for a period that is no longer selected is only cached, not drawn.
		if(i == periodType || i < 1 || i > 3){
			// Codes outside 1–3 are drawn at once but never cached.
			drawChart(chartWeightFatBean);
		}
		
	}
	
	//根据不同的周期绘制图表
	private void drawChart(ChartWeightFatBean chartWeightFatBean){
		
		// A null bean or one with an empty serial tag list hides the container instead of drawing
		// an empty chart.
		if(chartWeightFatBean==null ||chartWeightFatBean.getSerialTagList().isEmpty()){
			chartContainer.setVisibility(View.GONE);
		}else{
			ChartDrawingUtil chartDrawingUtil = new ChartDrawingUtil(getActivity());
			chartDrawingUtil.setData(chartWeightFatBean);
			// The old chart is removed first so the container holds exactly one chart view after
			// each draw.
			chartContainer.removeAllViews();
			chartContainer.addView(chartDrawingUtil.drawLine());
			chartContainer.setVisibility(View.VISIBLE);
		}
	}
	
	//离线状态查询数据库
	private void queryDbBodyData(String qryType,String starTime,String endTime){
		// The task gets the container and bar itself. Offline results therefore never pass through
		// qryDataReturn, and the cached beans stay untouched.
		progressBar.setVisibility(View.VISIBLE);
		QryDbBodyDataTask task=new QryDbBodyDataTask(chartContainer, getActivity(), progressBar);
		
		task.setQryType(qryType);
		task.setStarTime(starTime);
		task.setEndTime(endTime);
		task.execute();
	}
	
	private void showDateRange(String startTime,String endTime){
		// Both bounds go through DateHelper.getTimeFormat with the flag set to true before being
		// joined with " - ".
		startTime = DateHelper.getTimeFormat(startTime, true);
		endTime = DateHelper.getTimeFormat(endTime, true);
		dateText.setText(startTime+" - "+endTime);
	}
	
	@Override
	public void onClick(View v) {
		// The login state is read again on each click, so a session change between clicks switches
		// between the server and database paths.
		boolean isLogin = !StringUtil.isEmpty(STSession.getAccountid())? true : false;
		switch (v.getId()) {
		case R.id.ib_bweight_bodydata_cure_datepre:
			if (periodType == 1) {
				// The previous week's start and end are both derived from the current start. Only
				// the selected period's bounds in dateTemp change, and the other periods keep
				// their ranges.
				String first = DateHelper.getPreWeekFist(dateTemp.getStartWeek());
				String end = DateHelper.getPreWeekEnd(dateTemp.getStartWeek());
				dateTemp.setStartWeek(first);
				dateTemp.setEndWeek(end);
				showDateRange(first,end);
				// Navigation always queries, with no flag check. The result then replaces that
				// period's cached bean in qryDataReturn.
				if (isLogin) {
					((BodyDataChartActivity)parentActivity).doQryBodydata("0",periodType, first,end);
				}else{
					queryDbBodyData("type_week_avg",dateTemp.getStartWeek(),dateTemp.getEndWeek());
				}
			} else if (periodType == 2) {
				// For month and year, the new start comes from the current start and the new end
				// from the current end.
				String first = DateHelper.getPreMonthFist(dateTemp.getStartMoth());
				String end = DateHelper.getPreMonthEnd(dateTemp.getEndMonth());
				dateTemp.setStartMoth(first);
				dateTemp.setEndMonth(end);
				showDateRange(first,end);
				if (isLogin) {
					((BodyDataChartActivity)parentActivity).doQryBodydata("0",periodType, first,end);
				}else{
					queryDbBodyData("type_month_avg",dateTemp.getStartMoth(),dateTemp.getEndMonth());				}
			} else if (periodType == 3) {
				String first = DateHelper.getPreYearStart(dateTemp.getStartYear());
				String end = DateHelper.getPreYearEnd(dateTemp.getEndYear());
				dateTemp.setStartYear(first);
				dateTemp.setEndYear(end);
				showDateRange(first,end);		
				if (isLogin) {
					((BodyDataChartActivity)parentActivity).doQryBodydata("4",periodType, first,end);
				}else{
					queryDbBodyData("type_year_avg",dateTemp.getStartYear(),dateTemp.getEndYear());
				}
			}
			break;
		// Mirrors the previous button, stepping each period forward with the matching DateHelper
		// next methods.
		case R.id.ib_bweight_bodydata_cure_datenext:
			if (periodType == 1) {
				String first = DateHelper.getNextWeekFist(dateTemp.getStartWeek());
				String end = DateHelper.getNextWeekEnd(dateTemp.getStartWeek());
				dateTemp.setStartWeek(first);
				dateTemp.setEndWeek(end);
				showDateRange(first,end);
				if (isLogin) {
					((BodyDataChartActivity)parentActivity).doQryBodydata("0",periodType, first,end);
				}else{
					queryDbBodyData("type_week_avg",dateTemp.getStartWeek(),dateTemp.getEndWeek());
				}
			} else if (periodType == 2) {
				String first = DateHelper.getNextMonthFist(dateTemp.getStartMoth());
				String end = DateHelper.getNextMonthEnd(dateTemp.getEndMonth());
				dateTemp.setStartMoth(first);
				dateTemp.setEndMonth(end);
				showDateRange(first,end);
				if (isLogin) {
					((BodyDataChartActivity)parentActivity).doQryBodydata("0",periodType, first,end);
				}else{
					queryDbBodyData("type_month_avg",dateTemp.getStartMoth(),dateTemp.getEndMonth());
				}
			} else if (periodType == 3) {
				String first = DateHelper.getNextYearStart(dateTemp.getStartYear());
				String end = DateHelper.getNextYearEnd(dateTemp.getEndYear());
				dateTemp.setStartYear(first);
				dateTemp.setEndYear(end);
				showDateRange(first,end);
				if (isLogin) {
					((BodyDataChartActivity)parentActivity).doQryBodydata("4",periodType, first,end);
				}else{
					queryDbBodyData("type_year_avg",dateTemp.getStartYear(),dateTemp.getEndYear());
				}
			}
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}	
}
