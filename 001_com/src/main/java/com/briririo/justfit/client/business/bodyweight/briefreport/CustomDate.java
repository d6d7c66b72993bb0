/*
 * Holds a year, month, day and week as plain mutable ints that can be serialized. One constructor
 * wraps a month that is one step past either end of the year, and the no-argument constructor
 * takes today's date from CalendarUtil.
 */
package com.briririo.justfit.client.business.bodyweight.briefreport;

import java.io.Serializable;

/**
 * 自定义日期模型
 */
public class CustomDate implements Serializable {

    private static final long serialVersionUID = 1L;

    private int year;
    private int month;
    private int day;
    private int week;

    public CustomDate(int year, int month, int day) {
        // Only one step is corrected: month 13 or 20 both become month 1 of the next year, and
        // month 0 or -5 become month 12 of the previous year; the day is stored unchecked.
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * week is not set here and stays 0.
     */
    public CustomDate() {
        this.year = CalendarUtil.getYear();
        this.month = CalendarUtil.getMonth();
        this.day = CalendarUtil.getCurrentMonthDay();
    }


    /**
     * Builds a new object with the same year and month and the given day, leaving the argument
     * untouched.
     */
    public static CustomDate modifiDayForObject(CustomDate date, int day) {
        CustomDate modifiDate = new CustomDate(date.year, date.month, day);
        return modifiDate;
    }

    @Override
    public String toString() {
        // There is no zero padding, so month 3 and day 5 end in "-3-5"; getStringDate gives the
        // same text.
        return year + "-" + month + "-" + day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getStringDate() {
        return year + "-" + month + "-" + day;
    }

}
