/*
 * Runs the launch sequence behind a full-screen splash. It checks the stored app version, checks
 * for an upgrade, loads the menu list and the health certificate data, then opens the next screen.
 * Each step is a network request with its own serial, and the next request is sent from the
 * previous one's handler. That happens in updateSuccess, or in updateResponseError with the fail
 * toast off, so a step the server rejects does not stop the chain. A transport failure in
 * updateHttpFail jumps straight to enterNextScreen. Results go to the STSession menu dictionary
 * and to the TbUpgrade and TbHealthCert tables.
 */
package com.briririo.justfit.client.business.launch;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.meta.requset.IfUpgradecheck;
import com.briririo.baselib.client.meta.respone.IfQryhealthcertResp;
import com.briririo.baselib.client.meta.respone.IfQrymenuResp;
import com.briririo.baselib.client.meta.respone.UpgradecheckResp;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.SystemManage;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bodyweight.MenuGroupBean;
import com.briririo.justfit.client.business.entities.TbHealthCert;
import com.briririo.justfit.client.business.entities.TbUpgrade;
import com.briririo.justfit.client.business.entities.TbVictor;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;
import com.briririo.justfit.client.common.SharePreUtil;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: SplashActivity.java
 * @Description: 闪屏页面
 *               <p>
 * 				1.检查软件升级 <br /> 2.加载菜单和健康证书信息<br />
 * 				3.进入引导页、游客信息页或主页
 * 				</p>
 */

public class SplashActivity extends BaseActivity {

	private static final String TAG = SplashActivity.class.getSimpleName();

	/**
	 * The serials are made per instance and are the only link between a response and the step that
	 * sent it.
	 */
	private String UPDATE_REQUEST = StringUtil.getSerialNumber();

	private String QryMenu_REQUEST = StringUtil.getSerialNumber();

