/*
 * Shows a dialog with up to five numeric wheels (year, month, day, hour, minute), chosen by a
 * style constant from 1 to 4. The wheels start from a default time string parsed with that style's
 * pattern, or from the current time. OK formats the selected values back into the same pattern.
 * The year and month wheels carry listeners that rebuild the day wheel so its range matches the
 * length of the chosen month. mTime holds the result of the last OK; Cancel, and any dismissal
 * without a result, report defaultTime to OnDateSetListener instead.
 */
package com.briririo.baselib.client.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;

import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePick {

    /**
     * Created in initView; show rebuilds it only when it is null.
     */
    Dialog mDialog;

    private View mDialogView;

    private Button mBtnSubmie;

    private Button mBtnCancel;

    private Context mContext;

    /**
     * 年月日时分 <br />
     * 格式为 2000-10-24 10:43
     */
    public static final int STYLE_YEAR_MONTH_DAY_HOURS_MINUTE = 4;

    /**
     * 年月日 <br />
     * 格式为 2000-10-24
     */
    public static final int STYLE_YEAR_MONTH_DAY = 3;

    /**
     * 年月 <br />
     * 格式为 2000-10
     */
    public static final int STYLE_YEAR_MONTH = 2;

    /**
     * 年 <br />
     * 格式为 2000
     */
    public static final int STYLE_YEAR = 1;

    // 当前选中
    public static final int CURRENT_ITEM = 0;

    OnDateSetListener mListener;

    /**
     * 显示的 年 tag
     */
    private DateWheelView yearView;

    /**
     * 显示的 月 tag
     */
    private DateWheelView monthView;

    /**
     * 显示的 日 tag
     */
    private DateWheelView dayView;

    /**
     * 显示的 时 tag
     */
    private DateWheelView hourView;

    /**
     * 显示的 分 tag
     */
    private DateWheelView minuteView;

    /**
     * True from scroll start to scroll finish. While it is set, changedDayListener skips the day
     * rebuild, so the rebuild runs once when scrolling finishes.
     */
    boolean wheelScrolled = false;

    /**
     * Stays empty until OK is pressed; the dismiss listener treats an empty value as a
     * cancellation.
     */
    String mTime = "";

    String defaultTime = "";

    /**
     * setDialogSize replaces this starting value before the content view is first added.
     */
    private int dialgWidth = 440;

    /**
     * Margin taken off the screen width; for example, a 1080 px wide screen gives a 1060 px
     * dialog.
     */
    private final static int MUL_WIDTH = 20;

    private final static String STR_STYLE_YEAR = "yyyy";

    private final static String STR_STYLE_YEAR_MONTH = "yyyy-MM";

    private final static String STR_STYLE_YEAR_MONTH_DAY = "yyyy-MM-dd";

    private final static String STR_STYLE_YEAR_MONTH_DAY_HOURS_MINUTE = "yyyy-MM-dd HH:mm";

    /**
     * A value of 0 or any unknown style makes setDateInit initialize no wheel and getDateTime
     * format with an empty pattern.
     */
    private int mStyle = 0;

    /**
     * These flags are copied onto each wheel in initWheel. The constructor has already run
     * initWheel, so the setters take effect at the next show.
     */
    private boolean isShowRect = true;
    private boolean isShowShadow = true;
    private boolean isShowBackground = true;


    public void setShowRect(boolean isShowRect) {
        this.isShowRect = isShowRect;
    }

    public void setShowShadow(boolean isShowShadow) {
        this.isShowShadow = isShowShadow;
    }

    public void setShowBackground(boolean isShowBackground) {
        this.isShowBackground = isShowBackground;
    }


    public DateTimePick(Context mContext, String defaultTime, int style) {
        this.mContext = mContext;
        this.mStyle = style;
        this.defaultTime = defaultTime;
        initView();
    }

    /**
     * Order matters: the views are looked up before sizing and adding content, setDateInit needs
     * the wheel views to exist, and addListener wires the buttons last.
     */
    public void initView() {

        mDialog = new Dialog(mContext, R.style.pickerDialog);
        mDialogView = View.inflate(mContext, R.layout.layout_date_time, null);

        mBtnSubmie = (Button) mDialogView.findViewById(R.id.btnok);
        mBtnCancel = (Button) mDialogView.findViewById(R.id.btncancel);

        yearView = (DateWheelView) mDialogView.findViewById(R.id.year);
        monthView = (DateWheelView) mDialogView.findViewById(R.id.month);
        dayView = (DateWheelView) mDialogView.findViewById(R.id.day);

        hourView = (DateWheelView) mDialogView.findViewById(R.id.hour);
        minuteView = (DateWheelView) mDialogView.findViewById(R.id.minute);
        setDialogSize();
        mDialog.addContentView(mDialogView, new ViewGroup.LayoutParams(dialgWidth,
                ViewGroup.LayoutParams.FILL_PARENT));
        // A touch outside dismisses the dialog through the dismiss listener, which reports a
        // cancellation when mTime is empty.
        mDialog.setCanceledOnTouchOutside(true);
        setDateInit();
        addListener();
    }

    private void setDialogSize() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        dialgWidth = dm.widthPixels - MUL_WIDTH;
    }

    /**
     * mTime is cleared first so that a later dismissal is not taken as confirmed. The width is
     * then re-read and the wheels are reseeded from the new default.
     */
    public void show(String defaultTime) {
        this.defaultTime = defaultTime;
        clear();
        if (mDialog == null) {
            initView();
        }
        setDialogSize();
        setDateInit();
        mDialog.show();
    }

    /**
     * 根据样式初始化日期控件
     */
    private void setDateInit() {
        Calendar calendar = null;
        // An empty default uses the current time. Otherwise the string is parsed with the style's
        // pattern, and getFormatCalendar falls back to the current time if parsing fails.
        if (StringUtil.isEmpty(defaultTime)) {
            calendar = Calendar.getInstance();
        } else {
            calendar = getFormatCalendar(defaultTime, mStyle);
        }

        // Wheels outside the style are set to GONE. Year and month are initialized before day
        // because the day branch of initWheel reads their current values to size its range.
        switch (mStyle) {
            case STYLE_YEAR:
                initWheel(R.id.year, calendar);
                monthView.setVisibility(View.GONE);
                dayView.setVisibility(View.GONE);
                hourView.setVisibility(View.GONE);
                minuteView.setVisibility(View.GONE);
                break;
            case STYLE_YEAR_MONTH:
                initWheel(R.id.year, calendar);
                initWheel(R.id.month, calendar);
                dayView.setVisibility(View.GONE);
                hourView.setVisibility(View.GONE);
                minuteView.setVisibility(View.GONE);
                break;

            case STYLE_YEAR_MONTH_DAY:
                initWheel(R.id.year, calendar);
                initWheel(R.id.month, calendar);
                initWheel(R.id.day, calendar);
                hourView.setVisibility(View.GONE);
                minuteView.setVisibility(View.GONE);
                break;
            case STYLE_YEAR_MONTH_DAY_HOURS_MINUTE:
                initWheel(R.id.year, calendar);
                initWheel(R.id.month, calendar);
                initWheel(R.id.day, calendar);
                initWheel(R.id.hour, calendar);
                initWheel(R.id.minute, calendar);
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前选中的日期
     */
    final String getDateTime() {
        // These placeholder values fill the fields a style does not cover, and the format pattern
        // drops them. For example, STYLE_YEAR with 2020 selected gives "2020".
        int year = 2012, monthOfYear = 12, dayOfMonth = 12, hour = 11, minute = 12;
        Calendar calendar = Calendar.getInstance();
        String format = "";
        switch (mStyle) {
            case STYLE_YEAR:
                format = STR_STYLE_YEAR;
                year = Integer.parseInt(getYear());
                break;
            case STYLE_YEAR_MONTH:
                format = STR_STYLE_YEAR_MONTH;
                year = Integer.parseInt(getYear());
                monthOfYear = Integer.parseInt(getMonth());
                break;
            case STYLE_YEAR_MONTH_DAY:
                format = STR_STYLE_YEAR_MONTH_DAY;
                year = Integer.parseInt(getYear());
                monthOfYear = Integer.parseInt(getMonth());
                dayOfMonth = Integer.parseInt(getDay());
                break;
            case STYLE_YEAR_MONTH_DAY_HOURS_MINUTE:
                format = STR_STYLE_YEAR_MONTH_DAY_HOURS_MINUTE;
                year = Integer.parseInt(getYear());
                monthOfYear = Integer.parseInt(getMonth());
                dayOfMonth = Integer.parseInt(getDay());
                hour = Integer.parseInt(getHour());
                minute = Integer.parseInt(getMinute());
                break;
            default:
                break;
        }
        // The month is reduced by one because Calendar months are zero-based, and seconds are set
        // to 0.
        calendar.set(year, monthOfYear - 1, dayOfMonth, hour, minute, 0);
        // The result goes through a milliseconds string into formatLongTime; with style 4,
        // 2000-10-24 10:43 comes out as "2000-10-24 10:43".
        return formatLongTime(calendar.getTimeInMillis() + "", mStyle, format);
    }

    /**
     * Each branch maps a calendar field to an adapter index, where index equals value minus the
     * adapter's minimum.
     */
    private void initWheel(int id, Calendar calendar) {

        DateWheelView wheel = getWheel(id);
        wheel.setShowBackground(isShowBackground);
        wheel.setShowRect(isShowRect);
        wheel.setShowShadow(isShowShadow);
        if (id == R.id.year) {
            // year
            wheel.setAdapter(new DateNumericWheelAdapter(DateTimeConstants.DEFAULT_START_YEAR,
                    DateTimeConstants.DEFAULT_END_YEAR));// 设置"年"的显示数据
            // The range 1900–2100 has 201 items; for example, the year 2024 becomes index 124.
            wheel.setCurrentChooseItem(calendar.get(Calendar.YEAR) - DateTimeConstants.DEFAULT_START_YEAR);// 初始化时显示的数据
            wheel.setLabel(DateTimeConstants.YEAR_STR);// 添加文字
            wheel.addDateChangingListener(changedDayListener);
            wheel.addDateScrollingListener(scrolledListener);
        } else if (id == R.id.month) {
            // month
            wheel.setAdapter(new DateNumericWheelAdapter(DateTimeConstants.NUMBER_OF_MONTHS_START,
                    DateTimeConstants.NUMBER_OF_MONTHS_END));
            // Calendar.MONTH is zero-based, so it is already the index into the 1–12 adapter;
            // October is 9, which shows "10".
            wheel.setCurrentChooseItem(calendar.get(Calendar.MONTH));
            wheel.setLabel(DateTimeConstants.MONTH_STR);
            wheel.addDateChangingListener(changedDayListener);
            wheel.addDateScrollingListener(scrolledListener);
        } else if (id == R.id.day) {
            // day
            int maxDay = getMonthLastDay(getYear(), getMonth());
            wheel.setAdapter(new DateNumericWheelAdapter(DateTimeConstants.NUMBER_OF_DAY_START,
                    maxDay));
            wheel.setLabel(DateTimeConstants.DAY_STR);
            // Days start at 1, so day 24 becomes index 23.
            wheel.setCurrentChooseItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        } else if (id == R.id.hour) {
            wheel.setAdapter(new DateNumericWheelAdapter(0, 23));
            wheel.setLabel(DateTimeConstants.HOUR_STR);
            // The hours run 0–23 and CURRENT_ITEM is 0, so the index equals the hour.
            wheel.setCurrentChooseItem(calendar.get(Calendar.HOUR_OF_DAY) + CURRENT_ITEM);
        } else if (id == R.id.minute) {
            // "%02d" shows 5 as "05"; getDateTime later parses it back to 5 with Integer.parseInt.
            wheel.setAdapter(new DateNumericWheelAdapter(DateTimeConstants.NUMBER_OF_MINUTE_START,
                    DateTimeConstants.NUMBER_OF_MINUTE_END, "%02d"));
            wheel.setLabel(DateTimeConstants.MINUTE_STR);
            wheel.setCurrentChooseItem(calendar.get(Calendar.MINUTE));
        }

        // Every initialized wheel wraps around at both ends and animates with an overshooting
        // interpolator.
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator(), true);
    }

    private void addListener() {

        mBtnSubmie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mTime is computed before dismiss so the dismiss listener sees a non-empty value
                // and does not report a cancellation.
                mTime = getDateTime();
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onDateSet(mTime);
                }
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clear();
                // hide does not dismiss, so the dismiss listener does not run here, and the
                // cancellation is reported only once, directly below.
                mDialog.hide();
                if (mListener != null) {
                    mListener.onDataCanceled(defaultTime);
                }
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reached by a dismissal without OK, such as a touch outside or the back key; it
                // reports the default time as cancelled.
                if (StringUtil.isEmpty(mTime)) {
                    clear();
                    if (mListener != null) {
                        mListener.onDataCanceled(defaultTime);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the day adapter to run from 1 to the last day of the selected year and month, but
     * only for styles that show a day wheel. If the last day is below the current index, the
     * selection goes back to index 0. For example, index 30 (the 31st) when switching to February
     * 2001 (28 days) becomes index 0, the 1st. Otherwise the same index is applied again.
     */
    final void updateDayStatus() {
        switch (mStyle) {
            case STYLE_YEAR_MONTH_DAY:
                // update days
                getWheel(R.id.day).setAdapter(new DateNumericWheelAdapter(
                        DateTimeConstants.NUMBER_OF_DAY_START, getMonthLastDay(getYear(), getMonth())));
                if (getMonthLastDay(getYear(), getMonth()) < getWheel(R.id.day).getCurrentItem()) {
                    getWheel(R.id.day).setCurrentChooseItem(CURRENT_ITEM);
                } else {
                    // current item does not change its value after setting
                    // adapter. that is why we do it manually
                    getWheel(R.id.day).setCurrentChooseItem(getWheel(R.id.day).getCurrentItem());
                }
                break;
            case STYLE_YEAR_MONTH_DAY_HOURS_MINUTE:
                // update days
                getWheel(R.id.day).setAdapter(new DateNumericWheelAdapter(
                        DateTimeConstants.NUMBER_OF_DAY_START, getMonthLastDay(getYear(), getMonth())));
                if (getMonthLastDay(getYear(), getMonth()) < getWheel(R.id.day).getCurrentItem()) {
                    getWheel(R.id.day).setCurrentChooseItem(CURRENT_ITEM);
                } else {
                    // current item does not change its value after setting
                    // adapter. that is why we do it manually
                    getWheel(R.id.day).setCurrentChooseItem(getWheel(R.id.day).getCurrentItem());
                }
                break;

            default:
                break;
        }
    }

    /**
     * The wheel is looked up by id on each call within the inflated dialog view.
     */
    private DateWheelView getWheel(int id) {
        return (DateWheelView) mDialogView.findViewById(id);
    }

    /**
     * 获取指定年月的最后一天
     *
     * @param year  年
     * @param month 月（1-12）
     * @return 该月的天数
     */
    public int getMonthLastDay(String year, String month) {

        // The day is set to 1, then DATE is rolled back by one, which wraps within the same month
        // to its last day without changing the month. For example, 2000 and 2 give 29, and 2001
        // and 2 give 28. Both strings must be numeric, or parseInt throws NumberFormatException.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.YEAR, Integer.parseInt(year.trim()));
        time.set(Calendar.MONTH, Integer.parseInt(month.trim()) - 1);
        time.set(Calendar.DATE, 1);
        time.roll(Calendar.DATE, -1);
        return time.get(Calendar.DATE);
    }

    /**
     * Brackets a scroll of the year or month wheel so that the day rebuild runs once, when
     * scrolling finishes.
     */
    private final DateOnWheelScrollListener scrolledListener = new DateOnWheelScrollListener() {
        public void onScrollingStarted(DateWheelView wheel) {
            wheelScrolled = true;
        }

        public void onScrollingFinished(DateWheelView wheel) {
            wheelScrolled = false;
            updateDayStatus();
        }
    };

    /**
     * Handles changes that do not come from scrolling, such as a position being set.
     */
    private final DateOnWheelChangedListener changedDayListener = new DateOnWheelChangedListener() {
        public void onChanged(DateWheelView wheel, int oldValue, int newValue) {
            if (!wheelScrolled) {// 如果是滑动状态。就不进行处理。
                updateDayStatus();
            }
        }
    };

    /**
     * Returns the adapter text of the selected item, for example "2024" for index 124. The adapter
     * returns null for an index outside its range.
     */
    public String getYear() {

        return getWheel(R.id.year).getAdapter().getOneItem(getWheel(R.id.year).getCurrentItem());
    }

    public String getMonth() {

        return getWheel(R.id.month).getAdapter().getOneItem(getWheel(R.id.month).getCurrentItem());
    }

    public String getDay() {

        return getWheel(R.id.day).getAdapter().getOneItem(getWheel(R.id.day).getCurrentItem());
    }


    public String getHour() {

        return getWheel(R.id.hour).getAdapter().getOneItem(getWheel(R.id.hour).getCurrentItem());// 得到小时
    }

    public String getMinute() {

        return getWheel(R.id.minute).getAdapter().getOneItem(getWheel(R.id.minute).getCurrentItem());// 得到分钟
    }

    /**
     * Resetting mTime makes any later dismissal count as a cancellation.
     */
    public void clear() {

        mTime = "";
    }

    /**
     * 获取格式化后的时间
     */
    public String getFormattedDatetime() {

        return mTime;
    }

    /**
     * 把日期格式化为对应样式的日历控件对象
     *
     * @param timeStr 日期字符串
     * @param style   日期样式
     * @return 解析后的日历对象，解析失败时为当前时间
     */
    public static Calendar getFormatCalendar(String timeStr, int style) {
        // An unknown style gives an empty pattern, so the current time is returned without
        // parsing. A ParseException is swallowed and also leaves the current time. For example,
        // "2000-10" with style 2 parses to 1 October 2000 at 00:00.
        Calendar cal = null;
        String format = "";
        switch (style) {
            case STYLE_YEAR:
                format = STR_STYLE_YEAR;
                break;
            case STYLE_YEAR_MONTH:
                format = STR_STYLE_YEAR_MONTH;
                break;
            case STYLE_YEAR_MONTH_DAY:
                format = STR_STYLE_YEAR_MONTH_DAY;
                break;
            case STYLE_YEAR_MONTH_DAY_HOURS_MINUTE:
                format = STR_STYLE_YEAR_MONTH_DAY_HOURS_MINUTE;
                break;
            default:
                break;
        }
        cal = Calendar.getInstance();
        if (!StringUtil.isEmpty(format)) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            try {
                cal.setTime(sdf.parse(timeStr));
            } catch (ParseException e) {
            }
        }
        return cal;
    }

    /**
     * time must be a decimal millisecond count. Any exception returns "", and an empty format
     * string also produces "".
     */
    public String formatLongTime(String time, int style, String format) {
        String _time = "";
        try {
            Date dt2 = new Date(Long.parseLong(time));
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            _time = sdf.format(dt2);
        } catch (Exception e) {
        }
        return _time;
    }

    public void setOnDateSetListener(OnDateSetListener l) {
        this.mListener = l;
    }

    /**
     * onDateSet receives the formatted result of OK; onDataCanceled receives defaultTime.
     */
    public static interface OnDateSetListener {
        public void onDateSet(String date);

        public void onDataCanceled(String date);
    }

    public int getmStyle() {
        return mStyle;
    }

    /**
     * Only the field changes; the wheels are reconfigured for the new style at the next show, when
     * setDateInit runs.
     */
    public void setmStyle(int mStyle) {
        this.mStyle = mStyle;
    }

}
