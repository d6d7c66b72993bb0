/*
 * Lets the user compose a new feedback item. At start, a list of other questions is fetched and
 * shown in a list inside a sliding panel. Two check boxes add fixed problem texts, and
 * getQuestionInfo turns the form into an IfQuesubmit. onInitView launches the request before
 * initViews finds the views, and updateSuccess swaps in a new adapter for the received list. No
 * submit request is launched in this class; getQuestionInfo returns the request or null, and the
 * static getters hand views to the listener classes.
 */
package com.briririo.justfit.client.business.feedback.frag;

import android.util.DisplayMetrics;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseFragment;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.meta.requset.IfFeedexam;
import com.briririo.baselib.client.meta.requset.IfQuesubmit;
import com.briririo.baselib.client.meta.respone.IfFeedexamResp;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.feedback.OtherQuestionListViewAdapter;
import com.briririo.justfit.client.business.feedback.view.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.PanelSlideStateListener;
import unnamed.NewFeedbackCheckFirstListener;
import unnamed.NewFeedbackCheckSecondListener;

/**
 * 提交反馈
 *
 */
public class NewFeedbackFrag extends BaseFragment {

    /**
     * Id of the exam-list request, the only request launched in this class.
     */
    private String requestId = StringUtil.getSerialNumber();
    private SlidingUpPanelLayout slidingLayout;
    private TextView slidingHandler;
    private TextView appCrashText;
    private TextView connectFailText;
    private CheckBox appCrashBox;
    private CheckBox connectFailBox;
    private EditText contentEdit;
    private EditText telEdit;
    private OtherQuestionListViewAdapter otherQuestionAdapter;
    /**
     * Starts as an empty list, so the adapter built in initViews has data before the response
     * arrives; updateSuccess replaces it.
     */
    private List<IfFeedexamResp.Crset> questions;
    private ListView otherQuestionList;
    private LinearLayout contentLayout;

    @Override
    public void onInitView() {
        // initData launches the request and shows a progress dialog. updateSuccess needs
        // otherQuestionList, which initViews sets.
        initData();
        initViews();
    }

    private void initData() {
        questions = new ArrayList<IfFeedexamResp.Crset>();
        requestExamList();
    }

    private void requestExamList() {
        IfFeedexam req = new IfFeedexam();
        RequestParams params = new RequestParams(req);
        launchRequest(requestId, params, IfFeedexamResp.class);
        showProgressDialog();
    }

    private void initViews() {
        contentLayout = (LinearLayout)getView().findViewById(R.id.ll_newfeedback);
        slidingLayout = (SlidingUpPanelLayout) getView().findViewById(R.id.sliding_layout);
        slidingLayout.setAnchorPoint(0.7f);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 面板高度为屏幕高度的五分之一
        slidingLayout.setPanelHeight(dm.heightPixels*1/5);
        slidingLayout.setPanelSlideListener(new PanelSlideStateListener(this));
        appCrashText = (TextView)getView().findViewById(R.id.tv_newfeedback_app_crash);
        connectFailText = (TextView)getView().findViewById(R.id.tv_newfeedback_connect_fail);
        contentEdit = (EditText)getView().findViewById(R.id.et_newfeedback_content);
        telEdit = (EditText)getView().findViewById(R.id.et_newfeedback_tel);
        appCrashBox = (CheckBox)getView().findViewById(R.id.cb_newfeedback_app_crash);
        connectFailBox = (CheckBox)getView().findViewById(R.id.cb_newfeedback_connect_fail);
        // Each box gets its own listener class, built with this fragment.
        appCrashBox.setOnCheckedChangeListener(new NewFeedbackCheckFirstListener(this));
        connectFailBox.setOnCheckedChangeListener(new NewFeedbackCheckSecondListener(this));
        slidingHandler = (TextView)getView().findViewById(R.id.tv_newfeedback_sliding_handler);
        otherQuestionAdapter = new OtherQuestionListViewAdapter(getActivity(),questions);
        otherQuestionList = (ListView)getView().findViewById(R.id.lv_newfeedback_other_question);
        otherQuestionList.setAdapter(otherQuestionAdapter);
    }

