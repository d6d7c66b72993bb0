/*
 * Shows the current family member's latest body-composition record on a workbench screen and opens
 * related screens from it. Each onResume submits a refresh task to a static thread pool, and
 * queryLatestMeasure posts the newest local database record to the handler under
 * QRY_BODYRESULT_OK, or posts QRY_BODYRESULT_NULL. showMeasureValue fills the views and builds the
 * indicator bean for the selected menu index. It also derives a grade text from the record's
 * gender code and, when that text is not empty, queues a health-assessment query on the same pool.
 * The listener, task and handler classes of the unnamed package share this fragment's state, such
 * as the record, certificate, bean and selected index, through the static accessors below.
 */
package com.briririo.justfit.client.business.workbench.frag;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.common.widget.RoundedImageView;
import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.SysSharePres;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bodyweight.healthassess.HealthAssessActivity;
import com.briririo.justfit.client.business.bodyweight.workbench.MesuareValueView;
import com.briririo.justfit.client.business.bodyweight.workbench.ProgressView;
import com.briririo.justfit.client.business.bodyweight.workbench.RoateIconBean;
import com.briririo.justfit.client.business.bodyweight.workbench.RoundMenuView;
import com.briririo.justfit.client.business.bodyweight.workbench.UserIndicatorStateUtil;
import com.briririo.justfit.client.business.connmanager.ConnManagerActivity;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.entities.TbHealthCert;
import com.briririo.justfit.client.business.setting.UnitUtil;
import com.briririo.justfit.client.common.SharePreUtil;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;
import com.galvanix.cim.client.android.log.LogUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.RoundMenuItemSelectedListener;
import unnamed.WhatTextClickListener;
import unnamed.BWeightMainRefreshRunnable;
import unnamed.HealthCertQueryRunnable;
import unnamed.BWeightMainHandler;

