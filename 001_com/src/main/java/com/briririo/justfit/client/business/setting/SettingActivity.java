/*
 * Runs the settings screen: a weight-unit choice, an app upgrade, and a firmware update over
 * Bluetooth for a paired scale. The weight unit is stored as an int under key_weight_unit, and
 * updateWeightUnitView redraws the radio buttons from it. Upgrade checks go out through
 * launchRequest with two separate tags, and their results come back through updateSuccess or
 * updateResponseError. Either kind of download runs in an AttachLoadTask that reports to
 * DownloadListener. For firmware, the app writes a command to the device, waits for a battery
 * reply in dataReceive, disconnects, and scans until the same address shows up as "DfuTarg" before
 * the DFU dialog opens. Public static accessors let the separate listener and task classes reach
 * this activity's private state.
 */
package com.briririo.justfit.client.business.setting;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briririo.baselib.client.common.attachloader.Accessoryinfo;
import com.briririo.baselib.client.common.attachloader.AttachLoadTask;
import com.briririo.baselib.client.common.attachloader.LoadTaskListener;
import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.base.CommonWebActivity;
import com.briririo.baselib.client.common.dialog.AlertDialog;
import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.baselib.client.common.download.CustomNotifications;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.meta.requset.IfUpgradecheck;
import com.briririo.baselib.client.meta.respone.UpgradecheckResp;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.FileUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.SysSharePres;
import com.briririo.baselib.framework.util.SystemManage;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bluetooth.BlueToothHelper;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverEngine;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverHandler;
import com.briririo.justfit.client.business.dfu.DfuService;
import com.briririo.justfit.client.business.entities.TbLocalDevice;
import com.briririo.justfit.client.business.upgrade.UpgradeConfig;
import com.briririo.justfit.client.common.SharePreUtil;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;
import com.zenmerel.sdk.bluetooth.BtSdkManager;

import java.io.File;

import unnamed.SettingFinishListener;
import unnamed.SettingKeyListener;
import unnamed.SettingDismissNotifyTask;
import unnamed.CancelNotificationTask;
import unnamed.SettingDownloadDialogListener;
import unnamed.SettingUpgradeDialogListener;
import unnamed.DownloadCancelListener;
import unnamed.SettingDialogDismissListener;
import unnamed.ClearNotificationTask;
import unnamed.BleScanCallback;
import unnamed.SettingRefreshTask;
import unnamed.SettingLoadTask;

