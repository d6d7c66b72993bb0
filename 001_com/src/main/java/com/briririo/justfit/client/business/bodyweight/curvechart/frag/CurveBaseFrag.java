/*
 * Abstract base for the body-data chart fragments. It holds four boolean flags, all false at
 * first, that subclasses read and set to record that a query has been made. It also declares the
 * callback through which query results reach a subclass.
 */
package com.briririo.justfit.client.business.bodyweight.curvechart.frag;

import com.briririo.baselib.client.common.base.BaseFragment;

public abstract class CurveBaseFrag  extends BaseFragment{
	
	/**
	 * Nothing in this class clears a flag once a subclass has set it.
	 */
	private boolean listRequest;
	
	private boolean dayAvgRequest;
	
	private boolean weekAvgRequest;
	
	private boolean monthAvgRequest;
	

	public boolean isListRequet() {
		return listRequest;
	}

	public void setListRequet(boolean listRequet) {
		this.listRequest = listRequet;
	}

	public boolean isDayAvgRequest() {
		return dayAvgRequest;
	}

	public void setDayAvgRequest(boolean dayAvgRequest) {
		this.dayAvgRequest = dayAvgRequest;
	}

	public boolean isWeekAvgRequest() {
		return weekAvgRequest;
	}

	public void setWeekAvgRequest(boolean weekAvgRequest) {
		this.weekAvgRequest = weekAvgRequest;
	}

	public boolean isMonthAvgRequest() {
		return monthAvgRequest;
	}

	public void setMonthAvgRequest(boolean monthAvgRequest) {
		this.monthAvgRequest = monthAvgRequest;
	}

	/**
	 * 数据返回以后调用这个方法更新界面
	 * @param i
	 * @param object
	 */
	public abstract void qryDataReturn(int i, Object object);

}
