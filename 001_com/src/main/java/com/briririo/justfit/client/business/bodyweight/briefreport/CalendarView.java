/*
 * Opens a date picker on today's date as soon as it is built; the chosen date goes to
 * CalendarDateSetListener, and the static getDatePickListener returns whatever OnDatePickListener
 * was set, or null if none was.
 */
package com.briririo.justfit.client.business.bodyweight.briefreport;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

import unnamed.CalendarDateSetListener;

/**
 * 日历联控件
 */
public class CalendarView {
    private Context context;

    private OnDatePickListener listener;


    public CalendarView(Context context){
        this.context = context;
        showDatePicker();
    }


    /**
     * Field initializers run before the constructor body, so this listener exists when
     * showDatePicker opens the dialog.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new CalendarDateSetListener(this);

    public static OnDatePickListener getDatePickListener(CalendarView view) {
        return view.listener;
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, the form DatePickerDialog expects.
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(context, dateSetListener, year,monthOfYear, dayOfMonth).show();
    }

    public void setOnDatePickListener(OnDatePickListener listener){
        this.listener = listener;
    }

    public interface OnDatePickListener{
        void onpick(int year,int month,int day);
    }

}
