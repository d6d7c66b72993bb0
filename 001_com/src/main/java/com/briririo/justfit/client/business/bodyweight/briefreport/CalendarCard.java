/*
 * Draws one month as a 7 by 6 grid of day cells and turns taps on days up to today into a selected
 * day. The shown month, the selected date and the selected cell sit in static fields shared by
 * every card. updateCalendar works out month lengths and the first weekday, fillCells builds all
 * 42 cells, and syncClickCell carries the selection over each rebuild. A tap runs onTouchEvent and
 * then onCellClick, which restores the old cell, marks the new one, reports it and rebuilds; the
 * slide methods step the month or year and rebuild.
 */
package com.briririo.justfit.client.business.bodyweight.briefreport;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bodyweight.curvechart.frag.ListFragNew;

/**
 * 日历卡
 */
public class CalendarCard extends View {
    private static final int TOTAL_COL = 7; // 7列
    private static final int TOTAL_ROW = 6; // 6行
    private Paint textPaint; // 画笔：字体
    private Paint selectedPaint; // 画笔：选中日期背景
    private int width; // 日历卡宽度
    private int height; // 日历卡高度
    private  int cellWidth; // 单元格宽度值
    private  int cellHeight; // 单元格高度值
    private Row[] rows = new Row[TOTAL_ROW]; // 行数组
    private CalendarCard.OnCellClickListener listener; // 单元格点击回调事件
    private  int touchSlop; // 认为是滑动的临界值

    /**
     * Shared by all cards: moving the month on one card changes what any other card shows after
     * its own next rebuild.
     */
    public static CustomDate mShowDate; //自定义的日期，包括year,month,day
    public static CustomDate clickedDate;
    private float downX;
    private float downY;
	/**
	 * mClickCell keeps the selected cell's original type and grid position so its look can be
	 * restored when another day is picked; lastClickCell points at the live cell marked as
	 * clicked.
	 */
	public static Cell mClickCell;
    public static Cell lastClickCell=null;
	

