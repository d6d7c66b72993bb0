/*
 * Bluetooth settings screen. It closes itself when STSession holds no local device; otherwise it
 * sets up a title bar whose back button is handled by BlueToothBackClickListener, plus two
 * entries, Wi-Fi password and IP setting, each handled by a listener object that receives this
 * activity.
 */
package com.briririo.justfit.client.business.bluetooth;

import android.os.Bundle;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;

import unnamed.BlueToothBackClickListener;
import unnamed.IpSetClickListener;
import unnamed.WifiPwSetClickListener;

/**
 * 蓝牙设置界面
 */
public class BlueToothSettingActivity extends BaseActivity {

    private static final String TAG = BlueToothSettingActivity.class.getSimpleName();

    public final static String EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME";// 设备名称
    public final static String EXTRA_DEVICE_ADDRESS = "EXTRA_DEVICE_ADDRESS";// 设备地址
    public final static String EXTRA_PROGRESS = "EXTRA_PROGRESS";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestCustomTitle();
        super.onCreate(savedInstanceState);
        // setContentView has to run before bindClickListeners, since findViewById only finds views
        // in the content already set.
        setContentView(R.layout.activity_bluetooth_setting);
        if (STSession.getLocalDevice() == null) {
            // finish() only schedules the close; onCreate keeps going and still sets up the title
            // bar and the listeners below.
            finish();
        }
        setupTitleBar();
        bindClickListeners();
    }


    /**
     * Sets up the title bar.
     */
    private void setupTitleBar() {
        setCustomTitle();
        getTitleHelper().setStyle(1);
        getTitleHelper().setTitle(getResources().getString(R.string.bt_setting_tittle));
        getTitleHelper().setLeftButton(new BlueToothBackClickListener(this));
    }

    private void bindClickListeners() {
        this.findViewById(R.id.tv_connmanager_wifiseeting).setOnClickListener(new WifiPwSetClickListener(this));
        this.findViewById(R.id.tv_connmanager_ipseeting).setOnClickListener(new IpSetClickListener(this));
    }

}
