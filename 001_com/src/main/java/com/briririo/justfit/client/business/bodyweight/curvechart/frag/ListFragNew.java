/*
 * Shows one day's body measurements in a swipe-to-delete list, with a popup calendar for choosing
 * another day. Every load goes through loadDayData, which runs a QryDbBodyDataTask for one date.
 * The results go to a BodyDataLoadCallback that holds this fragment. The public static accessors
 * let helper classes in another package (the query callback, the date-pick listener and the menu
 * creators) read and write this fragment's private views, adapter and selected date. windowParams
 * is captured only in refreshDate, which onResume calls, so the dimming in onClick and onDismiss
 * relies on a resume having happened first.
 */
package com.briririo.justfit.client.business.bodyweight.curvechart.frag;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bodyweight.QryDbBodyDataTask;
import com.briririo.justfit.client.business.bodyweight.briefreport.CalendarCard;
import com.briririo.justfit.client.business.bodyweight.briefreport.CalendarViewDialog;
import com.briririo.justfit.client.business.bodyweight.curvechart.adapter.ListFragAdapterNew;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.swipemenulist.lib.SwipeMenuListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.BodyDataLoadCallback;
import unnamed.DeleteMenuCreator;
import unnamed.DeleteMenuItemClickListener;
import unnamed.ListFragNewDatePickListener;

public class ListFragNew extends CurveBaseFrag implements View.OnClickListener, PopupWindow.OnDismissListener {
	private static final String TAG = ListFrag.class.getSimpleName().toString();

	private TextView dateText;
	private SwipeMenuListView listView;

	private ListFragAdapterNew adapter;
	private LinearLayout modelLayout;
	private ImageView modelPicView;
	private TextView modelText;
	private LinearLayout newButton;
	/** 日历控件宽度,点击按钮日历 **/
	public static int calendarWidth = 0;

	/** 日历弹出层 */
	private CalendarViewDialog calendarDialog;

	/**
	 * Window attributes of the host activity. Both opening and dismissing the calendar change
	 * alpha on this same object and write it back, so the two stay paired.
	 */
	private WindowManager.LayoutParams windowParams;
	/** 正在加载数据 **/
	private ProgressBar progressBar;

	/** 选中的日期 **/
	private Date date;

	/** 数据查询的回调 **/
	QryDbBodyDataTask.QryDbBodyDataCallBack qryCallback = new BodyDataLoadCallback(this);

	/** 供回调类访问内部状态的方法 **/
	public static int toPx(ListFragNew fragment, int dp) {
		// Each static bridge takes the fragment explicitly because the helper classes only hold a
		// reference to it and cannot reach its private members directly.
		return fragment.dpToPx(dp);
	}

	public static WindowManager.LayoutParams getWindowParams(ListFragNew fragment) {
		return fragment.windowParams;
	}

	public static ListFragAdapterNew setAdapter(ListFragNew fragment, ListFragAdapterNew adapter) {
		fragment.adapter = adapter;
		return adapter;
	}

	public static String getLogTag() {
		return TAG;
	}

	/**
	 * Returns the date it stored so a caller can assign and use it in one expression.
	 */
	public static Date setSelectedDate(ListFragNew fragment, Date date) {
		fragment.date = date;
		return date;
	}

	public static void bindMenu(ListFragNew fragment, List list) {
		// The list passed here is the one the delete listener acts on, so it must be the list
		// currently shown by the adapter.
		fragment.setupMenu(list);
	}

	public static CalendarViewDialog getCalendarDialog(ListFragNew fragment) {
		return fragment.calendarDialog;
	}

	public static void reloadDayData(ListFragNew fragment, Date date) {
		fragment.loadDayData(date);
	}

	public static TextView getDateText(ListFragNew fragment) {
		return fragment.dateText;
	}

	public static Date getSelectedDate(ListFragNew fragment) {
		return fragment.date;
	}

	public static ListFragAdapterNew getAdapter(ListFragNew fragment) {
		return fragment.adapter;
	}

	public static SwipeMenuListView getListView(ListFragNew fragment) {
		return fragment.listView;
	}

	public static LinearLayout getModelLayout(ListFragNew fragment) {
		return fragment.modelLayout;
	}

	public static TextView getModelText(ListFragNew fragment) {
		return fragment.modelText;
	}

	public static ImageView getModelPicView(ListFragNew fragment) {
		return fragment.modelPicView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs before any view exists, and onResume loads again through refreshDate, so the
		// first display triggers two queries for today.
		loadDayData(new Date());
	}