    public CalendarCard(Context context) {
        super(context);
        initPaints(context);
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public CalendarCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Only this constructor sets a listener, and it does so before initPaints, so changeDate
     * already fires for the first grid built during construction.
     */
    public CalendarCard(Context context, CalendarCard.OnCellClickListener listener) {
        super(context);
        this.listener = listener;

        initPaints(context);
    }

    /**
     * 测量宽度和高度
     * 
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent measure specs are ignored: width comes from ListFragNew.calendarWidth and height
        // is a third of the screen height. With a width of 1080 and a screen height of 1920, cells
        // are 154 by 106 and the text size is 30.
        width = ListFragNew.calendarWidth;
        height = getResources().getDisplayMetrics().heightPixels/3;
        int finalWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        setMeasuredDimension(finalWidthMeasureSpec, finalHeightMeasureSpec);
        cellWidth = width / TOTAL_COL;
        cellHeight = height/TOTAL_ROW;
        textPaint.setTextSize(cellWidth / 5);
        super.onMeasure(finalWidthMeasureSpec, finalHeightMeasureSpec);

    }

    /**
     * 绘制
     * 
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < TOTAL_ROW; i++) {
            if (rows[i] != null) {
                rows[i].draw(canvas);
            }
        }
    }

    /**
     * 初始化画笔
     * 
     * @param context
     */
    private void initPaints(Context context) {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.gray_b2b2b2));
        textPaint.setTextSize(6);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(getResources().getColor(R.color.green_word_color));
        // Building the paints also triggers the first grid build through initShowDate, so rows are
        // filled before the first draw.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initShowDate();
    }

    private void initShowDate() {

            // The first card creates the shared date; later cards take the year and month of
            // clickedDate, which must already be set by then.
            if (mShowDate == null) {
                mShowDate = new CustomDate();
            } else {
                mShowDate.setMonth(clickedDate.getMonth());
                mShowDate.setYear(clickedDate.getYear());
            }
        updateCalendar();
    }

    /**
     * 更新日历视图
     */
    private void updateCalendar() {
        // getMonthDays wraps month 0 to December of the year before, so January still finds the
        // previous month's length.
        int today = CalendarUtil.getCurrentMonthDay();
        int lastMonthDays = CalendarUtil.getMonthDays(mShowDate.getYear(),mShowDate.getMonth() - 1); // 上个月的天数
        int currentMonthDays = CalendarUtil.getMonthDays(mShowDate.getYear(),mShowDate.getMonth()); // 当前月的天数
        // The weekday of the 1st is 0 for Sunday through 6 for Saturday, which is also the number
        // of leading cells taken by the previous month.
        int firstDayWeek = CalendarUtil.getWeekDayFromDate(mShowDate.getYear(),mShowDate.getMonth());
        
        fillCells(firstDayWeek, currentMonthDays,today,lastMonthDays);

        if (listener != null) {
            listener.changeDate(mShowDate);
        }
    }

    /*
     * 填充单元格
     *
     *
     * @param firstDayWeek 本月第一天的星期
     * @param currentMonthDays 当前月总天数
     * @param lastMonthDays 上个月总天数
     */
    private void fillCells(int firstDayWeek, int currentMonthDays,int today,int lastMonthDays) {
        boolean todayIsExist = CalendarUtil.isCurrentMonth(mShowDate);  // true：当前月
        CustomDate date = null;
        int monthDay = 0;
        // 绘制日历单元格
        for (int row = 0; row < TOTAL_ROW; row++) {
            rows[row] = new Row(row);
            for (int col = 0; col < TOTAL_COL; col++) {
                // 本月
                int position = row * 7 + col;
                // Positions run from 0 to 41 across the grid. If the 1st is a Wednesday (3), the
                // month has 30 days and the one before has 31, then positions 0 to 2 show 29, 30
                // and 31, positions 3 to 32 show days 1 to 30, and positions 33 to 41 show days 1
                // to 9 of the next month.
                if (position >= firstDayWeek && position < firstDayWeek + currentMonthDays) {
                    monthDay++;
                    date = CustomDate.modifiDayForObject(mShowDate, monthDay);
                    rows[row].cells[col] = new Cell(date, CellType.CURRENT_MONTH_DAY,col,row);
                    // 判断点击单元格是否是今天
                    if (todayIsExist && monthDay == today && lastClickCell==null) {
                        // On the current month with nothing picked yet, today is selected by
                        // default: mClickCell keeps a TODAY copy to restore later, while the grid
                        // cell becomes CLICK_DAY.
                        mClickCell = new Cell(date, CellType.TODAY,col,row);
                        clickedDate = date;
                        rows[row].cells[col] = new Cell(date, CellType.CLICK_DAY,col,row);
                    }

                } else if (position < firstDayWeek) {    // 上个月
                    // Counting back from the previous month's last day, the cell just before the
                    // 1st gets lastMonthDays itself.
                    date = new CustomDate(mShowDate.getYear(), mShowDate.getMonth() - 1, lastMonthDays - (firstDayWeek - position - 1));
                    rows[row].cells[col] = new Cell(date, CellType.PAST_MONTH_DAY,col,row);
                } else if (position >= firstDayWeek + currentMonthDays) {
                    date = new CustomDate(mShowDate.getYear(), mShowDate.getMonth() + 1, position - firstDayWeek - currentMonthDays + 1);
                    rows[row].cells[col] = new Cell(date, CellType.NEXT_MONTH_DAY,col,row);
                }

                // Every position falls into one of the three branches, so date here is always this
                // cell's date.
                syncClickCell(date,row,col);
            }
        }
    }

    /**
     * 根据日期获取要的日历单元格类型
     *
     * @param date
     * @return
     */
    private CellType getCellType(CustomDate date) {
        return CalendarUtil.isAfter(date.getStringDate(), CalendarUtil.getCurrentDate()) ? CellType.NEXT_MONTH_DAY
                : CalendarUtil.isToday(date) ? CellType.TODAY : CellType.PAST_MONTH_DAY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Only a tap counts: the finger must move less than the touch slop on both axes
                // between down and up, and the cell comes from the down point. With 154 by 106
                // cells, a press at (400, 250) picks column 2, row 2.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    int col = (int) (downX / cellWidth);
                    int row = (int) (downY / cellHeight);
                    // 触点落在单元格之外的边缘区域时忽略
                    if (col >= TOTAL_COL || row >= TOTAL_ROW) {
                        break;
                    }
                    // Days after today, by the yyyy-MM-dd comparison, cannot be picked.
                    if (CalendarUtil.isAfter(rows[row].cells[col].date.getStringDate(), CalendarUtil.getCurrentDate())) {
                        break;
                    }
                    // Tapping a grey day from the neighbouring month moves the shown month one
                    // step toward it before the click is handled; the cell's year and month
                    // already carry the step across a year edge.
                    mShowDate.setYear(rows[row].cells[col].date.getYear());
                    mShowDate.setMonth(rows[row].cells[col].date.getMonth());
                    onCellClick(col, row);
                }
            }
            break;
        }

        // Returning true for every event, down included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    private void onCellClick(int col, int row) {
        if (col >= TOTAL_COL || row >= TOTAL_ROW)
            return;
        // The previous selection is first written back with its original type and position; a
        // TODAY cell is put back only while the current month is shown, since its row and column
        // belong to that month's grid.
        if(mClickCell!=null){
            if(mClickCell.type == CellType.TODAY){
                if (CalendarUtil.isCurrentMonth(mShowDate)) {
                    rows[mClickCell.row].cells[mClickCell.column] = mClickCell;
                }
            } else {
                rows[mClickCell.row].cells[mClickCell.column] = mClickCell;
            }
        }
        if(rows[row] != null) {
            // The copy keeps the tapped cell's original type for the next restore, while the live
            // cell becomes CLICK_DAY; updateCalendar then rebuilds every cell, and syncClickCell
            // reapplies the mark to the matching date.
            mClickCell = new Cell(rows[row].cells[col].date, rows[row].cells[col].type, rows[row].cells[col].column, rows[row].cells[col].row);
            rows[row].cells[col].type = CellType.CLICK_DAY;
            lastClickCell = rows[row].cells[col];
            clickedDate = rows[row].cells[col].date;
            if (listener != null) {
                listener.clickDate(clickedDate);
            }
            updateCalendar();
            this.invalidate();
        }
    }

    class Row {
        public int rowIndex;
        public Cell[] cells = new Cell[TOTAL_COL];

        Row(int rowIndex) {
            this.rowIndex = rowIndex;
        }

        public void draw(Canvas canvas) {
            for (int col = 0; col < cells.length; col++) {
                if (cells[col] != null) {
                    cells[col].drawCell(canvas);
                }
            }
        }
    }

    enum CellType {
        TODAY, CURRENT_MONTH_DAY, PAST_MONTH_DAY, NEXT_MONTH_DAY,CLICK_DAY
    }

    /**
     * 单元格
     */
    public class Cell {
        private CustomDate date;
        private CellType type;
        private  int column;
        private  int row;
        
        
        
        public Cell(CustomDate date, CellType type,int column,int row) {
            super();
            this.date = date;
            this.type = type;
            this.column = column;
            this.row = row;
        }

        private void drawCell(Canvas canvas) {
            switch (type) {
                case TODAY: // 今天
                    textPaint.setColor(getResources().getColor(R.color.gray_b2b2b2));
                    break;
                case CURRENT_MONTH_DAY:// 当前月日期
                    textPaint.setColor(getResources().getColor(R.color.gray_b2b2b2));
                    break;
                case PAST_MONTH_DAY:// 过去一个月
                    textPaint.setColor(getResources().getColor(R.color.gray_dcdcdc));
                    break;
                case NEXT_MONTH_DAY: // 下一个月
                    textPaint.setColor(getResources().getColor(R.color.gray_dcdcdc));
                    break;
                case CLICK_DAY: // 点击某天
                    // The circle is centred in the cell with a radius of a quarter of the cell
                    // width, 38 pixels for 154-wide cells; a future clickedDate gets only light
                    // grey text instead.
                    if (!CalendarUtil.isAfter(CalendarCard.clickedDate.getStringDate(),CalendarUtil.getCurrentDate())) {
                        canvas.drawCircle((float) ((this.column + 0.5) * cellWidth), (float) ((this.row + 0.5) * cellHeight), cellWidth/4, selectedPaint);
                    } else {
                        textPaint.setColor(getResources().getColor(R.color.gray_dcdcdc));
                    }
                    break;
            }
            // Text is centred by subtracting half its measured width from the cell centre, and its
            // baseline sits at 0.7 of the row height, less half the first character's width.
            String content = CalendarUtil.isToday(date) ? "今天" : date.getDay() + "";
            canvas.drawText(content, (float) ((this.column + 0.5) * cellWidth - textPaint.measureText(content)/2), (float) ((this.row + 0.7) * cellHeight - textPaint.measureText(content, 0, 1)/2), textPaint);
        }
    }



    public void leftMonthSlide(){
        // January steps back to December of the year before; months are 1 to 12 here.
        if(mShowDate.getMonth()==1){
            mShowDate.setMonth(12);
            mShowDate.setYear(mShowDate.getYear()-1);
        } else {
            mShowDate.setMonth(mShowDate.getMonth()-1);
        }
        refresh();
    }

    public void rightMonthSlide(){
        if(mShowDate.getMonth()==12){
            mShowDate.setMonth(1);
            mShowDate.setYear(mShowDate.getYear()+1);
        } else {
            mShowDate.setMonth(mShowDate.getMonth()+1);
        }
        refresh();
    }

    public void leftYearSlide(){
        mShowDate.setYear(mShowDate.getYear()-1);
        refresh();
    }

    public void rightYearSlide(){
        mShowDate.setYear(mShowDate.getYear()+1);
        refresh();
    }

    /**
     * Only this card is rebuilt and redrawn; other cards pick up the shared month on their own
     * next rebuild.
     */
    private void refresh(){
        updateCalendar();
        this.invalidate();
    }

    /**
     * When a rebuilt cell has the last clicked date, mClickCell takes that cell's fresh type and
     * position for later restoring, and the cell gets the clicked look. mClickCell is always set
     * just before lastClickCell, so it is not null here.
     */
    private void syncClickCell(CustomDate date,int row, int col) {
        if(lastClickCell!=null){
            if(CalendarUtil.isSameDay(date, lastClickCell.date)){
                mClickCell.type = rows[row].cells[col].type;
                mClickCell.column = col;
                mClickCell.row = row;
                rows[row].cells[col].type = lastClickCell.type;
            }
        }

    }

    /**
     * changeDate fires after every grid build with the shown month; clickDate fires when a day is
     * tapped.
     */
    public interface OnCellClickListener{
        void changeDate(CustomDate date);
        void clickDate(CustomDate date);
    }

}
