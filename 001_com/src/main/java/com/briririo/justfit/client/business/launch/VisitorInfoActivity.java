/*
 * Lets a guest user view and edit a profile (gender, height, birthday, weight) and stores it as
 * the single TbVictor row in the local database. onCreate runs initTitle, then initDictionary,
 * then initViews. initDictionary fills the shared gender map that showGenderDialog and saveVictor
 * later use to turn labels back into keys. Title-bar buttons and dialog buttons get listener
 * objects built with this activity, and those objects reach its private members through the static
 * accessors. confirmInput and the go-login row both end in saveVictor, which replaces the stored
 * row and, on success, puts the same object into STSession.
 */
package com.briririo.justfit.client.business.launch;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briririo.baselib.G3Application;
import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.Dict;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbVictor;
import com.briririo.justfit.client.business.familymanager.GenderUpDialog;
import com.briririo.justfit.client.business.login.LoginActivity;
import com.briririo.justfit.client.business.modifyuserinfo.DateWheel;
import com.briririo.justfit.client.common.db.DbException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.VisitorInfoBackClickListener;
import unnamed.VisitorInfoSkipClickListener;
import unnamed.VisitorInfoConnDialogClickListener;
import unnamed.VisitorInfoDateDialogClickListener;
import unnamed.VisitorInfoDialogDismissListener;
import unnamed.VisitorInfoGenderSelectListener;

/**
 * 游客个人信息设置
 */