	private String REQUEST_QRY_HEALTH = StringUtil.getSerialNumber();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		// The version check runs once in onCreate, before onResume starts the request chain.
		checkAppVersion();
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestUpgradeCheck();
	}

	private void requestMenu() {
		RequestParams reqparams = new RequestParams();
		// The opcode is the interface name in lower case, and no request body object is given.
		reqparams.setOpcode("IfQrymenu".toLowerCase());
		launchRequest(QryMenu_REQUEST, reqparams, IfQrymenuResp.class);
	}

	private void requestHealthCert() {
		RequestParams reqparams = new RequestParams();
		reqparams.setOpcode("IfQryhealthcert".toLowerCase());
		launchRequest(REQUEST_QRY_HEALTH, reqparams,
				IfQryhealthcertResp.class);
	}

	/**
	 * 请求升级检查
	 */
	private void requestUpgradeCheck() {
		IfUpgradecheck req = new IfUpgradecheck();
		// Type "3" is also the key used to delete and save the TbUpgrade row, so all of these
		// places must use the same value.
		req.setType("3");
		RequestParams reqparams = new RequestParams(req);
		launchRequest(UPDATE_REQUEST, reqparams, UpgradecheckResp.class);
	}

	@Override
	public void updateSuccess(String requestSerial, HttpResponse httpResonse,
			Object obj) {
		super.updateSuccess(requestSerial, httpResonse, obj);
		if (UPDATE_REQUEST.equals(requestSerial)) {
			// A null parsed body is treated as no upgrade offered, so the stored type "3" row is
			// deleted.
			if (obj != null) {
				UpgradecheckResp mResp = (UpgradecheckResp) obj;

				TbUpgrade tbUpgrade = new TbUpgrade();

				tbUpgrade.setAccessoryid(mResp.getAccessoryid());
				tbUpgrade.setDescription(mResp.getDescription());
				tbUpgrade.setIsforce(mResp.getIsforce());
				tbUpgrade.setTitle(mResp.getTitle());
				tbUpgrade.setType("3");
				tbUpgrade.setUpgradeurl(mResp.getUpgradeurl());
				tbUpgrade.setVersioncode(mResp.getVersioncode());
				tbUpgrade.setVersionname(mResp.getVersionname());

				try {
					// Deleting before saving leaves a single type "3" row when both calls succeed.
					// A DbException is only logged, and the chain goes on.
					STApplication.getDbUtils().delete(TbUpgrade.class,
							WhereBuilder.b("type", "=", "3"));
					STApplication.getDbUtils().save(tbUpgrade);
				} catch (DbException e) {
					LogUtil.i(TAG, e.toString());
				}
			} else {
				// 本地删除升级信息
				try {
					STApplication.getDbUtils().delete(TbUpgrade.class,
							WhereBuilder.b("type", "=", "3"));
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			// The menu request goes out from both branches, after the database work is done.
			requestMenu();
		} else if (QryMenu_REQUEST.equals(requestSerial)) {
			IfQrymenuResp response = (IfQrymenuResp) obj;
			// When the list is missing or empty, the dictionary is not touched, because clear only
			// runs when new data arrived.
			if (response != null && response.getCrsets() != null
					&& !response.getCrsets().isEmpty()) {
				STSession.getMenuDict().clear();
				// Menu items are grouped by groupid. Rows with groupids A, A, B give A two beans
				// and B one bean, each list in response order.
				for (IfQrymenuResp.Crset crset : response.getCrsets()) {
					MenuGroupBean bean = new MenuGroupBean(crset.getMuid(),
							crset.getMuname());
					if (STSession.getMenuDict().get(crset.getGroupid()) != null) {
						STSession.getMenuDict().get(crset.getGroupid()).add(
								bean);
					} else {
						List<MenuGroupBean> beans = new ArrayList<MenuGroupBean>();
						beans.add(bean);
						STSession.getMenuDict().put(crset.getGroupid(), beans);
					}

				}
			}
			// The health request is sent whether or not the menu data could be used.
			requestHealthCert();
		} else if (REQUEST_QRY_HEALTH.equals(requestSerial)) {
			IfQryhealthcertResp resp = (IfQryhealthcertResp) obj;
			if (resp != null && resp.getCrsets() != null
					&& !resp.getCrsets().isEmpty()) {
				List<TbHealthCert> healthCerts = new ArrayList<TbHealthCert>();
				for (IfQryhealthcertResp.Crset crset : resp.getCrsets()) {
					TbHealthCert healthCert = new TbHealthCert();
					healthCert.setDesc(crset.getDesc());
					healthCert.setDetype(crset.getDetype());
					healthCert.setGender(crset.getGender());
					healthCert.setType(crset.getType());
					healthCerts.add(healthCert);
				}
				try {
					// The old certificate rows are dropped before the new list is saved, so the
					// table holds only the latest response. A failed delete is ignored and the
					// save still runs.
					STApplication.getDbUtils().deleteAll(TbHealthCert.class);
				} catch (DbException e) {

				}
				STApplication.getDbUtils().saveAll(healthCerts);
			}
			enterNextScreen();
		}
	}

	@Override
	public void updateHttpFail(String requestSerial) {
		super.updateHttpFail(requestSerial);
		enterNextScreen();
	}

	@Override
	public void updateResponseError(String requestSerial,
			HttpResponse httpLinkResponseDto, String bacKStr) {
		// The fail toast is turned off before calling super, so launch-time errors show no toast.
		setRequestFailToast(false);
		super.updateResponseError(requestSerial, httpLinkResponseDto, bacKStr);
		// This matches updateSuccess. An upgrade error clears the stored row and moves on to the
		// menu, a menu error moves on to the health request, and any other error ends at the next
		// screen.
		if (UPDATE_REQUEST.equals(requestSerial)) {
			// 本地删除升级信息
			try {
				STApplication.getDbUtils().delete(TbUpgrade.class,
						WhereBuilder.b("type", "=", "3"));
			} catch (DbException e) {
				e.printStackTrace();
			}
			requestMenu();
		} else if (QryMenu_REQUEST.equals(requestSerial)) {
			requestHealthCert();
		} else {
			enterNextScreen();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the splash cannot be left while the chain runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 进入下一个页面
	 */
	private void enterNextScreen() {
		// victor stays null when the query throws or finds no row, and that sends the user to
		// VisitorInfoActivity.
		TbVictor victor = null;
		try {
			victor = STApplication.getDbUtils().findFirst(TbVictor.class);
		} catch (DbException e) {
			LogUtil.e(TAG, e.toString());
		}
		Intent nextScreenIntent = null;
		// The guide comes first: until "isguide" is true, GuideActivity opens even when a TbVictor
		// row exists.
		if (!SharePreUtil.getInstance().getBoolean("isguide")) {
			nextScreenIntent = new Intent(this, GuideActivity.class);
		} else if (victor == null) {
			nextScreenIntent = new Intent(this, VisitorInfoActivity.class);
		} else {
			// The stored row is put into the session before the main screen opens.
			STSession.setVictor(victor);
			nextScreenIntent = new Intent(this, WorkMainActivity.class);
		}
		startActivity(nextScreenIntent);
		finish();
	}

	/**
	 * 检查软件版本 若版本高于本地保存的版本则清除本地信息
	 */
	private void checkAppVersion() {
		// The default of 0 means a first launch always counts as a newer version.
		int preVersion = SharePreUtil.getInstance().getInt("key_preversion", 0);// 本地缓存的版本号
		// For example, with stored 4 and an installed versionCode of 5, the system info, Bluetooth
		// message and family data are cleared and 5 is stored. On the next launch 5 < 5 is false,
		// so nothing is cleared.
		if (preVersion < SystemManage.getVersionCode(this)) {
			preVersion = SystemManage.getVersionCode(this);
			STSession.clearSystemInfo();
			STSession.clearBlueToothMessage();
			// 置空配置信息
			STSession.setTbFamily(null);
		}
		// The value is written back every time, even when it has not changed.
		SharePreUtil.getInstance().putInt("key_preversion", preVersion);
	}
}