public class BWeightMainFrag extends BaseMainFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Message codes for the fragment's handler; queryLatestMeasure posts 0x01 with the record as
     * obj, or 0x02 with no obj.
     */
    public static final int QRY_BODYRESULT_OK = 0x01; // 查询身体成分测量结果成功
    public static final int QRY_BODYRESULT_NULL = 0x02; // 查询身体成分测量结果为空
    public static final int QRY_HEALTHRESULT_OK = 3; // 从服务器查询的健康评估结果 成功
    public static final int QRY_HEALTHRESULT_NULL = 4; // 从服务器查询的健康评估结果 为空
    private RoundMenuView roundMenuView;
    private MesuareValueView measureValueView;
    private ProgressView progressView;
    private TextView healthStateView;
    private LinearLayout bottomLayout;
    private TextView measureTimeView;// 上次测量时间
    private TextView connectManageView;
    /**
     * Menu position used as the flag for buildIconBean, whose switch knows 0 to 6;
     * setSelectedIndex replaces it.
     */
    private int selectedIndex = 0; // 默认选中的位置
    private static final String logTag = BWeightMainFrag.class.getSimpleName();
    /**
     * Built once per fragment instance with a reference to this fragment; queryLatestMeasure sends
     * its results through it.
     */
    private Handler handler = new BWeightMainHandler(this);
    private BroadcastReceiver receiver;
    /**
     * Static, so one pool is shared by every instance; each onCreate replaces it and onDestroy
     * shuts it down and clears it, so refresh and health queries need onCreate to have run first.
     */
    private static ThreadPoolExecutor workExecutor = null;// 子线程工作队列
    // ==============业务数据，模型对象===============
    private TbBodyMeasrue bodyMeasure; // 身体测量记录
    private TbHealthCert healthCert; // 健康评估结果
    private RoateIconBean iconBean; // 滚动图标信息模型

    // ==============供unnamed包中的监听器、任务与Handler访问===============

    public static int setSelectedIndex(BWeightMainFrag frag, int index) {
        // These static accessors let outside classes read and write private fields and call
        // private methods; each setter returns the value it stored.
        frag.selectedIndex = index;
        return index;
    }

    public static TbBodyMeasrue getBodyMeasure(BWeightMainFrag frag) {
        return frag.bodyMeasure;
    }

    public static TbHealthCert setHealthCert(BWeightMainFrag frag, TbHealthCert cert) {
        frag.healthCert = cert;
        return cert;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static void callShowMeasureValue(BWeightMainFrag frag, TbBodyMeasrue measure) {
        frag.showMeasureValue(measure);
    }

    public static ProgressView getProgressView(BWeightMainFrag frag) {
        return frag.progressView;
    }

    public static RoateIconBean callBuildIconBean(BWeightMainFrag frag, int flag) {
        return frag.buildIconBean(flag);
    }

    public static RoateIconBean getIconBean(BWeightMainFrag frag) {
        return frag.iconBean;
    }

    public static void callQueryLatestMeasure(BWeightMainFrag frag) {
        frag.queryLatestMeasure();
    }

    public static Handler getHandler(BWeightMainFrag frag) {
        return frag.handler;
    }

    public static TbHealthCert getHealthCert(BWeightMainFrag frag) {
        return frag.healthCert;
    }

    public static TextView getHealthStateView(BWeightMainFrag frag) {
        return frag.healthStateView;
    }

    public static LinearLayout getBottomLayout(BWeightMainFrag frag) {
        return frag.bottomLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Three core threads, up to five, with a 20-second keep-alive and an unbounded queue; with
        // an unbounded queue the JDK pool adds no threads past the core three, so extra tasks wait
        // in line.
        workExecutor = new ThreadPoolExecutor(3, 5, 20, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    @Override
    public void onInitView() {
        roundMenuView = (RoundMenuView) getView().findViewById(R.id.mr_bweight_circlemenu_menurotateview);
        measureValueView = (MesuareValueView) getView().findViewById(R.id.mv_bweight_circlemenu_mesuareValueView);
        progressView = (ProgressView) getView().findViewById(R.id.pv_bweight_circlemenu_ProgressView);
        mTvMsName = (TextView) getView().findViewById(R.id.tv_bweight_user_username);
        measureTimeView = (TextView) getView().findViewById(R.id.tv_bweight_user_measuretime);
        mIvStatus = (ImageView) getView().findViewById(R.id.iv_bweight_user_connectstate);
        ivFamilyHead = (RoundedImageView) getView().findViewById(R.id.iv_bweight_user_head);
        connectManageView = (TextView) getView().findViewById(R.id.tv_bweight_user_connectmanange);
        bottomLayout = (LinearLayout) getView().findViewById(R.id.ll_bodymain_bottom);
        healthStateView = (TextView) getView().findViewById(R.id.tv_bweight_bottom_healthstate);

        // The bottom bar gets both a touch and a click listener; onTouch returns true, so it
        // consumes the touch events itself.
        bottomLayout.setOnTouchListener(this);
        bottomLayout.setOnClickListener(this);
        connectManageView.setOnClickListener(this);
        ivFamilyHead.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the data is queried again each time the screen returns, and
        // fresh listener instances replace the old ones.
        initListeners();
    }

    @Override
    public int getContentView() {
        return R.layout.frag_bodyweight_workmain;
    }

    private void initListeners() {
        // 更新数据
        refleshBodyData();
        // 设置旋转条目监听器
        roundMenuView.setOnItemSelectedListener(new RoundMenuItemSelectedListener(this));
        // 设置指示符监听器
        progressView.onWathTextClickListener(new WhatTextClickListener(this));
    }

    /**
     * 更新界面数据. 把数据查询放到线程中去
     */
    public synchronized void refleshBodyData() {
        // The lock only serializes submission; the refresh itself runs later on a pool thread, so
        // the views change after this returns.
        workExecutor.execute(new BWeightMainRefreshRunnable(this));
    }

    /**
     * 查询当前成员最近一次的身体测量记录，并通过handler通知界面
     */
    private void queryLatestMeasure() {
        try {
            // Filters by both account id and member id, sorts on time, and takes the first row as
            // the record to show.
            List<TbBodyMeasrue> list = STApplication.getDbUtils().findAll(
                    Selector.from(TbBodyMeasrue.class)
                            .where(WhereBuilder.b("accountid", "=", getAccountId()).and("fmid", "=", getFmId()))
                            .orderBy("time", true));
            // The message is obtained before the branch and filled in by whichever case applies,
            // so exactly one message is sent for each successful query.
            Message message = handler.obtainMessage();
            if (list != null && list.size() != 0) {
                message.what = QRY_BODYRESULT_OK;
                message.obj = list.get(0);
                handler.sendMessage(message);
            } else {
                message.what = QRY_BODYRESULT_NULL;
                handler.sendMessage(message);
            }
        } catch (DbException e) {
            // On a database error no message is sent, so the screen keeps whatever it showed
            // before.
            LogUtil.e(logTag, e.getMessage());
        }
    }

    /*
     * 从服务器查询最近的健康评级结果
     * 
     * @param gender
     * @param resultText
     */
    private void loadHealthInfo(final int gender, final String resultText) {
        // Runs on the shared pool; gender and resultText are passed unchanged to the query task,
        // which receives this fragment as well.
        workExecutor.execute(new HealthCertQueryRunnable(BWeightMainFrag.this, gender, resultText));
    }

    /*
     * 构建滚动界面图标信息，包括身体数据、指示值、说明链接等
     */
    private RoateIconBean buildIconBean(int flag) {
        // Replaces the iconBean field on each call, so getIconBean returns the bean for the most
        // recent flag.
        iconBean = new RoateIconBean();
        TbFamilys family = STSession.getTbFamily();
        if (family != null) {
            // The model flag comes from the session family's gender and is left unset when no
            // family is selected.
            iconBean.setModleFlag((family.getFmgender()));
        }
        // ==============滚动界面图标
        float value = 0;
        String state = "";
        String whatText = "";
        String whatUrl = "";
        // 层级控制
        final UserIndicatorStateUtil stateUtil = UserIndicatorStateUtil.getInstance(getActivity());
        // Reads the fragment's stored record, so this.bodyMeasure must be non-null before the
        // call; the gender code is compared as a string.
        final String gender = bodyMeasure.getGender() + "";

        // Each case picks one indicator's value, info text, fixed intro page address and state; a
        // flag outside 0 to 6 leaves value 0 and empty strings.
        switch (flag) {
		case 0:// 当前为脂肪
			// Cases 0 to 5 fill in data only for gender codes 0 and 1; other codes keep value 0
			// and empty texts for that indicator.
			if ("0".equals(gender) || "1".equals(gender)) {
				value = bodyMeasure.getFat();
				whatText = getActivity().getResources().getString(R.string.body_workmain_wahtinfo_fat);
				whatUrl = "http://www.scale-vendor.example:9080/HealthStewardServer/intro_fat.html";
				state = stateUtil.getFatIndicatorState(bodyMeasure);
			}
			break;
		case 1: // 骨质 
			if ("0".equals(gender) || "1".equals(gender)) {
				value = bodyMeasure.getBone();
				whatText = getActivity().getResources().getString(
						R.string.body_workmain_wahtinfo_bone);
				whatUrl = "http://www.scale-vendor.example:9080/HealthStewardServer/intro_bone.html";
				state = stateUtil.getBoneIndicatorState(bodyMeasure);
			}
			break;
		case 2:// 内脏脂肪
			if ("0".equals(gender) || "1".equals(gender)) {
				value = bodyMeasure.getVisFat();
				whatText = getActivity().getResources().getString(
						R.string.body_workmain_wahtinfo_visfat);
				whatUrl = "http://www.scale-vendor.example:9080/HealthStewardServer/intro_visfat.html";
				state = stateUtil.getVisFatIndicatorState(bodyMeasure);
			}
			break;
		case 3:// 水分
			if ("0".equals(gender) || "1".equals(gender)) {
				value = bodyMeasure.getMoisture();
				whatText = getActivity().getResources().getString(
						R.string.body_workmain_wahtinfo_water);
				whatUrl = "http://www.scale-vendor.example:9080/HealthStewardServer/intro_water.html";
				state = stateUtil.getWaterIndicatorState(bodyMeasure);
			}
			break;
		case 4:// 肌肉
			if ("0".equals(gender) || "1".equals(gender)) {
				value = bodyMeasure.getMuscle();
				whatText = getActivity().getResources().getString(
						R.string.body_workmain_wahtinfo_musle);
				whatUrl = "http://www.scale-vendor.example:9080/HealthStewardServer/intro_muscle.html";
				state = stateUtil.getMuscleIndictorState(bodyMeasure);
			}
			break;
		case 5:// 卡路里
			if ("0".equals(gender) || "1".equals(gender)) {
				value = bodyMeasure.getCal();
				whatText = getActivity().getResources().getString(
						R.string.body_workmain_wahtinfo_calo);
				whatUrl = "http://www.scale-vendor.example:9080/HealthStewardServer/intro_cal.html";
				state = stateUtil.getCalIndicatorState(bodyMeasure);
			}
			break;
		case 6:// BMI
			// Adult codes use the stored BMI; other codes compute weight / height² × 10000, e.g.
			// weight 60 and height 170 give 60 / 28900 × 10000 ≈ 20.76.
			if ("0".equals(gender) || "1".equals(gender)) {
				value = bodyMeasure.getBmi();
			} else {
				final float weight = bodyMeasure.getWeight();
				final float height = bodyMeasure.getHeight();
				value = weight / (height * height) * 10000;
			}
			whatText = getActivity().getResources().getString(
					R.string.body_workmain_wahtinfo_bmi);
			whatUrl = "http://www.scale-vendor.example:9080/HealthStewardServer/intro_bmi.html";
			state = stateUtil.getBMIIndicatorState(bodyMeasure);
			break;
        }

        iconBean.setBodyValue(value);
        iconBean.setStateValue(state);
        iconBean.setWhatText(whatText);
        iconBean.setWhatTextUrl(whatUrl);
        // The flag is stored with the bean, so a reader of the bean can tell which indicator it
        // shows.
        iconBean.setFlag(flag);
        return iconBean;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shuts down and clears the shared static pool; tasks already submitted still finish.
        if (workExecutor != null) {
            workExecutor.shutdown();
        }
        workExecutor = null;
        // Any failure while unregistering is ignored so that destruction finishes.
        if (null != receiver) {
            try {
                getActivity().unregisterReceiver(receiver);
            } catch (Exception e) {
            }
        }
    }

    /*-
     * 连接管理
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View) 
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_bodymain_bottom:
            openHealthAssess();
            break;
        case R.id.iv_bweight_user_head:
            userHeadClick();
            break;
        case R.id.tv_bweight_user_connectmanange:
            // The connection manager opens only when ensureFamily returns true; the action string
            // tells that screen where the request came from.
            if (ensureFamily()) {
                Intent it = new Intent(getActivity(), ConnManagerActivity.class);
                it.setAction("com.action.from.workmain");
                startActivity(it);
            }
            break;
        }
    }

    /**
     * 判断用户是否有家庭信息，没有则提示；未选中家庭时选中默认家庭
     */
    private boolean ensureFamily() {
        // With no logged-in account, or with a family already in the session, nothing is queried
        // and the result is true.
        if (!StringUtil.isEmpty(STSession.getAccountid())) {
        	if (STSession.getTbFamily() == null) {
                String default_fmid = SharePreUtil.getInstance().getString("key_fmid_pre");
                List<TbFamilys> fmList = null;
                try {
                    fmList = STApplication.getDbUtils().findAll(
                            Selector.from(TbFamilys.class).where(WhereBuilder.b("accountid", "=", getAccountId())));
                } catch (DbException e) {
                    // After a database error fmList stays null, so the empty-list branch below
                    // shows the toast and returns false.
                    e.printStackTrace();
                }
                if (fmList == null || fmList.isEmpty()) {
                    CustomToast.shortShow(getString(R.string.mainfrag_no_family));
                    return false;
                } else {
                    boolean isDefaultFmExist = false;
                    // The loop does not stop at a match, so if several rows share the saved id,
                    // the last one stays in the session.
                    for (TbFamilys familyItem : fmList) {
                        if (familyItem.getFmid().equals(default_fmid)) {
                           STSession.setTbFamily(familyItem);
                            isDefaultFmExist = true;
                        }
                    }
                    if (!isDefaultFmExist) {
                    	// Falls back to the first row when no row matches the saved id.
                    	STSession.setTbFamily(fmList.get(0));
                    }
                }
            }
        }
        return true;
    }

    /**
     * 设置当前体重值和单位.
     * 
     * @param bodyMeasure
     */
    private void showMeasureValue(TbBodyMeasrue bodyMeasure) {
        // Outside the "cn" country a stored weight-unit preference of 1 is reset to 0 before any
        // value is formatted below.
        if (!"cn".equals(getResources().getConfiguration().locale.getCountry().toLowerCase())) {
            // 非中国区域，单位为1时重置为0
            if (1 == SysSharePres.getInstance().getInt("key_weight_unit", 0)) {
                SysSharePres.getInstance().putInt("key_weight_unit", 0);
            }
        }
        // A null record resets the views to an empty time and "0.0", drops the certificate and
        // hides the bottom bar.
        if (bodyMeasure == null) {
            measureTimeView.setText("");
            measureValueView.setMeasureValueAndUnit("0.0", UnitUtil.getWeightUnit(getActivity()));
            progressView.setMeasureResult(null);
            healthCert = null;
            bottomLayout.setVisibility(View.GONE);
            // 为空时，将指示状态隐藏
            this.bodyMeasure = null;
        } else {
            // The record is stored before buildIconBean runs, because that method reads
            // this.bodyMeasure rather than the parameter.
            this.bodyMeasure = bodyMeasure;

            measureTimeView.setText(getString(R.string.body_workmain_user_measure, bodyMeasure.getTime()));
            measureValueView.setMeasureValueAndUnit(UnitUtil.getWeightValue(bodyMeasure.getWeight()) + "",
                    UnitUtil.getWeightUnit(getActivity()));
            // 构造滚动键图标bean
            progressView.setMeasureResult(buildIconBean(selectedIndex));
            // 获取健康评级
            final String resultText = getResultText(bodyMeasure);
            // An empty grade text means no health query is queued, e.g. for an adult under 18,
            // whose fat threshold is 0.
            if (!StringUtil.isEmpty(resultText)) {
                // 获取最新的，联网查询更新健康数据
                loadHealthInfo(bodyMeasure.getGender(), resultText);
            }
        }
    }

    /**
     * 点击底栏，启动健康档案评估界面
     */

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Logs every touch action; only ACTION_UP opens the assessment, and returning true
        // consumes the whole gesture.
        LogUtil.e(this, "onTouch:" + event.getAction());
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            openHealthAssess();
            break;
        }
        return true;
    }

    private void openHealthAssess() {
        Intent it = new Intent();
        it.setClass(getActivity(), HealthAssessActivity.class);
        // Both extras may be null, e.g. when no record was found or the certificate query has not
        // yet stored a result.
        it.putExtra("healthCert", healthCert);
        it.putExtra("measureBean", bodyMeasure);
        startActivity(it);
        // The transition override comes right after startActivity so that it applies to this
        // launch.
        getActivity().overridePendingTransition(R.anim.slide_up_in, R.anim.hold);
    }

    /**
     * 根据用户性别和年龄，获取脂肪阈值 BMI：18-增加 BMI<18.5 体重过轻 22-增加 BMI18.5-23.9 体重量合适 27-增加
     * BMI>=24 体重超标
     * 
     * @param bodyMeasure
     * @return
     */
    private int getFatThreshold(TbBodyMeasrue bodyMeasure) {
        // Code 0 maps age 18–39 to 18, 40–59 to 20 and 60+ to 22; code 1 maps the same bands to
        // 28, 30 and 32; any other code or an age under 18 gives 0.
        final String gender = bodyMeasure.getGender() + "";
        final int age = bodyMeasure.getAge();
        int fatThreshold = 0;
        // 获取当前用户的性别
        if ("0".equals(gender)) {
            // 男:
            if (age >= 18 && age <= 39) {
                fatThreshold = 18;
            } else if (age >= 40 && age <= 59) {
                fatThreshold = 20;
            } else if (age >= 60) {
                fatThreshold = 22;
            }
        } else if ("1".equals(gender)) {
            if (age >= 18 && age <= 39) {
                fatThreshold = 28;
            } else if (age >= 40 && age <= 59) {
                fatThreshold = 30;
            } else if (age >= 60) {
                fatThreshold = 32;
            }
        }
        return fatThreshold;
    }

    /**
     * 获得完整的脂肪评级.(适用于成人)
     * 
     * @return
     */
    private String getFatGrade(TbBodyMeasrue bodyMeasure) {
        final float bmi = bodyMeasure.getBmi();
        final float fat = bodyMeasure.getFat();
        final int threshold = getFatThreshold(bodyMeasure);
        // A zero threshold stands for no adult threshold, so no grade is given.
        if (threshold == 0) {
            // 不是成人
            return "";
        }
        // Four BMI bands (<18.5, 18.5–24, 24–28, ≥28) each split into two letters by fat above the
        // threshold; fat equal to the threshold counts as not above. Example: code 0, age 30, BMI
        // 22, fat 20 gives threshold 18, and 20 > 18 gives "C".
        if (bmi < 18.5f) {
            if (fat > threshold) {
                // 超重脂肪过多
                return "A";
            } else {
                // 体重过轻-脂肪正常
                return "B";
            }
        } else if (bmi >= 18.5f && bmi < 24f) {
            if (fat > threshold) {
                // 脂肪超标
                return "C";
            } else {
                return "D";
            }

        } else if (bmi >= 24f && bmi < 28f) {
            if (fat > threshold) {
                // 停油减肥
                return "E";
            } else {
                return "F";
            }
        } else if (bmi >= 28f) {
            if (fat > threshold) {
                return "G";
            } else {
                return "H";
            }
        }
        // Reached only when the BMI fits no band, e.g. NaN.
        return "";
    }

    /**
     * 根据小孩的BMI值获取评级.
     * 
     * @param bodyMeasure
     * @return
     */
    private String getChildGrade(TbBodyMeasrue bodyMeasure) {
        final int age = bodyMeasure.getAge(); // 当前年龄
        final String gender = bodyMeasure.getGender() + ""; // 当前性别
        final float weight = bodyMeasure.getWeight();
        final float height = bodyMeasure.getHeight();
        // BMI is computed from weight and height rather than read from the record. Example: weight
        // 35, height 140 gives 35 / 19600 × 10000 ≈ 17.86, which rounds to 17.9.
        final float bmi = weight / (height * height) * 10000;

        String grade = "";
        final DecimalFormat format = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
        // Rounds to one decimal before grading, so the table limits compare on one-decimal values;
        // 17.75 becomes 17.8. The format always uses a dot separator, whatever the device locale.
        float temp = Float.parseFloat(format.format(bmi));
        // Ages outside 2–18 keep the empty grade; age 18 passes this check, but both tables end at
        // 17, so it also yields "".
        if (age >= 2 && age <= 18) {// 2-18周岁
            if ("4".equals(gender)) {// 男
                // Example: code 4, age 10, BMI 17.9 falls in the 15.2–20.1 normal range of the
                // boys' table and gives "B".
                grade = boyBmiGrade(age, temp);
            } else if ("5".equals(gender)) {// 女
                grade = girlBmiGrade(age, temp);
            } else {// 不是小孩
                return "";
            }
        }
        return grade;
    }

    /**
     * 根据检测值和正常值范围，进行区间等位评级
     * 
     * @param min
     *            正常低限
     * @param max
     *            正常上限
     * @param maximun
     *            超重上限
     * @param checkvalue
     *            检测值
     * @return 评级： A 偏瘦; B 正常; C 超重; D 肥胖
     */
    private String gradeByRange(float min, float max, float maximun, float checkvalue) {
        // The normal band is checked first, and each band includes its lower limit but not its
        // upper one; a value equal to max gives "C", not "B". A NaN value matches no branch and
        // yields "".
        if (checkvalue >= min && checkvalue < max) {
            // 正常(正常区间)
            return "B";
        } else if (checkvalue < min) {
            // 偏瘦
            return "A";
        } else if (checkvalue >= max && checkvalue < maximun) {
            // 超重
            return "C";
        } else if (checkvalue >= maximun) {
            return "D";
        }
        return "";
    }

    /**
     * 计算女生的评级
     * 
     * @param age
     * @param bmi
     * @return
     */
    private String girlBmiGrade(int age, float bmi) {
        String grade = "";
        // One row per age from 2 to 17, each giving the normal low, normal high and upper limit;
        // any other age returns "". Example: age 12 with BMI 24.2 equals the upper limit 24.2 and
        // gives "D".
        if (age == 2) {
            grade = gradeByRange(15.2f, 17.7f, 19.0f, bmi);
        } else if (age == 3) {
            grade = gradeByRange(14.8f, 17.7f, 19.1f, bmi);
        } else if (age == 4) {
            grade = gradeByRange(14.4f, 17.7f, 19.3f, bmi);
        } else if (age == 5) {
            grade = gradeByRange(14.0f, 17.7f, 19.4f, bmi);
        } else if (age == 6) {
            grade = gradeByRange(13.9f, 17.9f, 19.7f, bmi);
        } else if (age == 7) {
            grade = gradeByRange(14.7f, 18.6f, 21.2f, bmi);
        } else if (age == 8) {
            grade = gradeByRange(15.0f, 19.3f, 22.0f, bmi);
        } else if (age == 9) {
            grade = gradeByRange(15.2f, 19.7f, 22.5f, bmi);
        } else if (age == 10) {
            grade = gradeByRange(15.4f, 20.3f, 22.9f, bmi);
        } else if (age == 11) {
            grade = gradeByRange(15.8f, 21.0f, 23.5f, bmi);
        } else if (age == 12) {
            grade = gradeByRange(16.4f, 21.5f, 24.2f, bmi);
        } else if (age == 13) {
            grade = gradeByRange(17.0f, 22.2f, 24.8f, bmi);
        } else if (age == 14) {
            grade = gradeByRange(17.6f, 22.7f, 25.2f, bmi);
        } else if (age == 15) {
            grade = gradeByRange(18.2f, 23.1f, 25.5f, bmi);
        } else if (age == 16) {
            grade = gradeByRange(18.6f, 23.4f, 25.6f, bmi);
        } else if (age == 17) {
            grade = gradeByRange(19.0f, 23.6f, 25.5f, bmi);
        }
        return grade;
    }

    /**
     * 计算男生的评级
     * 
     * @param age
     * @param bmi
     * @return
     */
    private String boyBmiGrade(int age, float bmi) {
        String grade = "";
        // Same layout as the girls' table; ages 15 to 17 share the normal high of 22.7 and the
        // upper limit of 25.3, and differ only in the low limit.
        if (age == 2) {
            grade = gradeByRange(14.9f, 17.3f, 18.3f, bmi);
        } else if (age == 3) {
            grade = gradeByRange(14.5f, 17.2f, 18.5f, bmi);
        } else if (age == 4) {
            grade = gradeByRange(14.2f, 17.1f, 18.6f, bmi);
        } else if (age == 5) {
            grade = gradeByRange(13.9f, 17.1f, 18.9f, bmi);
        } else if (age == 6) {
            grade = gradeByRange(13.6f, 17.2f, 19.1f, bmi);
        } else if (age == 7) {
            grade = gradeByRange(14.4f, 18.0f, 20.3f, bmi);
        } else if (age == 8) {
            grade = gradeByRange(14.6f, 18.8f, 21.0f, bmi);
        } else if (age == 9) {
            grade = gradeByRange(14.9f, 19.3f, 21.6f, bmi);
        } else if (age == 10) {
            grade = gradeByRange(15.2f, 20.1f, 22.3f, bmi);
        } else if (age == 11) {
            grade = gradeByRange(15.8f, 20.9f, 23.1f, bmi);
        } else if (age == 12) {
            grade = gradeByRange(16.4f, 21.6f, 23.9f, bmi);
        } else if (age == 13) {
            grade = gradeByRange(17.0f, 22.2f, 24.6f, bmi);
        } else if (age == 14) {
            grade = gradeByRange(17.6f, 22.7f, 25.1f, bmi);
        } else if (age == 15) {
            grade = gradeByRange(18.0f, 22.7f, 25.3f, bmi);
        } else if (age == 16) {
            grade = gradeByRange(18.2f, 22.7f, 25.3f, bmi);
        } else if (age == 17) {
            grade = gradeByRange(18.3f, 22.7f, 25.3f, bmi);
        }
        return grade;
    }

    private String getRemainingWeeks() {
        // Requires a family in the session; the day count comes from DateUtil between today and
        // the family's expiry date field.
        final long days = DateUtil.getDaysBetween(DateUtil.getCurrentDate(), STSession.getTbFamily().getFmexpdate());
        // Integer division truncates toward zero; e.g. days = 100 gives (280 − 100 + 1) / 7 = 181
        // / 7 = 25.
        long week = (280 - days + 1) / 7;
        return week + "";
    }

    /**
     * 获取底部的标识(status,service等)
     * 
     * @param bodyMeasure
     * @return
     */
    private String getResultText(TbBodyMeasrue bodyMeasure) {
        // 获取当前用户的性别
        final String gender = bodyMeasure.getGender() + "";
        // Gender codes 0/1, 4/5 and 6 choose separate grading paths; any other code returns "",
        // and showMeasureValue then queues no health query.
        String resultText = "";
        if ("0".equals(gender) || "1".equals(gender)) {// 成人
            resultText = getFatGrade(bodyMeasure);
        }
        if ("4".equals(gender) || "5".equals(gender)) {// 男生，女生
            resultText = getChildGrade(bodyMeasure);
        }
        if ("6".equals(gender)) {// 孕妇
            resultText = getRemainingWeeks();
        }
        return resultText;
    }

    public String getFmGender() {
        String gender = "";
        // The gender source depends on login: the session family's gender with an account id, the
        // session visitor's gender without one, and "" if that object is null.
        if (!StringUtil.isEmpty(STSession.getAccountid())) {// 帐号登录
            if (STSession.getTbFamily() != null) {
                gender = STSession.getTbFamily().getFmgender();
            }
        } else {// 非登录
            if (STSession.getVictor() != null) {
                gender = STSession.getVictor().getVtgender();
            }
        }
        return gender;
    }
}
