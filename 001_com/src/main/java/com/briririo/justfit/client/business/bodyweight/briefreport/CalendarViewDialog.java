/*
 * Pops up a month calendar whose pages are three reusable CalendarCard views in a ViewPager, with
 * buttons for the previous and next month and year. Each page change reaches the dialog through
 * the two static methods. The first updates the slide direction by comparing the new page index
 * with the stored one, and the second tells the card for that index to move a month or a year. A
 * year button clears the yearSliding flag before paging, so the following slide moves by a year.
 * Cell clicks arrive through clickDate and go to the listener from setOnDatePickListener, while
 * changeDate refreshes the year and month labels.
 */
package com.briririo.justfit.client.business.bodyweight.briefreport;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bodyweight.curvechart.frag.ListFragNew;

import unnamed.CalendarPageChangeListener;

/**
 *日历选择
 */
public class CalendarViewDialog extends PopupWindow implements View.OnClickListener, CalendarCard.OnCellClickListener {

    enum SlideDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    private Context context;

    private ViewPager viewPager;

    // 为false时表示年份按钮点击后的切换
    private static boolean yearSliding = true;

    /**
     * Starts equal to the page set in setupViewPager; if the two differ, the first page change is
     * compared against the wrong index and can pick the wrong direction.
     */
    private int currentPosition = 498;

    /**
     * Written by updateSlideDirection, then read and reset to NO_SILDE by slideCalendar, so the
     * direction has to be updated before each slide call.
     */
    private SlideDirection slideDirection = SlideDirection.NO_SILDE;
    /**
     * Refreshed from the adapter on every slide; the page index modulo its length picks the card
     * to move.
     */
    private CalendarCard[] cards;
    private OnDatePickListener datePickListener;
    private CalendarViewAdapter<CalendarCard> calendarAdapter;

    private ImageButton yearPrevButton;
    private ImageButton yearNextButton;
    private TextView yearText;
    private ImageButton monthPrevButton;
    private ImageButton monthNextButton;
    private TextView monthText;

    // 供页面切换监听调用
    public static void changeDirection(CalendarViewDialog dialog, int position) {
        // Forwards to updateSlideDirection; it has to run before slideTo for the same page so that
        // a direction is known.
        dialog.updateSlideDirection(position);
    }

    // 供页面切换监听调用
    public static void slideTo(CalendarViewDialog dialog, int position) {
        // Forwards to slideCalendar, which acts only if a direction was recorded since the last
        // slide.
        dialog.slideCalendar(position);
    }

    public CalendarViewDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The views and adapter are built here, so content has to be set before the dialog is used;
     * initViews runs first because setupViewPager needs viewPager.
     */
    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        initViews(contentView);
        initAdapter();
    }

    private void initViews(View contentView) {
        viewPager = (ViewPager) contentView.findViewById(R.id.vp_bweight_briefreport_viewpager);
        // Width comes from a static field of ListFragNew and height is a third of the screen
        // height, e.g. 1920 pixels gives 640.
        int width = ListFragNew.calendarWidth;
        int height = context.getResources().getDisplayMetrics().heightPixels / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        viewPager.setLayoutParams(layoutParams);
        yearPrevButton = (ImageButton) contentView.findViewById(R.id.ib_bweight_bodydata_list_yearprebtn);
        yearNextButton = (ImageButton) contentView.findViewById(R.id.ib_bweight_bodydata_list_yearnextbtn);
        yearText = (TextView) contentView.findViewById(R.id.tv_bweight_bodydata_list_year);
        monthPrevButton = (ImageButton) contentView.findViewById(R.id.ib_bweight_bodydata_list_monthprebtn);
        monthNextButton = (ImageButton) contentView.findViewById(R.id.ib_bweight_bodydata_list_monthnextbtn);
        monthText = (TextView) contentView.findViewById(R.id.tv_bweight_bodydata_list_month);

        yearNextButton.setOnClickListener(this);
        yearPrevButton.setOnClickListener(this);
        monthPrevButton.setOnClickListener(this);
        monthNextButton.setOnClickListener(this);
    }

    private void initAdapter() {
        // 初始化adapter
        CalendarCard[] views = new CalendarCard[3];
        // Each page index maps to one of these three cards by index modulo 3, as slideCalendar
        // does.
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this.context, this);
        }
        calendarAdapter = new CalendarViewAdapter<>(views);

        setupViewPager();
    }

    private void setupViewPager() {
        viewPager.setAdapter(calendarAdapter);
        // Starting at 498 lets the user page back up to 498 times; this value must match the
        // initial currentPosition.
        viewPager.setCurrentItem(498);
        // Page changes are meant to come back into this dialog through changeDirection and
        // slideTo.
        viewPager.setOnPageChangeListener(new CalendarPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_bweight_bodydata_list_yearprebtn:
                // Clearing the flag makes the next slideCalendar call move the card by a year
                // instead of a month, although the pager itself still moves only one page.
                yearSliding = false;
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.ib_bweight_bodydata_list_yearnextbtn:
                yearSliding = false;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.ib_bweight_bodydata_list_monthprebtn:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.ib_bweight_bodydata_list_monthnextbtn:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            default:
                break;
        }
    }

    public interface OnDatePickListener {
        void onpick(int year, int month, int day);
    }

    public void setOnDatePickListener(OnDatePickListener datePickListener) {
        this.datePickListener = datePickListener;
    }

    @Override
    public void clickDate(CustomDate date) {
        // There is no null check, so setOnDatePickListener has to be called before any date cell
        // can be clicked.
        datePickListener.onpick(date.getYear(), date.getMonth(), date.getDay());
    }

    @Override
    public void changeDate(CustomDate date) {
        // The numbers are turned into strings and placed into the format resources.
        yearText.setText(context.getString(R.string.body_brief_calendar_year, date.getYear() + ""));
        monthText.setText(context.getString(R.string.body_brief_calendar_month, date.getMonth() + ""));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void updateSlideDirection(int newPosition) {
        // Equal indexes leave the previous direction as it was, but the stored index is always
        // updated.
        if (newPosition > currentPosition) {
            slideDirection = SlideDirection.RIGHT;
        } else if (newPosition < currentPosition) {
            slideDirection = SlideDirection.LEFT;
        }
        currentPosition = newPosition;
    }

    private void slideCalendar(int newPosition) {
        cards = calendarAdapter.getAllItems();
        // Month moves apply while the flag is true, and a year move applies once and sets the flag
        // back to true. Example: at page 498 the year-next button goes to 499, the direction
        // becomes RIGHT, and cards[499 % 3], which is cards[1], gets rightYearSlide.
        if (slideDirection == SlideDirection.RIGHT && yearSliding) {
            cards[newPosition % cards.length].rightMonthSlide();
        } else if (slideDirection == SlideDirection.LEFT && yearSliding) {
            cards[newPosition % cards.length].leftMonthSlide();
        }
        if (slideDirection == SlideDirection.RIGHT && !yearSliding) {
            cards[newPosition % cards.length].rightYearSlide();
            yearSliding = true;
        } else if (slideDirection == SlideDirection.LEFT && !yearSliding) {
            cards[newPosition % cards.length].leftYearSlide();
            yearSliding = true;
        }
        // Reset so that a repeated call without a new direction does nothing.
        slideDirection = SlideDirection.NO_SILDE;
    }
}
