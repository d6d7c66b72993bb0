/*
 * Lets the user pick which of the device's bound user slots the current family member should take
 * over; FamilyListActivity opens it when 9 users are already bound. Tapping a row stores its
 * position and opens a confirm dialog with a FamilyRelateConfirmListener built on this activity,
 * and triggerRelateMessage is the entry that runs sendRelateMessage. That writes a set command
 * with tag "00" and the position as slot number. In dataReceive, acknowledgement "00" is followed
 * by a "B4" status query, and request 52 closes the screen with RESULT_OK.
 */
package com.briririo.justfit.client.business.familymanager;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.baselib.client.common.widget.BMListView;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bluetooth.BlueToothHelper;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverEngine;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverHandler;
import com.briririo.justfit.client.business.connmanager.UserRelateSetHelper;
import com.briririo.justfit.client.business.familymanager.adapter.FamilyRelateAdapter;
import com.zenmerel.sdk.bluetooth.BtSdkManager;

import unnamed.FamilyRelateCloseClickListener;
import unnamed.FamilyRelateConfirmListener;

public class FamilyRelateActivity extends BaseActivity implements AdapterView.OnItemClickListener, DataReceiverHandler {
	
	private BMListView listView;
	
	/**
	 * Set in onItemClick and read by sendRelateMessage as the slot number; it is 0 until a row is
	 * tapped.
	 */
	private int selectedPosition;
	
	private Handler handler;
	
	private DataReceiverEngine receiverEngine;

	// 供确认监听调用
	public static void triggerRelateMessage(FamilyRelateActivity activity) {
		activity.sendRelateMessage();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestCustomTitle();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bodydata_relate);
		
		initTitleBar();
		initListView();
		
		handler = new Handler();
		
		receiverEngine = new DataReceiverEngine(this, this);
        // Stays registered for the whole life of the screen and is unregistered in onDestroy.
        receiverEngine.register(BtSdkManager.getIntentFilter());
	}
	
	private void initTitleBar() {
		setCustomTitle();
		getTitleHelper().setTitle(getString(R.string.body_relate_title));
		getTitleHelper().setStyle(1);
		getTitleHelper().setLeftButton(new FamilyRelateCloseClickListener(this));
	}
	
	private void initListView() {
		listView = (BMListView)findViewById(R.id.lv_family_relate);
		// Rows come straight from the session's relate users, so a row position matches that
		// list's order.
		listView.setAdapter(new FamilyRelateAdapter(this, STSession.getRelateUsers()));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedPosition = position;
		
		DialogUtil.dialogTitleWithTwoBottun(this, null, getString(R.string.bodyuser_change_tips), new FamilyRelateConfirmListener(this));
	}
	
	/**
	 * 发送关联用户设置
	 */
	private void sendRelateMessage() {
		String resorseType = "family";
		String setTag = "00";
		// The tapped row's position is sent as the slot number directly; for example, tapping the
		// third row sends 2.
		int setNum = selectedPosition;
        showProgressDialog();
		String message = UserRelateSetHelper.getRelateUserMessage(resorseType, setTag, setNum);
		BtSdkManager.write(this, message);
	}
	
	/** 发送状态查询请求 */
	private void sendStatusRequest() {
		// Sent only after the device acknowledges the set command with "00"; request 52 is the
		// reply that closes this screen.
		BlueToothHelper.BlueToothBean deviceBean = new BlueToothHelper.BlueToothBean();
		deviceBean.setCmd("B4");
		deviceBean.setPackgeSerial("00");
		
		BtSdkManager.write(FamilyRelateActivity.this, BlueToothHelper.parseDataToBT(deviceBean, null));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		receiverEngine.unRegister();
	}

	@Override
	public void dataReceive(String action, int request, Object data) {
		if ("com.zenmerel.ACTION_DATA_AVAILABLE".equals(action)) {
			if (50 == request) { // 控制数据
				if ("00".equals((String) data)) {
					sendStatusRequest();
				} else {
					dismissProgressDialog();
					CustomToast.shortShow(getString(R.string.bt_connmanager_toast_set_fail));
				}
			} else if (52 == request) { // 设置结果类型
				dismissProgressDialog();
				cancelPendingCallbacks();
				CustomToast.shortShow(getString(R.string.body_relate_userlst_sucess));
				// RESULT_OK makes FamilyListActivity redraw its rows instead of reloading them
				// from the server.
				setResult(RESULT_OK);
				finish();
			}
		} else if ("com.zenmerel.broadcast.data.request.fail".equals(action)) {
			dismissProgressDialog();
			cancelPendingCallbacks();
			CustomToast.shortShow(getString(R.string.bt_connmanager_toast_set_fail));
		}
	}
	
	private void cancelPendingCallbacks() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
	
}
