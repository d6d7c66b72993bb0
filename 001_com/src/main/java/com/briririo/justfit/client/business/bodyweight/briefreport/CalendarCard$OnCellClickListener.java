/*
 * Callbacks from CalendarCard: changeDate after every grid rebuild, with the shown month, and
 * clickDate when a day is tapped.
 */
package com.briririo.justfit.client.business.bodyweight.briefreport;

public interface CalendarCard$OnCellClickListener {
	public abstract void changeDate(CustomDate date);

	public abstract void clickDate(CustomDate date);
}
