/*
 * Edits the pregnancy date and the weight before pregnancy, prefilled from intent extras. Tapping
 * the period row opens a date wheel dialog whose ok and cancel buttons get listener objects
 * holding this activity, the dialog and, for ok, the wheel. Those listeners reach the private
 * date, the weight field and showPeriodInfo through the static helpers. showPeriodInfo turns the
 * stored date into a week and day count shown next to the date.
 */
package com.briririo.justfit.client.business.modifyuserinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.PregnantModelCloseClickListener;
import unnamed.PregnantModelDateDialogClickListener;
import unnamed.PregnantModelDismissListener;
import unnamed.PregnantModelSaveClickListener;

public class PregnantModelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Exposed through getLogTag for code outside the class.
     */
    private final static String TAG = PregnantModelActivity.class.getSimpleName().toString();
    private TextView perinatalView;
    private EditText weightEditText;
    /**
     * Kept as text in yyyy-MM-dd form, the pattern onClick parses it with.
     */
    private String pregnantDate;
    private Intent launchIntent;

    public static EditText getWeightEditText(PregnantModelActivity activity) {
        return activity.weightEditText;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Returns the date it stores so a caller can use the value in the same expression.
     */
    public static String setPregnantDate(PregnantModelActivity activity, String date) {
        activity.pregnantDate = date;
        return date;
    }

    public static String getPregnantDate(PregnantModelActivity activity) {
        return activity.pregnantDate;
    }

    public static void showPeriodFromActivity(PregnantModelActivity activity, String date) {
        activity.showPeriodInfo(date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCustomTitle();
        setContentView(R.layout.activity_body_pregnantmodel);
        launchIntent = getIntent();
        setupTitle();
        bindViews();
    }

    private void setupTitle() {
        setCustomTitle();
        getTitleHelper().setStyle(3);
        getTitleHelper().setRightTextNoButton(getResources().getString(R.string.body_pregnantmodel_save));
        getTitleHelper().setTitle(getResources().getString(R.string.body_pregnantmodel));
        getTitleHelper().setLeftButton(new PregnantModelCloseClickListener(this));
        getTitleHelper().setRightButton(new PregnantModelSaveClickListener(this));
    }

    private void bindViews() {
        findViewById(R.id.ll_bweight_pregnantmodel_perinatalperiod).setOnClickListener(this);
        weightEditText = (EditText) findViewById(R.id.et_bweight_pregnantmodel_Weightbeforepregnancy);
        perinatalView = (TextView) findViewById(R.id.tv_bweight_pregnantmodel_perinatalperiod);
        // Both extras must be non-empty; otherwise the screen starts with no date and an empty
        // weight field.
        if (!StringUtil.isEmpty(launchIntent.getStringExtra("pregnant_time")) && !StringUtil.isEmpty(launchIntent.getStringExtra("pregnant_weight"))) {
            pregnantDate = launchIntent.getStringExtra("pregnant_time");
            showPeriodInfo(pregnantDate);
            weightEditText.setText(launchIntent.getStringExtra("pregnant_weight"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bweight_pregnantmodel_perinatalperiod:
                final View dateView = inflate(R.layout.layout_date_wheel);
                final DateWheel wheel = new DateWheel(dateView);
                SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date d = new Date();
                // An empty date, or one that fails to parse, leaves the wheel on the current date.
                if (!StringUtil.isEmpty(pregnantDate)) {
                    try {
                        d = simpleFormat.parse(pregnantDate);
                    } catch (ParseException e) {
                        // keep the current date
                    }
                }
                wheel.initDateTimePicker(d);

                Button okButton = (Button) dateView.findViewById(R.id.btn_datewheel_ok);
                Button cancelButton = (Button) dateView.findViewById(R.id.btn_datewheel_cancel);
                // The button listeners are set after the dialog is built because both are
                // constructed with the dialog instance.
                final CustomViewDialog dialog = DialogUtil.dialogContentView(this, dateView);
                okButton.setOnClickListener(new PregnantModelDateDialogClickListener(this, dialog, wheel));
                cancelButton.setOnClickListener(new PregnantModelDismissListener(this, dialog));
                break;
        }

    }

    /**
     * 显示孕期信息
     *
     * @param date
     */
    private void showPeriodInfo(String date) {
        int sumPday = 280;
        // Worked example: if DateUtil.getDaysBetween returns 100, day is 280 - 100 + 1 = 181,
        // which gives 25 weeks and 6 days.
        int day = sumPday - DateUtil.getDaysBetween(DateUtil.getCurrentDate(), date) + 1;
        // Java division and remainder keep the sign of day, so a negative day yields negative
        // parts.
        int day7 = day / 7;
        int day_7 = day % 7;
        String week = "";
        String day2 = "";
        // A zero part stays as empty text, so day 14 gives only the week part and day 5 only the
        // day part.
        if (day7 != 0) {
            week = getString(R.string.body_pregnantmodel_date_week, day7 + "");
        }
        if (day_7 != 0) {
            day2 = getString(R.string.body_pregnantmodel_date_day, day_7 + "");
        }
        // Shows the raw date followed by the formatted week and day parts.
        perinatalView.setText(date + " " + getString(R.string.body_pregnantmodel_date_format, week, day2));
    }

}
