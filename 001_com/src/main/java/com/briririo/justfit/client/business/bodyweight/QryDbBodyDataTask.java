/*
 * Loads body measurements for the current session from the local database off the main thread and
 * hands them to the UI. The caller picks a constructor, sets qryType and starTime (and endTime for
 * chart types), then executes the task. For the day type, doInBackground returns one day's rows
 * newest first, and onPostExecute passes them to the callback. For week, month or year, it
 * averages weight, fat and bmi per day or month and builds a two-series chart bean with
 * zero-filled gaps. onPostExecute then draws that chart into the layout, or hides the layout when
 * nothing was found.
 */
package com.briririo.justfit.client.business.bodyweight;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbTemp;
import com.briririo.justfit.client.business.setting.UnitUtil;
import com.briririo.justfit.client.business.workbench.chartview.ChartBaseBean;
import com.briririo.justfit.client.business.workbench.chartview.ChartDrawingUtil;
import com.briririo.justfit.client.business.workbench.chartview.ChartWeightFatBean;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.IOUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The result type is Object because doInBackground returns either a List of TbBodyMeasrue or a
 * ChartWeightFatBean, and onPostExecute branches on qryType to cast it.
 */
public class QryDbBodyDataTask extends AsyncTask<Object, Object, Object> {
	private static final String logTag = QryDbBodyDataTask.class.getSimpleName();
	/**
	 * Views are held weakly so a running task does not keep them alive after the screen goes away;
	 * get() may then return null.
	 */
	private WeakReference<ProgressBar> progressBarRef;
	private WeakReference<LinearLayout> layoutRef;
	/**
	 * Values for qryType. Only QRY_TYPE_DAY_DETAIL goes down the callback path; the other three go
	 * through buildQuery and buildChartBean.
	 */
	public static final String QRY_TYPE_DAY_DETAIL = "type_day_detail";
	public static final String QRY_TYPE_WEEK_AVG = "type_week_avg";
	public static final String QRY_TYPE_MONTH_AVG = "type_month_avg";
	public static final String QRY_TYPE_YEAR_AVG = "type_year_avg";
	private List<TbTemp> tempList = new ArrayList<TbTemp>();
	private QryDbBodyDataCallBack callBack;
	private String qryType;
	private String starTime;
	private String endTime;
	private Context context;
	/**
	 * Weekday labels read from resources in buildChartBean; their count sets how many days the
	 * week chart shows.
	 */
	private String[] weekDates;

	/**
	 * 一周,一月，一年用这个构造函数
	 */
	public QryDbBodyDataTask(LinearLayout llContent, Context context,
			ProgressBar pbprogressBar) {
		// No callback is set here, so this constructor suits the chart types; the progress bar is
		// optional and hideProgressBar skips it when absent.
		this.context = context;
		this.layoutRef = new WeakReference<LinearLayout>(llContent);
		if (pbprogressBar != null) {
			this.progressBarRef = new WeakReference<ProgressBar>(pbprogressBar);
		}
	}

	/**
	 * 查询日详情用这个构造函数，结果通过回调返回
	 */
	public QryDbBodyDataTask(Context context, ProgressBar pbprogressBar,
			QryDbBodyDataCallBack callBack) {
		// layoutRef stays null with this constructor, so it suits only QRY_TYPE_DAY_DETAIL,
		// because onPostExecute reads layoutRef for the other types.
		this.context = context;
		if (pbprogressBar != null) {
			this.progressBarRef = new WeakReference<ProgressBar>(pbprogressBar);
		}
		this.callBack = callBack;
	}