public class VisitorInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag, also returned by getTag.
     */
    private static final String tag = VisitorInfoActivity.class.getSimpleName();
    //昵称、性别、身高(cm)、生日、体重(kg)、头像
    private EditText nicknameEdit;
    private TextView genderText;
    private EditText heightEdit;
    private TextView birthdayText;
    private EditText weightEdit;
    private ImageView headImage;

    private String lastGender;// 记录用户选择的性别
    /**
     * Row loaded in initViews only to fill the views. saveVictor reads the database again rather
     * than using this field.
     */
    private TbVictor victor = null;

    /**
     * Static accessors expose private members to code outside this class, which receives the
     * activity as an argument.
     */
    public static void confirmInputFor(VisitorInfoActivity activity) {
        activity.confirmInput();
    }

    public static String getTag() {
        return tag;
    }

    public static TextView getBirthdayText(VisitorInfoActivity activity) {
        return activity.birthdayText;
    }

    public static TextView getGenderText(VisitorInfoActivity activity) {
        return activity.genderText;
    }

    public static ImageView getHeadImage(VisitorInfoActivity activity) {
        return activity.headImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCustomTitle();
        setContentView(R.layout.activity_visitorinfo_setting);

        initTitle();
        initDictionary();
        initViews();
    }

    private void initTitle() {
        setCustomTitle();
        getTitleHelper().setStyle(3);
        getTitleHelper().setTitle(R.string.visitor_info);
        //本页的RightButton是文字，不是图片,用setRightTextNoButton
        getTitleHelper().setRightTextNoButton(getString(R.string.visitor_complete));
        // The text-only right button gets its click handler here, and the left button gets its
        // handler on the next line.
        getTitleHelper().setRightButton(new VisitorInfoBackClickListener(this));
        getTitleHelper().setLeftButton(new VisitorInfoSkipClickListener(this));
    }

    /**
     * 保存游客信息
     */
    private void confirmInput() {
        // The birthday is the only field checked. Height and weight are saved as whatever text
        // they hold.
        if (StringUtil.isEmpty(birthdayText.getText().toString().trim())) {
            //生日不填，用户强制选择，此处进行判断
            CustomToast.shortShow(getString(R.string.modify_userinfo_birthday_null));
        } else {
            // The confirmation dialog appears only when saveVictor reports success. On a database
            // failure the user sees nothing here.
            if (saveVictor()) {
                DialogUtil.dialogTitleWithOneBottun(this, "", getString(R.string.input_monitored_change_ok_tips), new VisitorInfoConnDialogClickListener(this));
            }
        }
    }

    private void initViews() {
        try {
            // findFirst returns the stored guest row, or null when there is none. A DbException is
            // logged and also leaves victor null, so the defaults below are used.
            victor = STApplication.getDbUtils().findFirst(TbVictor.class);
        } catch (DbException e) {
            LogUtil.e(tag, e.toString());
        }
        String nickName = getString(R.string.workbench_visitor);
        String gender;
        String height;
        String birthday;
        String weight;
        // With no stored row the form shows a male guest, 170 cm, born 1990-01-01, 50 kg.
        if (victor == null) {
            gender = getString(R.string.sex_adult_male);
            height = "170";
            birthday = "1990-01-01";
            weight = "50";
        } else {
            // Only "0" maps to the male label. "1", null or any other value shows the female
            // label.
            if ("0".equals(victor.getVtgender())) {
                gender = getString(R.string.sex_adult_male);
            } else {
                gender = getString(R.string.sex_adult_female);
            }
            height = victor.getVtheight();
            birthday = victor.getBirthday();
            weight = victor.getVtweight();
        }

        nicknameEdit = (EditText) findViewById(R.id.et_visitorinfo_nickname);
        // The nickname is always the fixed visitor string and cannot be edited.
        nicknameEdit.setEnabled(false);
        genderText = (TextView) findViewById(R.id.tv_visitorinfo_gender);
        heightEdit = (EditText) findViewById(R.id.et_visitorinfo_height);
        birthdayText = (TextView) findViewById(R.id.tv_visitorinfo_birthday);
        weightEdit = (EditText) findViewById(R.id.et_visitorinfo_weight);

        headImage = (ImageView) findViewById(R.id.iv_visitorinfo_head);

        //根据victor的性别给默认的头像
        if (victor != null) {
            // The avatar follows vtgender first. If that is neither "0" nor "1", it falls back to
            // vtlastgender. If both fail, the layout's own image stays.
            if ("0".equals(victor.getVtgender())) {
                //男性
                headImage.setImageDrawable(getResources().getDrawable(R.drawable.default_boy_max));
            } else if ("1".equals(victor.getVtgender())) {
                //女性
                headImage.setImageDrawable(getResources().getDrawable(R.drawable.default_girl_max));
            } else {
                if ("0".equals(victor.getVtlastgender())) {
                    //男性
                    headImage.setImageDrawable(getResources().getDrawable(R.drawable.default_boy_max));
                } else if ("1".equals(victor.getVtlastgender())) {
                    //女性
                    headImage.setImageDrawable(getResources().getDrawable(R.drawable.default_girl_max));
                }
            }

        } else {
            //默认为男性
            headImage.setImageDrawable(getResources().getDrawable(R.drawable.default_boy_max));
        }

        nicknameEdit.setText(nickName);
        genderText.setText(gender);
        heightEdit.setText(height);
        birthdayText.setText(birthday);
        weightEdit.setText(weight);


        findViewById(R.id.ll_visitorinfo_gender).setOnClickListener(this);
        findViewById(R.id.ll_visitorinfo_birthday).setOnClickListener(this);
        findViewById(R.id.ll_visitorinfo_gologin).setOnClickListener(this);

        // A non-empty account id means a real user is logged in, so the go-login row is hidden.
        if (!StringUtil.isEmpty(STSession.getAccountid()))
            findViewById(R.id.ll_visitorinfo_gologin).setVisibility(View.GONE);   //只有游客用户才显示 去登陆
    }

    private void initDictionary() {
        // Writes into a shared static map. Repeat calls overwrite the same two keys "0" and "1"
        // with the current localized labels.
        Dict.MAP_GENDER.put("0", G3Application.getContext().getResources().getString(R.string.sex_adult_male));
        Dict.MAP_GENDER.put("1", G3Application.getContext().getResources().getString(R.string.sex_adult_female));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_visitorinfo_gender:
                // 性别
                showGenderDialog();
                break;
            case R.id.ll_visitorinfo_birthday: {
                // 生日
                View dialogView = inflate(R.layout.layout_date_wheel);
                DateWheel dateWheel = new DateWheel(dialogView);
                // Birthdays are stored and shown as yyyy-MM-dd. The same formatter is handed to
                // the OK listener so that it writes back the same pattern.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                // The wheel starts at today's date when the field is empty or unparsable. With
                // "1990-01-01" it starts at 1 January 1990.
                if (!StringUtil.isEmpty(birthdayText.getText().toString().trim())) {
                    try {
                        date = dateFormat.parse(birthdayText.getText().toString().trim());
                    } catch (ParseException e) {
                        // 解析失败时使用当前日期
                    }
                }
                dateWheel.initDateTimePicker(date);
                Button okButton = (Button) dialogView.findViewById(R.id.btn_datewheel_ok);
                Button cancelButton = (Button) dialogView.findViewById(R.id.btn_datewheel_cancel);
                CustomViewDialog dateDialog = DialogUtil.dialogContentView(this, dialogView);
                // The OK handler gets the dialog, formatter and wheel, so it can read the picked
                // date and close the dialog. Cancel only gets the dialog.
                okButton.setOnClickListener(new VisitorInfoDateDialogClickListener(this, dateDialog, dateFormat, dateWheel));
                cancelButton.setOnClickListener(new VisitorInfoDialogDismissListener(this, dateDialog));
                break;
            }
            // The current form is saved before leaving, but navigation to LoginActivity happens
            // whatever saveVictor returns. finish removes this screen from the back stack.
            case R.id.ll_visitorinfo_gologin:
                // 保存信息
                saveVictor();
                // 跳转注册或者登录
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    private void showGenderDialog() {
        // 性别
        GenderUpDialog.Builder builder = new GenderUpDialog.Builder(this);
        // Labels and keys are parallel lists: index 0 is the male label with key "0", and index 1
        // is the female label with key "1".
        List<String> crow1 = new ArrayList<String>();
        crow1.add(getResources().getString(R.string.sex_adult_male));
        crow1.add(getResources().getString(R.string.sex_adult_female));
        builder.setCrowsValue(crow1);
        List<String> crow2 = new ArrayList<String>();
        crow2.add("0");
        crow2.add("1");
        builder.setCrowsKey(crow2);

        // The preselected key comes from looking up the displayed label in MAP_GENDER, with the
        // male label passed as the fallback argument.
        builder.setCurrentKey(Dict.getDictKey(Dict.MAP_GENDER, genderText.getText().toString(), getResources().getString(R.string.sex_adult_male)));
        builder.setOnSelectedListener(new VisitorInfoGenderSelectListener(this));
        builder.show(this);
    }

    private boolean saveVictor() {
        // 是否存在本地数据库
        TbVictor victor = null;
        try {
            // Errors are ignored here. A failed read behaves like an empty table, and a new guest
            // row is built.
            victor = STApplication.getDbUtils().findFirst(TbVictor.class);
        } catch (DbException e) {
        }
        // A stored row is reused only if its id is exactly 11 characters long. Otherwise a fresh
        // record with a new random guest id replaces it.
        if (victor == null || victor.getVtid().length() != 11) {
            victor = new TbVictor();
            // 游客用户，设置一个以固定前缀开头的11位用户名
            victor.setVtid("guest" + StringUtil.getRandomNumbers(6));
        }
        victor.setVtname(getString(R.string.workbench_visitor));
        // Any label other than the male one is saved as the female key.
        if (getString(R.string.sex_adult_male).equals(genderText.getText().toString().trim())) {
            victor.setVtgender(Dict.getDictKey(Dict.MAP_GENDER, getString(R.string.sex_adult_male), getString(R.string.sex_adult_male)));
        } else {
            victor.setVtgender(Dict.getDictKey(Dict.MAP_GENDER, getString(R.string.sex_adult_female), getString(R.string.sex_adult_female)));
        }

        victor.setVtheight(heightEdit.getText().toString());
        victor.setBirthday(birthdayText.getText().toString());
        victor.setVtweight(weightEdit.getText().toString());
        // lastGender is copied as-is into vtlastgender, which initViews reads when vtgender is
        // neither "0" nor "1".
        victor.setVtlastgender(lastGender);
        boolean success = true;
        try {
            // Deleting before saving keeps the table at one row, and that row is the one findFirst
            // returns.
            STApplication.getDbUtils().deleteAll(TbVictor.class);
            STApplication.getDbUtils().save(victor);

        } catch (DbException e) {
            LogUtil.e(tag, e.toString());
            success = false;
        }
        if (success) {
            //写入会话
            STSession.setVictor(victor);
        }
        return success;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling super consumes every key event, including Back, so the
        // screen is left only through its buttons.
        return true;
    }

}
