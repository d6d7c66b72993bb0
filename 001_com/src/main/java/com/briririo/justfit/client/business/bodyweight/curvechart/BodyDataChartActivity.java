/*
 * Shows body measurement history as either a curve fragment or a list fragment, picked by two
 * radio buttons in the title bar. doQryBodydata stores the query flag and start date and sends one
 * request. updateSuccess turns each returned row into a TbBodyMeasrue using the family profile in
 * STSession and hands the list to ChartDataTask. In the background the task either saves
 * day-detail rows to the database or lays the rows onto weekly, monthly or yearly slots for a
 * weight series and a fat-or-BMI series, then passes the result to the current fragment. Failures
 * and empty results reach the fragment as null.
 */
package com.briririo.justfit.client.business.bodyweight.curvechart;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;

import com.briririo.baselib.client.common.base.BaseFragmentActivity;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.meta.requset.IfQrybodydataReq;
import com.briririo.baselib.client.meta.respone.IfQrybodydataResp;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bodyweight.curvechart.frag.CurveBaseFrag;
import com.briririo.justfit.client.business.bodyweight.curvechart.frag.CurveFrag;
import com.briririo.justfit.client.business.bodyweight.curvechart.frag.ListFragNew;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.setting.UnitUtil;
import com.briririo.justfit.client.business.workbench.chartview.ChartWeightFatBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.BodyDataChartCloseListener;

/**
 * 体重数据记录列表
 */
public class BodyDataChartActivity extends BaseFragmentActivity implements View.OnClickListener {

    private RadioButton curveRadio;
    private RadioButton listRadio;
    // 当前的fragment
    private CurveBaseFrag currentFragment;
    // 请求编号
    private String requestSerial = StringUtil.getSerialNumber();
    // 请求类型
    private int queryFlag;
    // 查询起时间标识，返回后使用到
    private String queryStartDate;
    /**
     * Day labels for the weekly chart; its length sets how many slots buildChart makes for a week.
     */
    private String[] weekNames;