	/**
	 * 后台进程 return (List<TbBodyMeasrue>)or(ChartWeightFatBean)
	 */
	@Override
	protected Object doInBackground(Object... arg0) {
		Object returnObj = null;
		LogUtil.i(logTag,
				"QryDbBodyDataTask===========start:"
						+ DateUtil.getCurrentTime());
		try {
			STApplication.getDbUtils().createTableIfNotExist(
					TbBodyMeasrue.class);

			// 查询日详情
			if (QRY_TYPE_DAY_DETAIL.equals(getQryType())) {
				// With an empty starTime nothing is queried and null is returned, so onPostExecute
				// never calls the callback.
				if (!StringUtil.isEmpty(getStarTime())) {
					// starTime is expected as yyyy-MM-dd, so the bounds cover that whole day from
					// 00:00:00 through 23:59:59.
					String startDay = getStarTime() + " 00:00:00";
					String endData = getStarTime() + " 23:59:59";
					String sql = "SELECT * FROM tbbodymeasrue WHERE accountid = '"
							+ currentAccountId()
							+ "' and fmid = '"
							+ currentFamilyId()
							+ "' "
							+ "and datetime(time) between datetime('"
							+ startDay
							+ "') and datetime('"
							+ endData
							+ "') "
							+ " order by datetime(time) desc";
					Cursor cursor = STApplication.getDbUtils().execQuery(sql);
					if (cursor != null) {
						// A non-null cursor always yields a list, empty when no rows match, so the
						// callback can receive an empty list.
						returnObj = new ArrayList<TbBodyMeasrue>();
						while (cursor.moveToNext()) {
							TbBodyMeasrue tbBodyMeasrue = new TbBodyMeasrue();
							tbBodyMeasrue.setAccountid(cursor
									.getString(cursor
											.getColumnIndex("accountid")));
							tbBodyMeasrue.setFmid(cursor.getString(cursor
									.getColumnIndex("fmid")));
							tbBodyMeasrue.setAge(cursor.getInt(cursor
									.getColumnIndex("age")));
							tbBodyMeasrue.setBmi(cursor.getFloat(cursor
									.getColumnIndex("bmi")));
							tbBodyMeasrue.setBone(cursor.getFloat(cursor
									.getColumnIndex("bone")));
							tbBodyMeasrue.setCal(cursor.getInt(cursor
									.getColumnIndex("cal")));
							tbBodyMeasrue.setFat(cursor.getFloat(cursor
									.getColumnIndex("fat")));
							tbBodyMeasrue.setGender(cursor.getInt(cursor
									.getColumnIndex("gender")));
							tbBodyMeasrue.setHeight(cursor.getInt(cursor
									.getColumnIndex("height")));
							tbBodyMeasrue.setMoisture(cursor.getFloat(cursor
									.getColumnIndex("moisture")));
							tbBodyMeasrue.setMuscle(cursor.getFloat(cursor
									.getColumnIndex("muscle")));
							tbBodyMeasrue.setTime(cursor.getString(cursor
									.getColumnIndex("time")));
							tbBodyMeasrue.setUserNum(cursor.getInt(cursor
									.getColumnIndex("userNum")));
							tbBodyMeasrue.setVisFat(cursor.getFloat(cursor
									.getColumnIndex("visFat")));
							tbBodyMeasrue.setWeight(cursor.getFloat(cursor
									.getColumnIndex("weight")));
							((ArrayList) returnObj).add(tbBodyMeasrue);
						}
					}
					IOUtils.closeQuietly(cursor);
				}
			} else {// 一周、一月、一年平均
				// buildQuery returns null for an unrecognized qryType, which skips the query and
				// leaves the result null.
				String sql = buildQuery();
				if (!StringUtil.isEmpty(sql)) {
					Cursor cursor = STApplication.getDbUtils().execQuery(sql);
					List<TbBodyMeasrue> list = new ArrayList<TbBodyMeasrue>();
					if (cursor != null) {

						// Each row is one day or month bucket; account and family ids come from
						// the session rather than from the cursor.
						while (cursor.moveToNext()) {
							TbBodyMeasrue memory = new TbBodyMeasrue();
							memory.setAccountid(currentAccountId());
							memory.setFmid(currentFamilyId());
							// Columns are looked up by the literal select-list text avg(weight),
							// avg(fat) and avg(bmi) from buildAvgSql, so changing that SQL means
							// changing these names too.
							float weight = cursor.getFloat(cursor
									.getColumnIndex("" + "avg(weight)"));
							float fat = cursor.getFloat(cursor
									.getColumnIndex("" + "avg(fat)"));
							float bmi = cursor.getFloat(cursor
									.getColumnIndex("" + "avg(bmi)"));
							// time holds the bucket key as formatted by strftime, which
							// buildChartBean matches by string equality.
							String time = cursor.getString(cursor
									.getColumnIndex("time"));
							memory.setFat(fat);
							memory.setWeight(weight);
							memory.setBmi(bmi);
							memory.setTime(time);
							list.add(memory);
						}
					}
					ChartWeightFatBean chartBean = null;
					// No rows gives a null result, which onPostExecute turns into a hidden layout.
					if (!list.isEmpty()) {
						chartBean = buildChartBean(list);
					}
					returnObj = chartBean;
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		} catch (DbException e) {
			// Database errors are only logged; the task then returns whatever returnObj held,
			// which is null if the query never ran.
			LogUtil.e(logTag, e.toString());
		}
		return returnObj;

	}

	/**
	 * Turns averaged buckets into parallel weight and fat series with one x label per slot. It
	 * walks a calendar from starTime, matching each slot by formatting the date the way the SQL
	 * formatted time, and fills 0 where nothing matches. Weight goes through UnitUtil first; fat
	 * is used as stored.
	 */
	private ChartWeightFatBean buildChartBean(List<TbBodyMeasrue> listData) {
		ChartWeightFatBean chartBean = new ChartWeightFatBean();
		List<Double> listWeight = new ArrayList<Double>();
		List<Double> listFat = new ArrayList<Double>();
		List<String> listXLabel = new ArrayList<String>();
		Calendar calendarLabel = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// If starTime does not parse, the error is logged and the calendar stays at the
			// current time, so the slots start from today.
			calendarLabel.setTime(format.parse(getStarTime()));
		} catch (Exception e) {
			LogUtil.e(this, e.toString());
		}

		if (QRY_TYPE_WEEK_AVG.equals(getQryType())) {
			weekDates = context.getResources().getStringArray(
					R.array.week_of_date);
			// One slot per entry in week_of_date, starting at starTime and advancing one day per
			// pass, labelled with the array entry rather than the date.
			for (int i = 0; i < weekDates.length; i++) {
				String tempStr = weekDates[i];
				String weekDate = format.format(calendarLabel.getTime());
				boolean has = false;
				// Only the first matching bucket is used; the break keeps a slot from adding more
				// than one point.
				for (int j = 0; j < listData.size(); j++) {
					if (listData.get(j).getTime().equals(weekDate)) {
						has = true;
						double weight = UnitUtil.getWeightDoubleValue(listData
								.get(j).getWeight());
						double fat = listData.get(j).getFat();
						updateMaxY(chartBean, weight, fat);
						listWeight.add(weight);
						listFat.add(fat);
						listXLabel.add(tempStr);
						break;
					}
				}
				// A missing day still gets a 0 point, so the labels and both series keep the same
				// length.
				if (!has) {
					updateMaxY(chartBean, 0, 0);
					listWeight.add(0d);
					listFat.add(0d);
					listXLabel.add(tempStr);
				}
				calendarLabel.add(Calendar.DAY_OF_MONTH, 1);

			}
		} else if (QRY_TYPE_MONTH_AVG.equals(getQryType())) {
			// The slot count is the length of starTime's month, e.g. 30 for a 30-day month. Labels
			// are the day part, so a key ending in -05 is labelled 05.
			int lastDay = calendarLabel
					.getActualMaximum(Calendar.DAY_OF_MONTH);
			for (int i = 0; i < lastDay; i++) {
				String weekDate = format.format(calendarLabel.getTime());
				boolean has = false;
				for (int j = 0; j < listData.size(); j++) {
					if (listData.get(j).getTime().equals(weekDate)) {
						has = true;
						double weight = UnitUtil.getWeightDoubleValue(listData
								.get(j).getWeight());
						double fat = listData.get(j).getFat();
						updateMaxY(chartBean, weight, fat);
						listWeight.add(weight);
						listFat.add(fat);
						listXLabel.add(weekDate.split("-")[2]);
						break;
					}
				}
				if (!has) {
					updateMaxY(chartBean, 0, 0);
					listWeight.add(0d);
					listFat.add(0d);
					listXLabel.add(weekDate.split("-")[2]);
				}
				calendarLabel.add(Calendar.DAY_OF_MONTH, 1);
			}
		} else if (QRY_TYPE_YEAR_AVG.equals(getQryType())) {
			// For the Gregorian calendar, the actual maximum of Calendar.MONTH is 11, so the
			// inclusive loop makes 12 monthly slots keyed yyyy-MM, each labelled with its month
			// part such as 04.
			int lastMonth = calendarLabel.getActualMaximum(Calendar.MONTH);
			SimpleDateFormat sdfNew = new SimpleDateFormat("yyyy-MM");
			for (int i = 0; i <= lastMonth; i++) {
				String weekDate = sdfNew.format(calendarLabel.getTime());
				boolean has = false;
				for (int j = 0; j < listData.size(); j++) {
					if (listData.get(j).getTime().equals(weekDate)) {
						has = true;
						double weight = UnitUtil.getWeightDoubleValue(listData
								.get(j).getWeight());
						double fat = listData.get(j).getFat();
						updateMaxY(chartBean, weight, fat);
						listWeight.add(weight);
						listFat.add(fat);
						listXLabel.add(weekDate.split("-")[1]);
						break;
					}
				}
				if (!has) {
					updateMaxY(chartBean, 0, 0);
					listWeight.add(0d);
					listFat.add(0d);
					listXLabel.add(weekDate.split("-")[1]);
				}
				calendarLabel.add(Calendar.MONTH, 1);
			}
		}
		// Both series get the same x label list, so their points line up slot by slot.
		ChartWeightFatBean.SerialTag tag_weight = new ChartWeightFatBean.SerialTag();
		tag_weight.setFlag(4);
		tag_weight.setXdataList(listXLabel);
		tag_weight.setYdataList(listWeight);
		chartBean.addSerialTags(tag_weight);
		ChartWeightFatBean.SerialTag tag_fat = new ChartWeightFatBean.SerialTag();
		tag_fat.setFlag(5);
		tag_fat.setXdataList(listXLabel);
		tag_fat.setYdataList(listFat);
		chartBean.addSerialTags(tag_fat);
		return chartBean;
	}

	// 拼接sql
	private String buildQuery() {
		// Week and month group by day, and year groups by month. The pattern passed here must
		// match the SimpleDateFormat pattern buildChartBean uses for that type; otherwise no
		// bucket matches and every point is 0.
		String strSql = null;
		if (QRY_TYPE_YEAR_AVG.equals(getQryType())) {
			strSql = buildAvgSql("%Y-%m", "%Y-%m");
		} else if (QRY_TYPE_WEEK_AVG.equals(getQryType())) {
			strSql = buildAvgSql("%Y-%m-%d", "%Y-%m-%d");
		} else if (QRY_TYPE_MONTH_AVG.equals(getQryType())) {
			strSql = buildAvgSql("%Y-%m-%d", "%Y-%m-%d");
		}
		LogUtil.i(logTag, strSql);
		return strSql;
	}

	// 拼接sql
	private String buildAvgSql(String groupTime, String queryTime) {
		// groupTime sets the bucket and queryTime formats the returned time column. The range runs
		// from starTime 00:00:00 to endTime 23:59:59, and buckets come back in date order.
		String strTemp = "SELECT accountid, fmid, avg(weight), " + "avg(fat)"
				+ "," + " avg(bmi), " + "strftime('"
				+ queryTime + "', time) time FROM "
				+ TbBodyMeasrue.TABLE_NAME + " WHERE accountid = '"
				+ currentAccountId() + "' and fmid = '"
				+ currentFamilyId() + "' "
				+ "and datetime(time) between datetime('"
				+ getStarTime() + " 00:00:00')"
				+ " and datetime('" + getEndTime() + " 23:59:59')"
				+ " group by strftime('" + groupTime + "', time)"
				+ " order by datetime(time)";
		return strTemp;
	}

	/**
	 * Receives the day-detail list on the main thread from onPostExecute; it is not called when
	 * the result is null.
	 */
	public interface QryDbBodyDataCallBack {
		void bodyDataReturn(List<TbBodyMeasrue> list);
	}

	/**
	 * 查询日详情的list通过回调返回，作图表是用的BaseBean
	 */
	@Override
	protected void onPostExecute(Object result) {
		// This runs on the main thread, so it may touch views; the progress bar is hidden first,
		// whatever the outcome.
		hideProgressBar();
		if (result == null) {
			// A null result hides the chart for chart types; for the day type nothing is
			// delivered.
			if (!QRY_TYPE_DAY_DETAIL.equals(getQryType())
					&& layoutRef.get() != null) {
				layoutRef.get().setVisibility(View.GONE);
			}
		} else {
			if (QRY_TYPE_DAY_DETAIL.equals(getQryType())) {
				if (callBack != null) {
					hideProgressBar();
					List<TbBodyMeasrue> retList = (List<TbBodyMeasrue>) result;
					callBack.bodyDataReturn(retList);
				}
			} else {
				if (result != null && result instanceof ChartBaseBean) {
					// This cast relies on doInBackground building only ChartWeightFatBean for
					// chart types.
					ChartWeightFatBean chartBean = (ChartWeightFatBean) result;
					if (chartBean.getSerialTagList().size() != 0) {
						if (layoutRef.get() != null) {
							ChartDrawingUtil drawingUtil = new ChartDrawingUtil(
									context);// 获取画图工具类
							drawingUtil.setData(chartBean);
							// Old chart views are removed before the new one is added, so repeated
							// runs replace the chart instead of stacking.
							layoutRef.get().removeAllViews();
							layoutRef.get().addView(drawingUtil.drawLine());// 调用画图方法，返回View对象
							layoutRef.get().setVisibility(View.VISIBLE);
						}
					} else {
						layoutRef.get().setVisibility(View.GONE);// 没有数据，隐藏图表
					}

				}
				LogUtil.i(logTag,
						"QryDbBodyDataTask===========end:"
								+ DateUtil.getCurrentTime());
			}
		}
	}

	private void hideProgressBar() {
		if (progressBarRef != null && progressBarRef.get() != null) {
			progressBarRef.get().setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps running maxima of weight and fat on the bean for scaling each axis. For example,
	 * points 60.5, 0 and 62 leave weightMaxY at 62 if it started lower. Double.compare also ranks
	 * NaN above every number.
	 */
	private void updateMaxY(ChartWeightFatBean chartBean, double weight,
			double fat) {
		if (Double.compare(weight, chartBean.getWeightMaxY()) > 0) {
			chartBean.setWeightMaxY(weight);
		}
		if (Double.compare(fat, chartBean.getFatMaxY()) > 0) {
			chartBean.setFatMaxY(fat);
		}
	}

	/**
	 * Uses the logged-in account id, falls back to the vtid of getVictor(), and returns an empty
	 * string when neither exists. The value is pasted into the SQL text.
	 */
	private String currentAccountId() {
		String accountId = "";
		if (!StringUtil.isEmpty(STSession.getAccountid())) {
			accountId = STSession.getAccountid();
		} else if (STSession.getVictor() != null) {
			accountId = STSession.getVictor().getVtid();
		}
		return accountId;
	}

	/**
	 * With an account, this uses the family's fmid, or an empty string when no family is set;
	 * without one, the same vtid as currentAccountId fills both ids.
	 */
	private String currentFamilyId() {
		String familyId = "";
		if (!StringUtil.isEmpty(STSession.getAccountid())) {
			if (STSession.getTbFamily() != null) {
				familyId = STSession.getTbFamily().getFmid();
			}
		} else if (STSession.getVictor() != null) {
			familyId = STSession.getVictor().getVtid();
		}
		return familyId;
	}

	public String getQryType() {
		return qryType;
	}

	public void setQryType(String qryType) {
		this.qryType = qryType;
	}

	public String getStarTime() {
		return starTime;
	}

	/**
	 * Expected as yyyy-MM-dd, since buildChartBean parses it with that pattern and the SQL appends
	 * clock times to it.
	 */
	public void setStarTime(String starTime) {
		this.starTime = starTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
