/*
 * Receives the date chosen in CalendarView's picker as a year, a month and a day.
 */
package com.briririo.justfit.client.business.bodyweight.briefreport;

public interface CalendarView$OnDatePickListener {
	public void onpick(int year, int monthOfYear, int dayOfMonth);
}
