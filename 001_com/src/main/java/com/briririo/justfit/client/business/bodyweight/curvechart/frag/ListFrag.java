/*
 * Shows one day's body readings in a list, with a date button that opens a calendar popup. Each
 * load runs a QryDbBodyDataTask of type "type_day_detail" that reports to a
 * ListFragBodyDataCallback. The static accessors let that callback and ListFragDatePickListener
 * read and set the adapter, list, selected date, window params and dialog, and start a new load.
 * onResume captures the window attributes that onClick dims and onDismiss restores, so a click
 * depends on onResume having run.
 */
package com.briririo.justfit.client.business.bodyweight.curvechart.frag;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bodyweight.QryDbBodyDataTask;
import com.briririo.justfit.client.business.bodyweight.briefreport.CalendarCard;
import com.briririo.justfit.client.business.bodyweight.briefreport.CalendarViewDialog;
import com.briririo.justfit.client.business.bodyweight.curvechart.adapter.ListFragAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ListFragBodyDataCallback;
import unnamed.ListFragDatePickListener;

public class ListFrag extends CurveBaseFrag implements View.OnClickListener,PopupWindow.OnDismissListener{
	private static final String TAG = ListFrag.class.getSimpleName().toString();
	
	/**
	 * Static, so every instance shares it. Each click sets it to 96% of the screen width with
	 * integer maths, e.g. 1080 px gives 103680/100 = 1036.
	 */
	public static int calendarWidth = 0;
	
	private Date selectedDate;
	private CalendarViewDialog calendarDialog;
	
	private LinearLayout dateButton;
	
	private TextView dateText;
	
	private ListView listView;
	
	private ListFragAdapter adapter;
	
	private WindowManager.LayoutParams windowParams;
	
	/**
	 * Built at field initialisation, so the callback holds this fragment from construction onward.
	 */
	QryDbBodyDataTask.QryDbBodyDataCallBack callBack  = new ListFragBodyDataCallback(this);
	
	private ProgressBar progressBar;

	// 供回调类访问内部状态的方法
	public static ListFragAdapter setAdapter(ListFrag fragment, ListFragAdapter adapter) {
		fragment.adapter = adapter;
		return adapter;
	}

	public static ListFragAdapter getAdapter(ListFrag fragment) {
		return fragment.adapter;
	}

	public static ListView getListView(ListFrag fragment) {
		return fragment.listView;
	}

	public static WindowManager.LayoutParams getWindowParams(ListFrag fragment) {
		return fragment.windowParams;
	}

	public static CalendarViewDialog getCalendarDialog(ListFrag fragment) {
		return fragment.calendarDialog;
	}

	public static TextView getDateText(ListFrag fragment) {
		return fragment.dateText;
	}

	public static Date setSelectedDate(ListFrag fragment, Date date) {
		fragment.selectedDate = date;
		return date;
	}

	public static Date getSelectedDate(ListFrag fragment) {
		return fragment.selectedDate;
	}

	public static void loadDayDetailFor(ListFrag fragment, Date date) {
		fragment.loadDayDetail(date);
	}

	public static String getLogTag() {
		return TAG;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Today's data is requested in onCreate, before onInitView has found the list or date
		// views.
		loadDayDetail(new Date());
	}
	
	@Override
	public void onInitView() {
		//选择日期的按钮
		dateButton = (LinearLayout) getView().findViewById(R.id.ll_bweight_bodydata_list_btn);
		
		dateButton.setOnClickListener(this);
		//当前显示的日期
		dateText = (TextView) getView().findViewById(R.id.tv_bweight_bodydata_list_date);
		
		listView = (ListView) getView().findViewById(R.id.lv_bweight_bodydata_list);

	}

	@Override
	public void onResume() {
		super.onResume();
		
		refreshCurrentDate();
		
	}
	
	/**
	 * 刷新当前的日期
	 */
	private void refreshCurrentDate() {
		
		// Defaults the chosen day to today only when no day has been picked yet.
		if (selectedDate == null) {
			selectedDate = new Date();
		}
		
		// Later clicks and onDismiss change this same attributes object.
		windowParams=getActivity().getWindow().getAttributes();
		
		// The dashes become slashes for display, turning a yyyy-MM-dd string into yyyy/MM/dd.
		String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(selectedDate);
		//在日历控件里面的时候所用的时间处理
		currentDate = currentDate.replace("-", "/");
		
		dateText.setText(currentDate);
		
	}
	
	@Override
	public int getContentView() {
		return R.layout.frag_bodydata_list;
	}


	@Override
	public void onClick(View v) {
		// A new dialog and date-pick listener are created on every click, replacing the reference
		// that getCalendarDialog returns.
		calendarDialog = new CalendarViewDialog(getActivity());
		
		calendarDialog.setOnDatePickListener(new ListFragDatePickListener(this));
		
		DisplayMetrics metrics=getActivity().getResources().getDisplayMetrics();
		calendarWidth=metrics.widthPixels*96/100;
		
		View calendarView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_briefreport_calendar, null);
		
		// The window is dimmed to 0.80 while the calendar is open, and onDismiss sets alpha back
		// to 1.
		windowParams.alpha=0.80f;
		getActivity().getWindow().setAttributes(windowParams);
		
		Rect frame=new Rect();
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		
		int top=getActivity().getWindow().findViewById(android.R.id.content).getTop();
		
		calendarDialog.setOutsideTouchable(true);
		calendarDialog.setOnDismissListener(this);
		calendarDialog.setContentView(calendarView);
		calendarDialog.setWindowLayoutMode(0, ViewGroup.LayoutParams.WRAP_CONTENT);
		calendarDialog.setWidth(calendarWidth);
		calendarDialog.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		/**
		 * 弹出位置为顶部居中，向下偏移20dp
		 */
		calendarDialog.showAtLocation((View) getActivity().findViewById(R.id.ll_bweiht_bodydata_list), Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, (int)(20*metrics.density+top));
		
	}
	
	/**
	 * 加载date当前日期的数据情况
	 * @param date
	 */
	private void loadDayDetail(Date date) {
		// A fresh ProgressBar is created for every load and passed to the task.
		progressBar = new ProgressBar(getActivity());
		progressBar.setVisibility(View.VISIBLE);
		
		QryDbBodyDataTask task=new QryDbBodyDataTask(getActivity(),progressBar,callBack);
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = format.format(date);
		// Only the start time is set, since a day-detail query covers the single day given.
		task.setStarTime(dateStr);
	
		task.setQryType("type_day_detail");
		task.execute();
	}

	/**
	 * 在线状态获取服务器返回的数据
	 */
	@Override
	public void qryDataReturn(int i, Object object) {
		
		// The index and result object are ignored. A server reply only marks the list request and
		// reloads selectedDate's detail from the database.
		setListRequet(true);
		loadDayDetail(selectedDate);
		
	}

	@Override
	public void onDismiss() {
		windowParams.alpha=1f;
		getActivity().getWindow().setAttributes(windowParams);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// Clears the static CalendarCard selection fields so the next calendar this fragment opens
		// starts with no clicked cell or shown date.
		if( CalendarCard.lastClickCell!=null 
				 ||  CalendarCard.clickedDate!=null 
				 ||  CalendarCard.mShowDate!=null){
			CalendarCard.lastClickCell = null;
			CalendarCard.clickedDate = null;
			CalendarCard.mShowDate = null;
		}
	}
	
}
