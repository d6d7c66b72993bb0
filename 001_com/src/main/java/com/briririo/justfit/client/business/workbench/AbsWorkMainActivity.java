/*
 * Base workbench screen that places a weight fragment in the container and routes Bluetooth and
 * push broadcasts to it. A receiver engine is created in onCreate, registered again in onResume
 * and unregistered in onStop. Each action it receives becomes a refresh code, and refleshData maps
 * that code to one of three fragment updates. onResume also starts or rebinds the push service for
 * a logged-in account. Back moves the task to the background instead of closing the screen.
 */
package com.briririo.justfit.client.business.workbench;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;

import com.briririo.baselib.client.common.base.BaseFragmentActivity;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.SystemManage;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverEngine;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverHandler;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.workbench.frag.BWeightMainFrag;
import com.briririo.justfit.client.common.SharePreUtil;
import com.galvanix.cim.client.android.CIMPushManager;
import com.galvanix.cim.client.android.CIMPushService;
import com.zenmerel.sdk.bluetooth.BtSdkManager;

/**
 * 1. 负责检测蓝牙连接状态；
 * 2. 响应称推送服务
 * 3. 刷新家庭组；
 * 4. 监控系统的广播，检测到体重数据的时候，会更新UI；
 */
public abstract class AbsWorkMainActivity extends BaseFragmentActivity implements DataReceiverHandler{
	
	private static final String TAG = AbsWorkMainActivity.class.getSimpleName();
	
	/**
	 * Refresh codes for refleshData; subclasses can also pass the two protected ones.
	 */
	private static final int REFRESH_CONN_STATUS = 1002;
	protected static final int REFRESH_FAMILY_DATA = 1003;
	protected static final int REFRESH_BODY_DATA = 1007;

	/**
	 * Static, so every instance shares it; each onCreate resets it from the current screen
	 * orientation.
	 */
	protected static boolean isLandScape=false;//手机横向为true
	
	protected BWeightMainFrag mBWeightFrag;
	
	/**
	 * 广播管理器
	 */
	private DataReceiverEngine receiverEngine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title is requested before setContentView and filled in after it.
		requestCustomTitle();
		setContentView(R.layout.layout_workmain_content);
		setCustomTitle();

		isLandScape = SystemManage.isScreenLandscape(AbsWorkMainActivity.this);
		
		// The fragment must exist before the receiver is registered and before onResume, since
		// every refresh code calls into it.
		showWeightFragment();
		
		receiverEngine = new DataReceiverEngine(this, this); 
		// Registered here and again in every onResume; onStop is the only place it is
		// unregistered.
		receiverEngine.register(createIntentFilter());

	}

	
	private void showWeightFragment(){
		mBWeightFrag = new BWeightMainFrag();
		toggleView(R.id.ll_workmain_container, mBWeightFrag);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		receiverEngine.register(createIntentFilter());
		LogUtil.i(TAG, "onResume");
		// With an account id but no running push service, the service is started on the push host
		// and port, then the account is bound. If the service already runs, only the account is
		// bound. With no account, nothing is done.
		if(!StringUtil.isEmpty(STSession.getAccountid())&&!SystemManage.isServiceRunning(this, CIMPushService.class.getName())) {
			CIMPushManager.init(this, "push.example", 56789);
			CIMPushManager.setAccount(this, STSession.getAccountid());
			
		} else if (!StringUtil.isEmpty(STSession.getAccountid())) {
			CIMPushManager.setAccount(this, STSession.getAccountid());
		}
		refleshData(REFRESH_FAMILY_DATA);
		
		refleshData(REFRESH_CONN_STATUS);
	}
		
	@Override
	public void dataReceive(String action, int errorCode, Object value) {
		// A disconnect refreshes the icon and the family list. New data refreshes the icon and,
		// for code 51 with a non-null value, the body data. A family-change push refreshes the
		// family list only.
		if ("com.zenmerel.ACTION_DISCONNECTED".equals(action)) {
			refleshData(REFRESH_CONN_STATUS);
			refleshData(REFRESH_FAMILY_DATA);
		}else if ("com.zenmerel.ACTION_DATA_AVAILABLE".equals(action)){
			refleshData(REFRESH_CONN_STATUS);
			// 51 表示体重数据
			if (51 == errorCode) {
				// For code 51 the value is cast to TbBodyMeasrue; any other type would throw
				// ClassCastException.
				TbBodyMeasrue weightInfo = (TbBodyMeasrue) value;
				onBodyMeasured(weightInfo);
			}
		}else if("push_familychange".equals(action)){
			refleshData(REFRESH_FAMILY_DATA);
		}
		
	}
	
	private static IntentFilter createIntentFilter()  {
		// Starts from the Bluetooth SDK's filter and adds the family-change push action, so one
		// receiver handles both.
		IntentFilter filter = BtSdkManager.getIntentFilter();
		filter.addAction("push_familychange");
		return filter;
	}
	private void onBodyMeasured(TbBodyMeasrue weight) {
		if(null != weight) {
			refleshData(REFRESH_BODY_DATA);
		}
	}
	protected void refleshData(int value){
        // Codes other than the three constants are ignored.
        switch (value) {
        case REFRESH_CONN_STATUS:
			mBWeightFrag.setConnStatusIcon();
			break;
        case REFRESH_BODY_DATA:
        	mBWeightFrag.refleshBodyData();
            break;
        case REFRESH_FAMILY_DATA:
        	mBWeightFrag.refStherFragFamily();
            break;
        
        }
	}
	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.i(this,"=========onPause========");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.i(this,"=========onStop===========");
		receiverEngine.unRegister();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.i(TAG, "onDestroy");
		receiverEngine = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sends the app to the background and stores key_home = true instead of
			// finishing; other keys get the default handling.
			moveTaskToBack(true);
			SharePreUtil.getInstance().putBoolean("key_home", true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