/**
 * Two callback paths feed this screen: HTTP replies arrive in the update* methods and Bluetooth or
 * DFU broadcasts arrive in dataReceive, and both read and write the fields below.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		DataReceiverHandler {
	private static final String TAG = SettingActivity.class.getSimpleName();

	/**
	 * Set only when the server reports a newer app version code. The app download branch and the
	 * download listener read it later.
	 */
	private UpgradecheckResp upgradeResp;
	/**
	 * The two tags are separate serial numbers, so updateSuccess can tell an app check (type "3")
	 * from a firmware check (type "2").
	 */
	private String checkRequestTag = StringUtil.getSerialNumber();
	private String firmwareRequestTag = StringUtil.getSerialNumber();
	private DataReceiverEngine receiverEngine;
	private String placeholderText;
	private RadioButton poundButton;
	private RadioButton kgButton;
	private RadioButton halfKgButton;
	private AlertDialog downloadDialog;
	private CustomNotifications notifications;
	private AttachLoadTask loadTask;
	/**
	 * Stored by download() and read by DownloadListener to choose between the firmware (.hex) and
	 * app (.apk) branches.
	 */
	private boolean isDfuDownload;
	private String accessoryId;
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * Guards onLeDeviceFound, so only the first scan result that matches deviceAddress is acted
	 * on.
	 */
	private boolean deviceFound;
	private String deviceAddress;
	private TextView firmwareUpgradeButton;
	/**
	 * Device version multiplied by 100 and truncated, for example "1.5" becomes 150, so it can be
	 * compared with the server's version scaled the same way.
	 */
	private int localVersionCode;
	private TextView progressText;
	private ProgressBar downloadProgressBar;
	private TextView dfuProgressText;
	private ProgressBar dfuProgressBar;
	private CustomViewDialog dfuDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestCustomTitle();
		setContentView(R.layout.activity_setting);
		setupTitle();
		receiverEngine = new DataReceiverEngine(this, this);
		// Registers the Bluetooth SDK actions plus the DFU broadcast actions, so both kinds of
		// event reach dataReceive until onDestroy unregisters them.
		receiverEngine.register(createDfuIntentFilter());
		initViews();
	}

	private void setupTitle() {
		setCustomTitle();
		getTitleHelper().setStyle(1);
		getTitleHelper().setTitle(getResources().getString(R.string.feedback_left));
		getTitleHelper().setLeftButton(new SettingFinishListener(this));
	}

	private void initViews() {
		RadioGroup weightUnitGroup = (RadioGroup) findViewById(R.id.rg_setting_weight_unit);
		poundButton = (RadioButton) findViewById(R.id.rb_setting_pound);
		kgButton = (RadioButton) findViewById(R.id.rb_setting_kg);
		halfKgButton = (RadioButton) findViewById(R.id.rb_setting_half_kg);
		weightUnitGroup.setOnCheckedChangeListener(this);
		// The half-kg unit is offered only when the locale country is "cn". Elsewhere a stored
		// value of 1 is reset to 0 (kg), so the hidden button can never stay selected.
		if (!"cn".equals(getResources().getConfiguration().locale.getCountry().toLowerCase())) {
			halfKgButton.setVisibility(View.GONE);
			if (SysSharePres.getInstance().getInt("key_weight_unit", 0) == 1) {
				SysSharePres.getInstance().putInt("key_weight_unit", 0);
				kgButton.setChecked(true);
			}
		} else {
			halfKgButton.setVisibility(View.VISIBLE);
		}
		updateWeightUnitView();

		findViewById(R.id.tv_setting_weight_warn).setOnClickListener(this);
		findViewById(R.id.tv_setting_ring_warn).setOnClickListener(this);
		findViewById(R.id.tv_setting_upgrade).setOnClickListener(this);
		findViewById(R.id.tv_setting_using_help).setOnClickListener(this);
		findViewById(R.id.tv_setting_clear_cache).setOnClickListener(this);
		findViewById(R.id.tv_setting_firmware_upgrade).setOnClickListener(this);
		firmwareUpgradeButton = (TextView) findViewById(R.id.tv_setting_firmware_upgrade_btn);
		findViewById(R.id.tv_setting_firmware_upgrade_btn).setOnClickListener(this);
		firmwareUpgradeButton.setVisibility(View.GONE);
		// Takes the device from the session if one is set. Otherwise it falls back to the first
		// stored TbLocalDevice with devType "0602", ordered by startTime.
		TbLocalDevice device = null;
		if (STSession.getLocalDevice() != null) {
			device = STSession.getLocalDevice();
		} else {
			try {
				device = STApplication.getDbUtils().findFirst(
						Selector.from(TbLocalDevice.class).where(WhereBuilder.b("devType", "=", "0602"))
								.orderBy("startTime", true));
			} catch (DbException e) {
				LogUtil.e(TAG, e.toString());
			}
		}
		// The firmware section is shown only when a device with a non-empty address is known. That
		// address is the one later used to connect and to match scan results.
		if (device != null && !StringUtil.isEmpty(device.getDevAddress())) {
			localVersionCode = (int) (Float.parseFloat(device.getDevVersion()) * 100);
			deviceAddress = device.getDevAddress();
			findViewById(R.id.ll_fireware_contianer).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.ll_fireware_contianer).setVisibility(View.GONE);
		}
		// A hex file already downloaded on an earlier visit shows the install button straight
		// away, without a new server check.
		if (hasFirmwareFile()) {
			firmwareUpgradeButton.setVisibility(View.VISIBLE);
			firmwareUpgradeButton.setText(getString(R.string.bt_setting_dfu_upgrade));
		} else {
			firmwareUpgradeButton.setVisibility(View.GONE);
		}
	}

	private void requestUpgradeCheck() {
		IfUpgradecheck ifUpgradecheck = new IfUpgradecheck();
		ifUpgradecheck.setType("3");
		RequestParams params = new RequestParams(ifUpgradecheck);
		launchRequest(checkRequestTag, params, UpgradecheckResp.class);
		// The progress dialog is closed by updateResponseError on failure; the success path goes
		// through super.updateSuccess.
		showProgressDialog();
	}

	@Override
	public void updateSuccess(String requestTag, HttpResponse response, Object object) {
		super.updateSuccess(requestTag, response, object);
		if (checkRequestTag.equals(requestTag)) {
			UpgradecheckResp checkResp = (UpgradecheckResp) object;
			if (checkResp != null) {
				// The installed version code is compared with the server's versioncode as
				// integers. The upgrade dialog appears only when the server's value is strictly
				// greater.
				if (SystemManage.getVersionCode(this) < Integer.valueOf(checkResp.getVersioncode())) {
					upgradeResp = checkResp;
					showAppUpgradeDialog();
				} else {
					CustomToast.shortShow(getString(R.string.workmain_no_upgrade));
				}
			}
		} else if (firmwareRequestTag.equals(requestTag)) {
			// The firmware reply is used only with response code "0000". Any other code does
			// nothing here.
			if ("0000".equals(response.getResponse_header().getRspcode())) {
				UpgradecheckResp result = (UpgradecheckResp) object;
				accessoryId = result.getAccessoryid();
				// Example: local "1.5" gives 150 and server "2.0" gives 200, so 200 > 150 offers
				// the DFU dialog. An empty accessory id or an equal version shows the "no upgrade"
				// toast instead.
				if (!StringUtil.isEmpty(accessoryId)
						&& (int) (Float.parseFloat(result.getVersioncode()) * 100) > localVersionCode) {
					showDfuUpgradeDialog();
				} else {
					CustomToast.shortShow(getString(R.string.workmain_no_upgrade));
				}
			}
		}
	}

	@Override
	public void updateResponseError(String requestTag, HttpResponse response, String errorDescription) {
		dismissProgressDialog();
		// A failed request from either check gives the same toast as "no upgrade available".
		if (checkRequestTag.equals(requestTag) || firmwareRequestTag.equals(requestTag)) {
			CustomToast.shortShow(getString(R.string.workmain_no_upgrade));
		}
	}

	private void showDfuUpgradeDialog() {
		DialogUtil.dialogTitleWithTwoBottun(
				this,
				getResources().getString(R.string.bt_setting_dfu_dialog_tittle),
				getResources().getString(R.string.bt_setting_dfu_dialog_content),
				getResources().getString(R.string.bt_setting_dfu_dialog_upgrade),
				getResources().getString(R.string.bt_setting_dfu_dialog_cancel),
				new SettingDownloadDialogListener(this));
	}

	private void showAppUpgradeDialog() {
		String message, button;
		message = getString(R.string.dialog_upgrade_message);
		button = getString(R.string.dialog_check_exit);
		// By default the message and second button describe a forced upgrade. Only isforce "no"
		// switches to the optional wording with a "not now" button.
		if ("no".equals(upgradeResp.getIsforce())) {
			message = getString(R.string.upgrade_isdownload);
			button = getString(R.string.upgrade_temp_noupgrade);
		}
		if (!StringUtil.isEmpty(upgradeResp.getDescription())) {
			message += upgradeResp.getDescription() + "\n";
		}
		System.out.println(upgradeResp.getDescription());
		// Turns literal backslash-n sequences in the server text into real line breaks.
		message = message.replace("\\n", "\n");

		AlertDialog dialog = DialogUtil.dialogTitleWithTwoBottun(this, getString(R.string.workmain_verson_upgrade),
				message, getString(R.string.upgrade_temp_upgrade), button, new SettingUpgradeDialogListener(this));
		// The dialog cannot be dismissed with Back, so the user has to pick one of the two
		// buttons.
		dialog.setCancelable(false);
	}

	/**
	 * Both downloads go into UpgradeConfig.getFilePath() under fixed names. The name is joined
	 * directly to that path, so the path must already end with a separator. hasFirmwareFile,
	 * onPostDowned and startDfuService rebuild the same paths.
	 */
	public final void download(boolean isDfuDownload) {
		View progressView = inflate(R.layout.layout_progressbar);
		progressText = (TextView) progressView.findViewById(R.id.tv_upgrade_progress);
		downloadProgressBar = (ProgressBar) progressView.findViewById(R.id.pb_upgrade_downloadBar);
		downloadDialog = DialogUtil.dialogUpgradeViewWithTwoButton(this, progressView,
				new DownloadCancelListener(this, isDfuDownload));
		// The progress dialog cannot be closed with Back; only the cancel button wired to
		// DownloadCancelListener closes it.
		downloadDialog.setCancelable(false);
		Accessoryinfo accessoryinfo = new Accessoryinfo();
		this.isDfuDownload = isDfuDownload;
		if (isDfuDownload) {
			accessoryinfo.setId(accessoryId);
			accessoryinfo.setName("ble_app_uart.hex");
			accessoryinfo.setDfu(true);
			accessoryinfo.setFilePath(UpgradeConfig.getFilePath());
		} else {
			// Depends on upgradeResp, so an app download must follow a successful app check.
			accessoryinfo.setId(upgradeResp.getAccessoryid());
			accessoryinfo.setName("JustFit.apk");
			accessoryinfo.setFilePath(UpgradeConfig.getFilePath());
		}
		loadTask = new AttachLoadTask(null, this, accessoryinfo, new DownloadListener());
		loadTask.execute();

	}

	/**
	 * Receives the download callbacks and updates the progress dialog, the system notification and
	 * the firmware button. Its outcome depends on the isDfuDownload value that download() saved.
	 */
	class DownloadListener implements LoadTaskListener {

		@Override
		public void onWatiting() {

		}

		@Override
		public void onPostDowned(boolean result, String localfile, String errorDecription) {
			downloadDialog.dismiss();
			if (result) {
				if (isDfuDownload) {
					// Success is confirmed again by checking that the hex file exists before the
					// DFU steps begin.
					if (FileUtil.isFileExist(UpgradeConfig.getFilePath() + "ble_app_uart.hex")) {
						firmwareUpgradeButton.setVisibility(View.VISIBLE);
						firmwareUpgradeButton.setText(getString(R.string.bt_setting_dfu_upgrade));
						getNotifications(SettingActivity.this).cancel(accessoryId);
						CustomToast.shortShow(getString(R.string.fireware_file_download_success));
						// When a session device exists, the DFU command is written at once.
						// Otherwise the app connects to the stored address first, and without an
						// address it asks the user to connect.
						showProgressDialog(getResources().getString(R.string.bt_setting_change_dfu_mode));
						if (STSession.getLocalDevice() != null) {
							startDfuCommand();
						} else {
							if (!StringUtil.isEmpty(getDeviceAddress(SettingActivity.this))) {
								BtSdkManager.connect(SettingActivity.this, getDeviceAddress(SettingActivity.this));
							} else {
								CustomToast.shortShow(getResources().getString(R.string.mainfrag_please_conn));
							}
						}
					} else {
						CustomToast.shortShow(getResources().getString(R.string.bt_setting_toast_download_fail));
					}
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					Uri uri;
					uri = Uri.parse("file://" + UpgradeConfig.getFilePath() + "JustFit.apk");
					intent.setDataAndType(uri, "application/vnd.android.package-archive");
					startActivity(intent);
					getNotifications(SettingActivity.this).updateSucess(getUpgradeResp(SettingActivity.this).getAccessoryid());
					getNotifications(SettingActivity.this).cancel(getUpgradeResp(SettingActivity.this).getAccessoryid());
				}
			} else {
				CustomToast.shortShow(getString(R.string.workmain_download_fail));
			}
		}

		@Override
		public void onSizeChanged(int size) {
			// The size value is treated as a percentage, for example 42 becomes a progress of 42
			// and the label "42%".
			if (downloadProgressBar != null) {
				downloadProgressBar.setProgress(size);
			}
			if (progressText != null) {
				progressText.setText(size + "%");
			}
			// The notifications object is created lazily on the first progress callback. Until
			// then getNotifications returns null.
			if (getNotifications(SettingActivity.this) == null) {
				notifications = new CustomNotifications(getApplicationContext());
				getNotifications(SettingActivity.this).setFilepath(UpgradeConfig.getFilePath());
			}
			getNotifications(SettingActivity.this).setDownLoadFileSize(size);
			// A firmware download's notification is keyed by accessoryId, and an app download's by
			// the accessory id in upgradeResp.
			if (isDfuDownload) {
				getNotifications(SettingActivity.this).updateProgress(accessoryId);
			} else {
				getNotifications(SettingActivity.this).updateProgress(getUpgradeResp(SettingActivity.this).getAccessoryid());
			}
		}

	}

	@Override
	public void dataReceive(String action, int error, Object data) {
		if ("com.zenmerel.ACTION_DATA_AVAILABLE".equals(action)) {
			int requestCode = error;
			// request code 5 carries the battery level
			if (5 == requestCode) {
				dismissProgressDialog();
				String number = (String) data;
				// A level below 30 stops the update with a low-battery toast. At 30 or above, the
				// device is disconnected and the scan for its DFU-mode advertisement begins.
				if (Integer.parseInt(number) < 30) {
					CustomToast.shortShow(getResources().getString(R.string.bt_setting_eclectic_low_30));
				} else {
					disconnectDevice();
					startDfuTargetScan();
					DialogUtil
							.dialogTitleWithOneBottun(this, "",
									getString(R.string.bt_setting_dfu_mode_changed),
									getString(R.string.email_manage_alert_btn),
									new SettingDialogDismissListener(this));
				}
			}
		} else if ("com.zenmerel.broadcast.data.request.fail".equals(action)) {
			dismissProgressDialog();
			CustomToast.shortShow(getString(R.string.bt_connmanager_toast_set_fail));
		} else if ("no.nordicsemi.android.broadcast.dfu.BROADCAST_PROGRESS".equals(action)) {
			// A progress broadcast carries an Integer. It is either a percentage or one of the
			// DfuService PROGRESS_* state values, and updateDfuProgress tells them apart.
			int percent = (Integer) data;
			updateDfuProgress(percent, false);
		} else if ("no.nordicsemi.android.broadcast.dfu.BROADCAST_ERROR".equals(action)) {
			int errorCode = (Integer) data;
			// An error code goes through the same switch as progress with error set, so a value
			// that matches no state reaches the failure branch.
			updateDfuProgress(errorCode, true);
			new Handler().postDelayed(new ClearNotificationTask(this), 100);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getId() == R.id.rg_setting_weight_unit) {
			setWeightUnit(checkedId);
		}

	}

	private void setWeightUnit(int id) {
		// The pound and kg choices are always saved. Half-kg is saved only for the "cn" locale;
		// otherwise the value is unchanged and updateWeightUnitView re-checks the previous button.
		if (id == R.id.rb_setting_pound) {
			SysSharePres.getInstance().putInt(
					"key_weight_unit",
					2);
		} else if (id == R.id.rb_setting_kg) {
			SysSharePres.getInstance().putInt(
					"key_weight_unit",
					0);
		} else if (id == R.id.rb_setting_half_kg) {
			if ("cn".equals(getResources().getConfiguration().locale
					.getCountry().toLowerCase())) {
				SysSharePres.getInstance().putInt(
						"key_weight_unit",
						1);
			}
		}
		updateWeightUnitView();
	}

	private void updateWeightUnitView() {
		// 0 = kg, 1 = half kg, 2 = pound
		switch (SysSharePres.getInstance().getInt(
				"key_weight_unit",
				0)) {
		// Each case checks exactly one button and gives it white text while the others turn green.
		// A value outside 0 to 2 leaves the buttons as they are.
		case 0:
			kgButton.setChecked(true);
			halfKgButton.setChecked(false);
			poundButton.setChecked(false);
			kgButton.setTextColor(getResources()
					.getColor(R.color.white));
			halfKgButton.setTextColor(getResources().getColor(
					R.color.green_word_color));
			poundButton.setTextColor(getResources().getColor(
					R.color.green_word_color));
			break;
		case 1:
			kgButton.setChecked(false);
			halfKgButton.setChecked(true);
			poundButton.setChecked(false);
			kgButton.setTextColor(getResources().getColor(
					R.color.green_word_color));
			halfKgButton.setTextColor(getResources()
					.getColor(R.color.white));
			poundButton.setTextColor(getResources().getColor(
					R.color.green_word_color));
			break;
		case 2:
			kgButton.setChecked(false);
			halfKgButton.setChecked(false);
			poundButton.setChecked(true);
			kgButton.setTextColor(getResources().getColor(
					R.color.green_word_color));
			halfKgButton.setTextColor(getResources().getColor(
					R.color.green_word_color));
			poundButton.setTextColor(getResources()
					.getColor(R.color.white));
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_setting_weight_warn:
			startActivity(new Intent(this, WeightingRemindActivity.class));
			break;
		case R.id.tv_setting_ring_warn:
			CustomToast.shortShow(getString(R.string.coming_soon));
			break;
		case R.id.tv_setting_upgrade:
			requestUpgradeCheck();
			break;
		case R.id.tv_setting_using_help:
			Intent intent = new Intent(this.getApplicationContext(), CommonWebActivity.class);
			intent.putExtra("commweb_title", getString(R.string.using_help));
			intent.putExtra("commweb_url", "http://www.vendor.example:9080/HealthStewardServer/help.html");
			startActivity(intent);
			break;
		case R.id.tv_setting_clear_cache:
			CustomToast.shortShow(getString(R.string.coming_soon));
			break;
		case R.id.tv_setting_firmware_upgrade:
			// This row only starts a server check when no hex file is on disk. With a file
			// present, only the separate button below starts the update.
			if (!hasFirmwareFile()) {
				requestFirmwareCheck();
			}
			break;
		case R.id.tv_setting_firmware_upgrade_btn:
			// The progress dialog is shown before branching. It is dismissed later by the battery
			// reply, a request failure, or the scan match.
			showProgressDialog();
			if (!hasFirmwareFile()) {
				requestFirmwareCheck();
			} else {
				if (STSession.getLocalDevice() != null) {
					startDfuCommand();
				} else {
					if (!StringUtil.isEmpty(deviceAddress)) {
						BtSdkManager.connect(SettingActivity.this, deviceAddress);
					} else {
						CustomToast.shortShow(getResources().getString(R.string.mainfrag_please_conn));
					}
				}
			}
			break;

		default:
			break;
		}

	}

	private void startDfuCommand() {
		// key_is_dfuing is set to "1" before the command is written, so the flag is already stored
		// when the device reacts.
		SysSharePres.getInstance().putString("key_is_dfuing", "1");
		BlueToothHelper.BlueToothBean bean = new BlueToothHelper.BlueToothBean();
		bean.setCmd("85");
		bean.setPackgeSerial("00");
		// Sends command "85" with packet serial "00", built by BlueToothHelper with "0209". The
		// reply is expected as request code 5 in dataReceive.
		BtSdkManager.write(SettingActivity.this, BlueToothHelper.parseDataToBT(bean, "0209"));
	}

	private void disconnectDevice() {
		// key_is_handclose is stored as true before the SDK disconnect is requested.
		SharePreUtil.getInstance().putBoolean("key_is_handclose", true);
		BtSdkManager.disconnect(this);
	}

	private void startDfuTargetScan() {
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		deviceFound = false;
		// deviceFound is reset before each scan, so a repeated update can match the device again.
		bluetoothAdapter.startLeScan(leScanCallback);
	}

	/**
	 * Synchronized and guarded by deviceFound because scan callbacks can repeat. Only the first
	 * result whose address equals deviceAddress stops the scan and moves on.
	 */
	private synchronized void onLeDeviceFound(final BluetoothDevice device, final int rssi) {
		if (deviceFound)
			return;
		if (device.getAddress().equals(deviceAddress)) {
			deviceFound = true;
			bluetoothAdapter.stopLeScan(leScanCallback);
			dismissProgressDialog();
			// The device must now advertise as "DfuTarg", the same name passed to DfuService, and
			// the hex file must still exist. Otherwise the user is asked to connect.
			if ("DfuTarg".equals(device.getName())
					&& FileUtil.isFileExist(UpgradeConfig.getFilePath() + "ble_app_uart.hex")) {

				showDfuProgressDialog();
				// SettingRefreshTask runs 200 ms after the DFU progress dialog is created.
				new Handler().postDelayed(new SettingRefreshTask(this), 200);
			} else {
				CustomToast.shortShow(getResources().getString(R.string.mainfrag_please_conn));
			}
		}
	}

	private void requestFirmwareCheck() {
		IfUpgradecheck ifUpgradecheck = new IfUpgradecheck();
		// Unlike requestUpgradeCheck, this opens no progress dialog of its own; the upgrade button
		// opens one before calling it.
		ifUpgradecheck.setType("2");
		RequestParams params = new RequestParams(ifUpgradecheck);
		launchRequest(firmwareRequestTag, params, UpgradecheckResp.class);
	}

	/**
	 * Built when the field is initialized, so startLeScan and stopLeScan both get the same
	 * instance, which stopLeScan needs to stop the scan it started.
	 */
	private BluetoothAdapter.LeScanCallback leScanCallback = new BleScanCallback(this);

	private boolean hasFirmwareFile() {
		boolean hasFile = false;
		try {
			File file = new File(UpgradeConfig.getFilePath() + "ble_app_uart.hex");
			hasFile = file.exists();
		} catch (Exception e) {
			LogUtil.e(TAG, e.toString());
		}
		return hasFile;
	}

	private static IntentFilter createDfuIntentFilter() {
		IntentFilter intentFilter = BtSdkManager.getIntentFilter();
		intentFilter.addAction("no.nordicsemi.android.broadcast.dfu.BROADCAST_PROGRESS");
		intentFilter.addAction("no.nordicsemi.android.broadcast.dfu.BROADCAST_ERROR");
		// The LOG action is registered, but dataReceive does not match it, so those broadcasts are
		// ignored.
		intentFilter.addAction("no.nordicsemi.android.broadcast.dfu.BROADCAST_LOG");
		return intentFilter;
	}

	/**
	 * Gives the DFU service the device address, the "DfuTarg" name and the full hex path.
	 */
	private void startDfuService(String deviceAddress) {
		Intent serviceIntent = new Intent(this, DfuService.class);
		serviceIntent.putExtra("no.nordicsemi.android.extra.dfu.EXTRA_DEVICE_ADDRESS", deviceAddress);
		serviceIntent.putExtra("no.nordicsemi.android.extra.dfu.EXTRA_DEVICE_NAME", "DfuTarg");
		serviceIntent.putExtra("no.nordicsemi.android.extra.dfu.EXTRA_FILE_PATH",
				UpgradeConfig.getFilePath() + "ble_app_uart.hex");
		this.startService(serviceIntent);
		// SettingLoadTask runs 120000 ms (two minutes) after the service is started.
		new Handler().postDelayed(new SettingLoadTask(this), 120000);
	}

	private void showDfuProgressDialog() {
		View tmpView = inflate(R.layout.layout_dfu_progress);
		dfuProgressText = (TextView) tmpView.findViewById(R.id.tv_update_progress);
		dfuProgressBar = (ProgressBar) tmpView.findViewById(R.id.pb_downloadBar);
		dfuDialog = DialogUtil.dialogContentView(this, tmpView);
		// Touching outside the dialog does not cancel it. Key presses go to SettingKeyListener.
		dfuDialog.setCanceledOnTouchOutside(false);
		dfuDialog.setOnKeyListener(new SettingKeyListener(this));
	}

	private void updateDfuProgress(int percent, boolean error) {
		switch (percent) {
		case DfuService.PROGRESS_VALIDATING:
			// For validating, connecting, disconnecting and starting, the bar switches to
			// indeterminate and only the label changes.
			if (!dfuProgressBar.isIndeterminate()) {
				dfuProgressBar.setIndeterminate(true);
			}
			dfuProgressText.setText(getResources().getString(R.string.bt_setting_dfu_validating) + "...");
			break;
		case DfuService.PROGRESS_CONNECTING:
			if (!dfuProgressBar.isIndeterminate()) {
				dfuProgressBar.setIndeterminate(true);
			}
			dfuProgressText.setText(getResources().getString(R.string.bt_setting_dfu_try_conn) + "...");
			break;
		case DfuService.PROGRESS_DISCONNECTING:
			if (!dfuProgressBar.isIndeterminate()) {
				dfuProgressBar.setIndeterminate(true);
			}
			dfuProgressText.setText(getResources().getString(R.string.bt_setting_dfu_disconnecting) + "...");
			break;
		case DfuService.PROGRESS_COMPLETED:
			dfuProgressBar.setIndeterminate(false);
			dfuProgressText.setText(getResources().getString(R.string.bt_setting_dfu_ok));
			CustomToast.longtShow(getResources().getString(R.string.bt_setting_toast_dfu_ok));
			// After a completed update the hex file is deleted and the button is hidden, so the
			// next visit starts from a server check again. Delete errors are ignored.
			try {
				File file = new File(UpgradeConfig.getFilePath() + "ble_app_uart.hex");
				if (file.exists()) {
					file.delete();
				}
			} catch (Exception e) {

			}
			firmwareUpgradeButton.setVisibility(View.GONE);
			new Handler().postDelayed(new SettingDismissNotifyTask(this), 200);
			break;
		case DfuService.PROGRESS_STARTING:
			if (!dfuProgressBar.isIndeterminate()) {
				dfuProgressBar.setIndeterminate(true);
			}
			dfuProgressText.setText(getResources().getString(R.string.bt_setting_dfu_transporting) + "...");
			break;

		default:
			dfuProgressBar.setIndeterminate(false);
			if (error) {
				handleDfuFailure();
			} else if ((percent >= 0) && (percent < 256)) {
				dfuProgressBar.setProgress(percent);
				dfuProgressText.setText(percent + "%");
			}
			break;
		}
	}

	private void handleDfuFailure() {
		// The failure toast appears only while the DFU dialog is showing. The notification task is
		// still posted 200 ms later in every case.
		if (dfuDialog != null && dfuDialog.isShowing()) {
			dfuDialog.dismiss();
			CustomToast.longtShow(getResources().getString(R.string.bt_setting_toast_dfu_fail));
		}
		new Handler().postDelayed(new CancelNotificationTask(this), 200);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		receiverEngine.unRegister();
		// bluetoothAdapter is set only by startDfuTargetScan, so the scan is stopped only if one
		// was started.
		if (bluetoothAdapter != null) {
			bluetoothAdapter.stopLeScan(leScanCallback);
		}
	}

	// Accessors used by the listener and task classes bound to this activity
	public static UpgradecheckResp getUpgradeResp(SettingActivity activity) {
		return activity.upgradeResp;
	}

	public static String getTag() {
		return TAG;
	}

	/**
	 * Gives the scan callback a way into the synchronized onLeDeviceFound, so the deviceFound
	 * guard applies to it.
	 */
	public static void dispatchLeDeviceFound(SettingActivity activity, BluetoothDevice device, int rssi) {
		activity.onLeDeviceFound(device, rssi);
	}

	public static AttachLoadTask getLoadTask(SettingActivity activity) {
		return activity.loadTask;
	}

	/**
	 * Starts the DFU service for the given address and schedules the two-minute SettingLoadTask.
	 */
	public static void launchDfuService(SettingActivity activity, String address) {
		activity.startDfuService(address);
	}

	public static CustomNotifications getNotifications(SettingActivity activity) {
		return activity.notifications;
	}

	public static String getDeviceAddress(SettingActivity activity) {
		return activity.deviceAddress;
	}

	/**
	 * Runs the same failure handling as an error broadcast: the dialog is dismissed if showing and
	 * the notification task is posted.
	 */
	public static void dispatchDfuFailure(SettingActivity activity) {
		activity.handleDfuFailure();
	}

	public static CustomViewDialog getDfuDialog(SettingActivity activity) {
		return activity.dfuDialog;
	}

}