    @Override
    public void updateSuccess(String requestId, HttpResponse response, Object returnObj) {
        super.updateSuccess(requestId, response, returnObj);
        // The result is cast to IfFeedexamResp without checking requestId or the response code. A
        // new adapter is built for the new list instead of updating the old one.
        questions = ((IfFeedexamResp)returnObj).getCrset();
        otherQuestionAdapter = new OtherQuestionListViewAdapter(getActivity(),questions);
        otherQuestionList.setAdapter(otherQuestionAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.frag_feedback_newfeedback;
    }

    /**
     *
     * @return 提交反馈信息所需信息，如果没有输入信息，返回null，则上传失败
     */
    public IfQuesubmit getQuestionInfo(){
        // desc joins the checked texts and the typed content with commas. With crash text A,
        // network text N and content C: crash with C gives "A,C", network with C gives "N,C", both
        // with C give "A,N,C", both without C give "A,N", and one box alone gives only its text.
        IfQuesubmit quesubmit = new IfQuesubmit();
        String content = contentEdit.getText().toString();
        String tel = telEdit.getText().toString();
        String appcrash = "";
        String netfailed = "";
        if(appCrashBox.isChecked()){
            appcrash = appCrashText.getText().toString();
        }
        if(connectFailBox.isChecked()){
            netfailed = connectFailText.getText().toString();
        }
        String commaCrash = "";
        String commaFail = "";
        if(appCrashBox.isChecked()&&!StringUtil.isEmpty(contentEdit.getText().toString())){
            commaCrash = ",";
        }
        if(connectFailBox.isChecked()&&!StringUtil.isEmpty(contentEdit.getText().toString())){
            commaFail = ",";
        }
        if(appCrashBox.isChecked()&&connectFailBox.isChecked()&&StringUtil.isEmpty(contentEdit.getText().toString())){
            commaCrash = ",";
        }
        String desc = appcrash+commaCrash+netfailed+commaFail+content;
        // Returns null after a toast in three cases: nothing checked or typed, an empty phone
        // field, or a phone that fails isPhoneFormat. Only a valid phone yields a request, with
        // the trimmed telnum and opertye "0".
        if(StringUtil.isEmpty(desc)){
            CustomToast.shortShow(getString(R.string.feedback_toast_input_click));
            quesubmit = null;
        }else{
            quesubmit.setDesc(desc);
            // The phone field is trimmed before both the empty check and the format check, so a
            // field of spaces counts as empty.
            if(!StringUtil.isEmpty(tel.trim())){
                if(StringUtil.isPhoneFormat(telEdit.getText().toString().trim())){
                    quesubmit.setTelnum(telEdit.getText().toString().trim());
                    quesubmit.setOpertye("0");
                }else{
                    //电话格式不对
                    CustomToast.shortShow(getString(R.string.feedback_toast_tel_bad_format));
                    quesubmit = null;
                }
            }else{
                //电话为空
                CustomToast.shortShow(getString(R.string.feedback_toast_tel_null));
                quesubmit = null;
            }
        }
        return quesubmit;
    }

    /**
     * 获取滑动面板把手，供Listener使用
     */
    public static TextView getSlidingHandler(NewFeedbackFrag frag) {
        return frag.slidingHandler;
    }

    /**
     * 获取整个内容布局
     */
    public static LinearLayout getContentLayout(NewFeedbackFrag frag) {
        return frag.contentLayout;
    }

    /**
     * 获取内容布局第一项
     */
    public static TextView getAppCrashText(NewFeedbackFrag frag) {
        return frag.appCrashText;
    }

    /**
     * 获取内容布局第二项
     */
    public static TextView getConnectFailText(NewFeedbackFrag frag) {
        return frag.connectFailText;
    }

}