    /**
     * Passed as the flag to doQryBodydata and handed back to the fragment with the result;
     * buildChart charts only 1 to 3, and for 4 the task saves rows instead of charting.
     */
    public static final int FLAG_AVG_WEEK = 1;
    public static final int FLAG_AVG_MONTH = 2;
    public static final int FLAG_AVG_YEAR = 3;
    public static final int FLAG_AVG_DAY_DETAIL = 4;
    // 不取平均值明细数据
    public static final String OPERTY_DAY_DETAIL = "3";
    /**
     * Sent as the request operty value.
     */
    public static final String OPERTY_YEAR = "4";
    public static final String OPERTY_DAY = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestCustomTitle();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bodydata_chart);

        initTitleBar();
        // The curve fragment is the first tab shown, which matches the initial tab colours set in
        // initTitleBar.
        switchModleFrag(R.id.rb_bodytitle_curve);
        weekNames = getResources().getStringArray(R.array.week_of_date);
    }

    /**
     * 初始化头部
     */
    private void initTitleBar() {
        setCustomTitle();
        getTitleHelper().setStyle(1);
        getTitleHelper().setLeftButton(new BodyDataChartCloseListener(this));

        View titleView = inflate(R.layout.layout_bodychart_titlebutton);
        getTitleHelper().setCenterView(titleView);

        curveRadio = (RadioButton) titleView.findViewById(R.id.rb_bodytitle_curve);
        curveRadio.setOnClickListener(this);
        listRadio = (RadioButton) titleView.findViewById(R.id.rb_bodytitle_list);
        listRadio.setOnClickListener(this);
        updateTabColor(R.id.rb_bodytitle_curve);
    }

    @Override
    public void onClick(View v) {
        // Both radios run the same colour and fragment switch. The list tab also sends a
        // day-detail query for today with no end date, unless the list fragment reports that it
        // has already requested. switchModleFrag runs first, so currentFragment is already the
        // list fragment when it is asked.
        updateTabColor(v.getId());
        switchModleFrag(v.getId());
        switch (v.getId()) {
            case R.id.rb_bodytitle_list:
                if (!currentFragment.isListRequet()) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    doQryBodydata(OPERTY_DAY_DETAIL, FLAG_AVG_DAY_DETAIL, DateUtil.getCurrent(format), "");
                }
                break;
            default:
                break;
        }
    }

    private void updateTabColor(int id) {
        if (R.id.rb_bodytitle_curve == id) {
            curveRadio.setTextColor(getResources().getColor(R.color.green_word_color));
            listRadio.setTextColor(getResources().getColor(R.color.white));
        } else {
            listRadio.setTextColor(getResources().getColor(R.color.green_word_color));
            curveRadio.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 切换fragment
     */
    protected void switchModleFrag(int id) {
        Fragment modleFrag;
        // Any id other than the curve radio selects the list fragment.
        if (R.id.rb_bodytitle_curve == id) {
            // A new fragment object is built on each switch, even when an existing one is found by
            // tag and returned instead.
            modleFrag = findOrCreateFragment(new CurveFrag());
            currentFragment = (CurveFrag) modleFrag;
            getTitleHelper().setTitle(getString(R.string.bluetoothhelper_device_type_bweight));
        } else {
            modleFrag = findOrCreateFragment(new ListFragNew());
            currentFragment = (ListFragNew) modleFrag;
            getTitleHelper().setTitle(getString(R.string.bluetoothhelper_device_type_smartther));
        }
        changeView(modleFrag);
    }

    /**
     * 查询体重数据
     */
    public void doQryBodydata(String operty, int flag, String startTime, String endTime) {
        // The flag is stored even when no account id is present and nothing is sent, so a response
        // still in flight is then read with this flag.
        this.queryFlag = flag;
        if (!StringUtil.isEmpty(STSession.getAccountid())) {

            // Kept for buildChart, which parses it as yyyy-MM-dd for the first axis slot.
            this.queryStartDate = startTime;
            IfQrybodydataReq req = new IfQrybodydataReq();
            req.setFmid(STSession.getTbFamily().getFmid());
            req.setOperty(operty);
            req.setOrder("asc");
            req.setStartime(startTime);
            req.setEndtime(endTime);

            RequestParams requestParams = new RequestParams(req);

            // Every query uses the same serial, so updateSuccess accepts a response from any query
            // of this activity and reads it with the latest flag and start date.
            launchRequest(requestSerial, requestParams, IfQrybodydataResp.class);
            showProgressDialog();
        }
    }

    /**
     * 查找或创建fragment
     */
    private Fragment findOrCreateFragment(Fragment modle) {
        // Looks up by the simple class name, such as "CurveFrag"; if nothing has that tag, the
        // passed instance is used.
        Fragment weightFragment = getSupportFragmentManager().findFragmentByTag(modle.getClass().getSimpleName());
        if (weightFragment != null) {
            // 找到fragment
            return weightFragment;
        } else {
            return modle;
        }
    }

    @Override
    public void updateSuccess(String requestSerial, HttpResponse response, Object resp) {
        super.updateSuccess(requestSerial, response, resp);
        // After the base handling, responses with another serial are ignored.
        if (this.requestSerial.equals(requestSerial)) {
            IfQrybodydataResp bodyDatas = (IfQrybodydataResp) resp;
            // An empty result passes null to the fragment and shows the no-data toast.
            if (bodyDatas == null || bodyDatas.getCrsets().isEmpty()) {
                currentFragment.qryDataReturn(queryFlag, null);
                CustomToast.shortShow(getString(R.string.no_data));
            } else {
                List<TbBodyMeasrue> list = new ArrayList<>();
                // Profile values come from STSession and are read again for every row.
                for (IfQrybodydataResp.Crset item : bodyDatas.getCrsets()) {
                    TbBodyMeasrue bodyDate = new TbBodyMeasrue();
                    String accountid = STSession.getAccountid();
                    String fmid = STSession.getTbFamily().getFmid();
                    String datetime = item.getCtime();
                    String fmgender = STSession.getTbFamily().getFmgender();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    int age = 0;
                    try {
                        // The birthday is parsed as yyyy-MM-dd; on failure, age stays 0.
                        age = DateUtil.getAge(format.parse(STSession.getTbFamily().getFmbirthday()));
                    } catch (Exception e) {
                        LogUtil.e(this, e.toString());
                    }
                    // Height is rounded to one decimal by parseDecimal and then cut to an int,
                    // e.g. "172.86" gives 172.9 and then 172.
                    int height = (int) parseDecimal(STSession.getTbFamily().getFmheight());

                    float weight = parseDecimal(item.getWeight());
                    float fat = parseDecimal(item.getFat());
                    float moisture = parseDecimal(item.getMoisture());
                    float bone = parseDecimal(item.getBone());
                    float muscle = parseDecimal(item.getMuscle());
                    float visFat = parseDecimal(item.getVisfat());
                    int cal = ((int) parseDecimal(item.getCal()));
                    float bmi = parseDecimal(item.getBmi());
                    bodyDate.setAge(age);
                    // A BMI or fat value above 100 is stored as 0, which buildChart then plots the
                    // same way as an empty slot.
                    if (bmi > 100) {
                        bmi = 0;
                    }
                    bodyDate.setBmi(bmi);
                    bodyDate.setBone(bone);
                    bodyDate.setCal(cal);
                    if (fat > 100) {
                        fat = 0;
                    }
                    bodyDate.setFat(fat);
                    int gender = 0;
                    try {
                        // Gender falls back to 0 when the profile value is not an integer.
                        gender = Integer.parseInt(fmgender);
                    } catch (Exception e) {
                        LogUtil.e(this, e.toString());
                    }
                    bodyDate.setGender(gender);
                    bodyDate.setHeight(height);
                    bodyDate.setMoisture(moisture);
                    bodyDate.setMuscle(muscle);
                    bodyDate.setAccountid(accountid);
                    bodyDate.setFmid(fmid);
                    bodyDate.setVisFat(visFat);
                    bodyDate.setWeight(weight);
                    // The raw ctime is kept; buildChart matches it by exact string against
                    // yyyy-MM-dd dates, or against yyyy-MM months for the year chart.
                    bodyDate.setTime(datetime);
                    list.add(bodyDate);
                }
                // A new task is made for each response, since an AsyncTask can be executed only
                // once.
                new ChartDataTask().execute(list);
            }
        }
    }

    @Override
    public void updateHttpFail(String errorMsg) {
        // Unlike updateSuccess, this does not check the serial; the fragment gets null with the
        // latest flag and no no-data toast is shown.
        super.updateHttpFail(errorMsg);
        currentFragment.qryDataReturn(queryFlag, null);
    }

    @Override
    public void updateResponseError(String requestSerial, HttpResponse response, String errorMsg) {
        super.updateResponseError(requestSerial, response, errorMsg);
        currentFragment.qryDataReturn(queryFlag, null);
    }

    /**
     * 改变界面
     */
    protected void changeView(Fragment modleFrag) {
        toggleView(R.id.ll_bodydata_container, modleFrag);
    }

    private float parseDecimal(String val) {
        // Empty strings and "-1" count as 0, as does any text that is not a number; the "##.#"
        // pattern also drops a trailing zero, so "60.0" parses back as 60.
        if (StringUtil.isEmpty(val) || "-1".equals(val)) {
            return 0.0f;
        } else {
            try {
                float parseFloat = Float.parseFloat(val);
                // Rounds to one decimal, for example 62.37 becomes 62.4. The format always writes a
                // point decimal so the second parse works in any locale.
                DecimalFormat decimalFormat = new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US));
                return Float.parseFloat(decimalFormat.format(parseFloat));
            } catch (NumberFormatException e) {
                LogUtil.e(this, e.toString());
                return 0.0f;
            }
        }
    }

    /**
     * Receives the converted list as its only argument; doInBackground either stores or charts it,
     * and onPostExecute delivers the result on the main thread.
     */
    class ChartDataTask extends AsyncTask<Object, Integer, Object> {

        // Flag captured when the task is created, so later queries do not change this task.
        private final int queryFlag = BodyDataChartActivity.this.queryFlag;

        @Override
        protected Object doInBackground(Object... params) {
            List<TbBodyMeasrue> list = (List<TbBodyMeasrue>) params[0];
            if (list == null || list.isEmpty()) {
                return null;
            }

            // Day-detail rows are stored and no chart is built, so the fragment receives null for
            // this flag.
            if (FLAG_AVG_DAY_DETAIL == queryFlag) {
                STApplication.getDbUtils().saveAll(list, "");
                return null;
            } else {
                return buildChart(list);
            }

        }

        /**
         * 构建图
         *
         * @return ChartWeightFatBean
         */
        private ChartWeightFatBean buildChart(List<TbBodyMeasrue> list) {
            ChartWeightFatBean chartBean = new ChartWeightFatBean();
            List<Double> xYWeightList = new ArrayList<>();
            List<Double> xYFatList = new ArrayList<>();
            List<String> xStringList = new ArrayList<>();

            // Starts at the query start date; if that fails to parse, the calendar stays at the
            // current time.
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dfCalendar = new SimpleDateFormat("yyyy-MM-dd");
            try {
                calendar.setTime(dfCalendar.parse(queryStartDate));
            } catch (Exception e) {
                LogUtil.e(BodyDataChartActivity.this, e.toString());
            }
            boolean isBMI = false;
            // For gender codes 4, 5 and 6 the second series carries BMI instead of fat.
            if ("4".equals(STSession.getTbFamily().getFmgender()) || "5".equals(STSession.getTbFamily().getFmgender())
                    || "6".equals(STSession.getTbFamily().getFmgender())) {
                isBMI = true;
            }

            // There is one slot per week name, starting at the start date and moving forward a day
            // each time; the first row whose time equals that date fills the slot.
            if (queryFlag == FLAG_AVG_WEEK) {
                // 周均值
                for (int i = 0; i < weekNames.length; i++) {
                    String weekName = weekNames[i];
                    String dateString = dfCalendar.format(calendar.getTime());
                    boolean isAdd = false;
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getTime().equals(dateString)) {
                            double weight = UnitUtil.getWeightDoubleValue(list.get(j).getWeight());
                            double fat = list.get(j).getFat();
                            double bmi = list.get(j).getBmi();
                            // The maximum is tracked from whichever value is plotted.
                            updateMaxY(chartBean, weight, isBMI ? bmi : fat);
                            xYWeightList.add(weight);
                            if (isBMI) {
                                xYFatList.add(bmi);
                            } else {
                                xYFatList.add(fat);
                            }
                            xStringList.add(weekName);
                            isAdd = true;
                            break;
                        }
                    }

                    // A slot with no row gets zeros but still gets its label, so both series keep
                    // exactly one value per label.
                    if (!isAdd) {
                        updateMaxY(chartBean, 0, 0);
                        xYWeightList.add(0d);
                        xYFatList.add(0d);
                        xStringList.add(weekName);
                    }
                    calendar.add(Calendar.DATE, 1);
                }
            } else if (queryFlag == FLAG_AVG_MONTH) {
                // 月均值
                int dayNum = calendar.getActualMaximum(Calendar.DATE);
                for (int i = 0; i < dayNum; i++) {
                    String dateString = dfCalendar.format(calendar.getTime());
                    boolean isAdd = false;
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getTime().equals(dateString)) {
                            double weight = UnitUtil.getWeightDoubleValue(list.get(j).getWeight());
                            double fat = list.get(j).getFat();
                            double bmi = list.get(j).getBmi();
                            updateMaxY(chartBean, weight, isBMI ? bmi : fat);
                            xYWeightList.add(weight);
                            if (isBMI) {
                                xYFatList.add(bmi);
                            } else {
                                xYFatList.add(fat);
                            }
                            xStringList.add(dateString.split("-")[2]);
                            isAdd = true;
                            break;
                        }
                    }
                    if (!isAdd) {
                        updateMaxY(chartBean, 0, 0);
                        xYWeightList.add(0d);
                        xYFatList.add(0d);
                        xStringList.add(dateString.split("-")[2]);
                    }
                    calendar.add(Calendar.DATE, 1);
                }
            } else if (queryFlag == FLAG_AVG_YEAR) {
                // 年均值
                int monthNum = calendar.getActualMaximum(Calendar.MONTH);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                for (int i = 0; i < monthNum + 1; i++) {
                    String dateString = format.format(calendar.getTime());
                    boolean isAdd = false;
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getTime().equals(dateString)) {
                            double weight = UnitUtil.getWeightDoubleValue(list.get(j).getWeight());
                            double fat = list.get(j).getFat();
                            double bmi = list.get(j).getBmi();
                            updateMaxY(chartBean, weight, isBMI ? bmi : fat);
                            xYWeightList.add(weight);
                            if (isBMI) {
                                xYFatList.add(bmi);
                            } else {
                                xYFatList.add(fat);
                            }
                            xStringList.add(dateString.split("-")[1]);
                            isAdd = true;
                            break;
                        }
                    }

                    if (!isAdd) {
                        updateMaxY(chartBean, 0, 0);
                        xYWeightList.add(0d);
                        xYFatList.add(0d);
                        xStringList.add(dateString.split("-")[1]);
                    }
                    // Adding a month can shorten the day in a shorter month, but that does not
                    // affect the yyyy-MM string being matched.
                    calendar.add(Calendar.MONTH, 1);
                }
            }
            // Both series share the same label list object; flag 4 goes on the weight values and
            // flag 5 on the fat-or-BMI values.
            ChartWeightFatBean.SerialTag weightSerialTag = new ChartWeightFatBean.SerialTag();
            weightSerialTag.setFlag(4);
            weightSerialTag.setXdataList(xStringList);
            weightSerialTag.setYdataList(xYWeightList);
            chartBean.addSerialTags(weightSerialTag);
            ChartWeightFatBean.SerialTag fatSerialTag = new ChartWeightFatBean.SerialTag();
            fatSerialTag.setFlag(5);
            fatSerialTag.setXdataList(xStringList);
            fatSerialTag.setYdataList(xYFatList);
            chartBean.addSerialTags(fatSerialTag);
            return chartBean;
        }

        /**
         * 更新最大值
         */
        private void updateMaxY(ChartWeightFatBean chartBean, double weight, double fat) {
            // Keeps running maxima in the bean; a zero from an empty slot changes a maximum only
            // if that maximum is still below zero.
            if (Double.compare(weight, chartBean.getWeightMaxY()) > 0) {
                chartBean.setWeightMaxY(weight);
            }
            if (Double.compare(fat, chartBean.getFatMaxY()) > 0) {
                chartBean.setFatMaxY(fat);
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The result goes to the fragment that is current when the task ends, which is the
            // other tab if the user switched tabs while the task ran.
            if (currentFragment != null) {
                currentFragment.qryDataReturn(queryFlag, result);
            }
        }
    }
}