	@Override
	public void onInitView() {
		newButton = (LinearLayout) getView().findViewById(R.id.ll_bweight_bodydata_list_btnnew);
		newButton.setOnClickListener(this);

		dateText = (TextView) getView().findViewById(R.id.tv_bweight_bodydata_list_datenew);
		listView = (SwipeMenuListView) getView().findViewById(R.id.lv_bweight_bodydata_listnew);

		modelLayout = (LinearLayout) getView().findViewById(R.id.ll_bweight_bodydata_model);
		modelPicView = (ImageView) getView().findViewById(R.id.iv_bweight_bodydata_model_picnew);
		modelText = (TextView) getView().findViewById(R.id.tv_bweight_bodydata_model);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Because refreshDate resets the date to today, a day picked in the calendar is replaced
		// by today after the fragment is paused and resumed.
		refreshDate();
	}

	/**
	 * 刷新页面数据
	 */
	private void refreshDate() {
		date = new Date();
		windowParams = getActivity().getWindow().getAttributes();
		String nowDate = DateUtil.getCurrentDate();
		dateText.setText(nowDate.replace("-", "/"));
		loadDayData(date);
	}

	@Override
	public int getContentView() {
		return R.layout.frag_bodydata_list_new;
	}

	@Override
	public void onClick(View view) {
		// A new popup is built on every click, and its date-pick listener reports back to this
		// fragment.
		calendarDialog = new CalendarViewDialog(getActivity());
		calendarDialog.setOnDatePickListener(new ListFragNewDatePickListener(this));
		DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
		// Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
		// 1080*96/100 = 1036 px.
		calendarWidth = ((dm.widthPixels) * 96) / 100;
		View calendarView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_briefreport_calendar, null);

		// 设置透明度
		windowParams.alpha = 0.8f;
		// This dims the activity window while the calendar is open, and onDismiss restores it.
		getActivity().getWindow().setAttributes(windowParams);

		Rect frame = new Rect();
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The popup's top offset is the content top plus 20 dp, so at density 3 it sits 60 px
		// below the content area's top.
		int contentTop = getActivity().getWindow().findViewById(android.R.id.content).getTop();
		calendarDialog.setOutsideTouchable(true);
		calendarDialog.setOnDismissListener(this);
		calendarDialog.setContentView(calendarView);
		// A width mode of 0 lets the explicit setWidth value below apply, while the height wraps
		// the calendar content.
		calendarDialog.setWindowLayoutMode(0, WindowManager.LayoutParams.WRAP_CONTENT);
		calendarDialog.setWidth(calendarWidth);
		// ColorDrawable(0) is fully transparent, so only the inflated calendar layout is visible.
		calendarDialog.setBackgroundDrawable(new ColorDrawable(0));
		calendarDialog.showAtLocation((View) getActivity().findViewById(R.id.lv_bweight_bodydata_listnew), Gravity.CENTER_HORIZONTAL
				| Gravity.TOP, 0, (int) (contentTop + 20 * dm.density));

	}

	/**
	 * 设置滑动删除菜单
	 * 
	 * @param measureBeans
	 */
	private void setupMenu(List<TbBodyMeasrue> measureBeans) {
		// The menu creator and the click listener are replaced on each call, so the swipe-delete
		// menu always acts on the most recent list.
		DeleteMenuCreator creator = new DeleteMenuCreator(this);

		// set creator
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new DeleteMenuItemClickListener(this, measureBeans));
	}

	private int dpToPx(int dp) {
		// Converts with the screen density, so 10 dp at density 2.0 becomes 20 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	/**
	 * 加载数据列表
	 */
	private void loadDayData(Date date) {
		// A new ProgressBar is created for each query and handed to the task. It is not added to
		// this fragment's layout here.
		progressBar = new ProgressBar(getActivity());
		progressBar.setVisibility(View.VISIBLE);
		QryDbBodyDataTask task = new QryDbBodyDataTask(getActivity(), progressBar, qryCallback);
		// The task receives the day as a "yyyy-MM-dd" string, and the "type_day_detail" query type
		// selects the single-day detail query.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		task.setStarTime(format.format(date));
		task.setQryType("type_day_detail");
		task.execute();

	}

	@Override
	public void qryDataReturn(int callbackId, Object data) {
		// Marks that the list needs refreshing, then reloads the currently selected date rather
		// than today.
		setListRequet(true);
		loadDayData(date);
	}

	@Override
	public void onDismiss() {
		// 恢复透明度
		windowParams.alpha = 1f;
		// Restores full opacity on the same attributes object that onClick dimmed.
		getActivity().getWindow().setAttributes(windowParams);
	}

	@Override
	public void onDestroyView() {
		//清除类静态变量值
		super.onDestroyView();
		// The CalendarCard selection is held in static fields that outlive this view, so it is
		// cleared here to start the next calendar without a stale highlighted day.
		if (CalendarCard.lastClickCell != null || CalendarCard.clickedDate != null
				 || CalendarCard.mShowDate != null) {
			CalendarCard.lastClickCell = null;
			CalendarCard.clickedDate = null;
			CalendarCard.mShowDate = null;
		}
		
		
	}
}
