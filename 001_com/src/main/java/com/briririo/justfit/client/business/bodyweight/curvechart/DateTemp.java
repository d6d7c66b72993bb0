/*
 * Plain holder for six date strings marking the start and end of a week, month and year, with one
 * getter and setter per field and no checks or links between them, so callers set each boundary
 * themselves.
 */
package com.briririo.justfit.client.business.bodyweight.curvechart;

/* 时间所用临时的 */
public class DateTemp {
	private String startWeek;  // 存储一周星期一的开始时间
	private String endWeek;  // 存储一周星期日结束时间
	private String startMonth; // 存储一月的第一天
	private String endMonth; // 存储一月的最后一天
	private String startYear; // 一年的第一天
	private String endYear; // 一年的最后一天
	public String getStartWeek() {
		return startWeek;
	}
	public void setStartWeek(String startWeek) {
		this.startWeek = startWeek;
	}
	public String getEndWeek() {
		return endWeek;
	}
	public void setEndWeek(String endWeek) {
		this.endWeek = endWeek;
	}
	/**
	 * The month-start accessors are spelled getStartMoth and setStartMoth but read and write the
	 * startMonth field.
	 */
	public String getStartMoth() {
		return startMonth;
	}
	public void setStartMoth(String startMoth) {
		this.startMonth = startMoth;
	}
	public String getEndMonth() {
		return endMonth;
	}
	public void setEndMonth(String endMonth) {
		this.endMonth = endMonth;
	}
	public String getStartYear() {
		return startYear;
	}
	public void setStartYear(String startYear) {
		this.startYear = startYear;
	}
	public String getEndYear() {
		return endYear;
	}
	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}
	
}
