/*
 * Main workbench screen for a body-weight scale app. On create it makes sure a visitor or account
 * session exists, builds the title bar and a left sliding menu, and listens for Bluetooth state
 * changes until destroyed. Each resume redraws the menu's login entry and avatar and compares a
 * stored upgrade record with the installed version code. When the "key_home" preference flag is
 * set, a resume also clears it, tries to connect the most recent scale and asks the server for
 * body data, whose records are rounded, joined with the selected family member's profile and saved
 * on a background task. Listener classes built with this activity reach its private state through
 * the static accessors, and an accepted upgrade is downloaded with a progress dialog and
 * notification, then handed to the package installer.
 */
package com.briririo.justfit.client.business.workbench;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briririo.baselib.client.Config;
import com.briririo.baselib.client.common.attachloader.Accessoryinfo;
import com.briririo.baselib.client.common.attachloader.AttachLoadTask;
import com.briririo.baselib.client.common.attachloader.LoadTaskListener;
import com.briririo.baselib.client.common.dialog.AlertDialog;
import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.baselib.client.common.download.CustomNotifications;
import com.briririo.baselib.client.common.imageloader.ImageLoader;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.common.widget.RoundedImageView;
import com.briririo.baselib.client.meta.requset.IfQrybodydataReq;
import com.briririo.baselib.client.meta.respone.IfQrybodydataResp;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.FileUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.SysSharePres;
import com.briririo.baselib.framework.util.SystemManage;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.about.AboutActivity;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbLocalDevice;
import com.briririo.justfit.client.business.entities.TbUpgrade;
import com.briririo.justfit.client.business.entities.TbVictor;
import com.briririo.justfit.client.business.feedback.FeedbackActivity;
import com.briririo.justfit.client.business.launch.VisitorInfoActivity;
import com.briririo.justfit.client.business.login.LoginActivity;
import com.briririo.justfit.client.business.modifyuserinfo.ModifyUserInfoActivity;
import com.briririo.justfit.client.business.setting.SettingActivity;
import com.briririo.justfit.client.business.upgrade.UpgradeConfig;
import com.briririo.justfit.client.business.workbench.adapter.WorkMainMenuAdapter;
import com.briririo.justfit.client.business.workbench.bean.MenuBean;
import com.briririo.justfit.client.common.SharePreUtil;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;
import com.zenmerel.sdk.bluetooth.BtSdkManager;
import com.slidingmenu.lib.SlidingMenu;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BluetoothEnableDialogListener;
import unnamed.BluetoothStateReceiver;
import unnamed.BodyDataClickListener;
import unnamed.ConnManagerDialogListener;
import unnamed.DownloadCancelDialogListener;
import unnamed.LogoutDialogListener;
import unnamed.WorkMainUpgradeDialogListener;
import unnamed.WorkMainToggleListener;

/**
 * 工作台首页
 */
public class WorkMainActivity extends
		AbsWorkMainActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Log tag for database and parse errors.
	 */
	private static final String TAG = WorkMainActivity.class
			.getSimpleName();

	/** 个人信息 */
	public final static String TAG_ACTION_WORKMAIN = "com.action.from.workmain";


	/**
	 * Request code checked in onActivityResult; only a result carrying this code and RESULT_OK
	 * leads to a device connection.
	 */
	private static final int REQUEST_BT_ENABLE = 1;
	
	/** 侧边滑动菜单栏 */
	private SlidingMenu menu;



	/** 用户名称 */
	private TextView username;

	/** 用户头像 */
	private RoundedImageView head;


	/**侧边滑动菜单适配器 */
	private WorkMainMenuAdapter mainMenuAdapter;

	/** app进度条 */
	private ProgressBar pgBar;

	/** 更新信息 */
	private TbUpgrade upgradeInfo;

	/** 进度百分比 */
	private TextView progressBarNum;

	/** 下载文件通知栏 */
	private CustomNotifications nfs;

	/** 下载任务 */
	private AttachLoadTask downloadTask;

	/** 下载进度条 */
	private AlertDialog progressDialog;

	/** 注销 */
	private TextView tv_slidingMenu_logout;

	/** 注销 图标 */
	private ImageView iv_slidingMenu_logout_icon ;
	
	/** 蓝牙状态变化广播接收者 */
	private BroadcastReceiver btStatusReceiver;

    /**
     * Message id fixed per activity instance; it is sent with the body data request and compared
     * in updateSuccess, so only this request's response is turned into stored measurements.
     */
    private String msn = StringUtil.getSerialNumber();

	// 供外部监听器访问的方法
	public static void connectDevice(WorkMainActivity activity) {
		activity.connectLatestDevice();
	}

	/**
	 * These accessors return whatever the fields hold at call time: upgradeInfo stays null until
	 * checkUpgrade finds a newer version, downloadTask until download runs, and nfs until the
	 * first progress callback creates it.
	 */
	public static SlidingMenu getSlidingMenu(WorkMainActivity activity) {
		return activity.menu;
	}

	public static void resetState(WorkMainActivity activity) {
		activity.resetUserState();
	}

	public static void showChangeTip(WorkMainActivity activity) {
		activity.showMonitoredChangeTip();
	}

	public static TbUpgrade getUpgradeInfo(WorkMainActivity activity) {
		return activity.upgradeInfo;
	}

	public static AttachLoadTask getDownloadTask(WorkMainActivity activity) {
		return activity.downloadTask;
	}

	public static CustomNotifications getNotifications(WorkMainActivity activity) {
		return activity.nfs;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any view setup; if it finishes the activity to open visitor setup, onCreate
		// still goes on to build the title bar, menu and receiver.
		ensureVisitorLogin();
		this.initTitleBar();
		this.initSlidingMenu();
		
		// The receiver is registered here and unregistered in onDestroy, so it lives for the whole
		// activity lifetime rather than only while the screen is visible.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		btStatusReceiver = new BluetoothStateReceiver(this);
		registerReceiver(btStatusReceiver, intentFilter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//刷新标题栏图标
		this.refreshTitleBar();
		// Login text and avatar are redrawn on every resume because other screens can change the
		// session while this one is paused.
		this.refreshLoginButton();
		this.refreshUserHeader();
		
		//检测新版本
		checkUpgrade();
		// The flag is cleared as soon as it is seen, so the device connection and body data
		// request run once per time the flag is set, not on every resume.
		if (SysSharePres.getInstance().getBoolean("key_home")) {
			SharePreUtil.getInstance().putBoolean("key_home", false);
			this.checkBluetoothAndConnect();
			requestBodyData();
		}
	}

	/**
	 * 检测蓝牙功能，已打开则连接设备
	 */
	private void checkBluetoothAndConnect() {
		// Three outcomes: no adapter means the device has no Bluetooth and only a toast is shown;
		// a disabled adapter shows a dialog whose listener receives the user's answer; an enabled
		// adapter connects right away.
		BluetoothAdapter bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

	    if (null == bluetoothAdapter) {
	    	// 不支持蓝牙
			CustomToast.shortShow(getString(R.string.bluetooth_search_bt_unsupport));
	    }else if(!bluetoothAdapter.isEnabled()){
	    	// 提示打开蓝牙
	    	DialogUtil.dialogTitleWithTwoBottun(this, getString(R.string.btconnservice_dialog_tittle), getString(R.string.body_bt_open),
					new BluetoothEnableDialogListener(this));
	    }else {
	    	// 已经打开则连接
	    	this.connectLatestDevice();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Other request codes, and an enable request the user declined, are ignored here.
		if (requestCode == REQUEST_BT_ENABLE && resultCode == RESULT_OK) {
			this.connectLatestDevice();
		}
	}
	

	/**
	 * 确保游客登录
	 */
	private void ensureVisitorLogin(){
		// Work is needed only when the session has neither an account id nor a visitor; a stored
		// visitor row is reused, otherwise visitor setup opens. A database error is logged and
		// treated like an empty table, which also leads to the visitor screen.
		if(StringUtil.isEmpty(STSession.getAccountid()) && STSession.getVictor() == null){
			// 未登录
			TbVictor v = null;
			try {
				v = STApplication.getDbUtils().findFirst(TbVictor.class);
			} catch (DbException e) {
				LogUtil.e(TAG, e.toString());
			}
			
			if (v != null) {
				STSession.setVictor(v);
			}else{
				Intent intent = new Intent(this, VisitorInfoActivity.class);
				// finish() takes this screen off the back stack while the visitor screen opens.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}
	}
	
	/**
	 * 初始化侧边菜单栏
	 */
	private void initSlidingMenu() {
		DisplayMetrics metric = new DisplayMetrics();
		// Screen width in pixels is read once here; the menu width below is a fraction of it.
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// 屏幕宽度
		int width = metric.widthPixels;

		menu = new SlidingMenu(this);
		// 设置左右滑菜单
		menu.setMode(SlidingMenu.LEFT);
		
		// 禁止触摸滑动打开菜单
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		// 设置要使用的视图
		menu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		// 设置滑动菜单视图的资源文件
		menu.setMenu(R.layout.layout_workmain_menu);
	
		menu.setFadeEnabled(true);
		menu.setFadeDegree(0.8f);
		// Landscape uses a third of the width and portrait three quarters; on a 1080-pixel-wide
		// portrait screen the menu is 810 pixels wide.
		if (isLandScape) {
			 menu.setBehindWidth(width * 1 / 3);
		}else {
			menu.setBehindWidth(width * 3 / 4);
		}
		 menu.setFadeDegree(0.8f);
		 menu.setShadowDrawable(R.color.transparent);
		 menu.setFadeEnabled(true);
		 menu.setBehindScrollScale(0.333f);

		// showMenu followed by toggle flips the menu straight back, so the activity opens on its
		// content view.
		menu.showMenu(true);
		menu.toggle();
		
		//初始化视图
		initMenuViews();
	}
	
	/**
	 * 初始化侧边栏菜单控件
	 */
	private void initMenuViews() {
		View v = menu.getMenu();
		findViewById(R.id.ll_workmain_menu_userinfo).setOnClickListener(this);
		findViewById(R.id.ll_silding_login_out).setOnClickListener(this);
		tv_slidingMenu_logout = (TextView) v.findViewById(R.id.tv_workmain_slidingmenu_logout);
		iv_slidingMenu_logout_icon = (ImageView) v.findViewById(R.id.iv_workmain_slidingmenu_logout_icon);
		username = (TextView) v.findViewById(R.id.tv_workmain_menu_username);
		head = (RoundedImageView) v.findViewById(R.id.iv_workmain_menu_head);
		ListView listView = (ListView) v.findViewById(R.id.lv_mainworkmenu_list);
		// The adapter is built only once; its three entries carry the tags "setting", "about_us"
		// and "feed_back" that onItemClick matches to choose the screen to open.
		if (mainMenuAdapter == null) {
			List<MenuBean> data = new ArrayList<MenuBean>();
			data.add(new MenuBean().setTitle(getString(R.string.about_setting))
					.setFragTag("setting").setIcon(R.drawable.workmain_setting));
			data.add(new MenuBean().setTitle(getString(R.string.workmain_menu_about_us))
					.setFragTag("about_us").setIcon(R.drawable.workmain_slidingmenu_icon_aboutus));
			data.add(new MenuBean().setTitle(getString(R.string.workmain_menu_feedback))
					.setFragTag("feed_back").setIcon(R.drawable.workmain_slidingmenu_icon_feedback));
			mainMenuAdapter = new WorkMainMenuAdapter(this, data);
		}
		listView.setAdapter(mainMenuAdapter);
		listView.setOnItemClickListener(this);
		listView.setBackgroundColor(getResources().getColor(R.color.white));
		// Must follow setAdapter, since setListViewHeight measures the rows through the list's
		// adapter and returns early without one.
		setListViewHeight(listView);
	}
	
	/**
	 * 刷新登录按钮
	 */
	private void refreshLoginButton() {
		// With no account id the entry offers login or registration; otherwise it offers logout,
		// matching the branch onClick takes for the same view.
		if (StringUtil.isEmpty(STSession.getAccountid())) {
			tv_slidingMenu_logout.setText(getString(R.string.visitor_login_register));
			iv_slidingMenu_logout_icon.setImageDrawable(getResources().getDrawable(R.drawable.workmain_slidingmenu_icon_login));
		}else {
			tv_slidingMenu_logout.setText(getString(R.string.workmain_menu_logout));
			iv_slidingMenu_logout_icon.setImageDrawable(getResources().getDrawable(R.drawable.workmain_slidingmenu_icon_logout));
		}
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {

		getTitleHelper().setLeftButton(
				R.drawable.main_title_left, new WorkMainToggleListener(this));
		
		getTitleHelper().setRightButton(new BodyDataClickListener(this));

		// Title text, style and right icon are set through refreshTitleBar so onResume and
		// resetUserState can reapply them.
		refreshTitleBar();
	}
	
	/**
	 * 刷新标题栏图标
	 */
	private void refreshTitleBar() {
		getTitleHelper().setTitle(getString(R.string.bluetoothhelper_device_type_bweight));
		getTitleHelper().setStyle(3);
		getTitleHelper().getRightImageButton().setImageDrawable(
				getResources().getDrawable(R.drawable.icon_title_briefreport));
	}
	
	/**
	 * 刷新用户头像
	 */
	private void refreshUserHeader() {
		// Logged-in users get their display name and a downloaded head image with a default
		// fallback; visitors get a gender-based default picture and the visitor label.
		if (!StringUtil.isEmpty(STSession.getAccountid())) {
			username.setText(getDisplayName());
			ImageLoader imageLoader = new ImageLoader(this,FileUtil.HEADER_DOWN_PATH,Config.URL_ATTACH_DOWNLOAD);
			imageLoader.loadImage(STSession.getHeaderid(), head, R.drawable.default_id);
		}else{
			if (STSession.getVictor() == null) {
				// 无游客信息
				head.setImageDrawable(getResources().getDrawable(R.drawable.default_id));
			}else if ("0".equals(STSession.getVictor().getVtgender())) {
				// 男
				head.setImageDrawable(getResources().getDrawable(R.drawable.default_boy));
			}else if ("1".equals(STSession.getVictor().getVtgender())) {
				// 女
				head.setImageDrawable(getResources().getDrawable(R.drawable.default_girl));
			}else {
				// When the current gender is neither "0" nor "1", the last recorded gender
				// decides; if that matches neither too, the head image keeps whatever drawable it
				// already shows.
				if ("0".equals(STSession.getVictor().getVtlastgender())) {
					// 男
					head.setImageDrawable(getResources().getDrawable(R.drawable.default_boy));
				}else if ("1".equals(STSession.getVictor().getVtlastgender())) {
					// 女
					head.setImageDrawable(getResources().getDrawable(R.drawable.default_girl));
				}}
			username.setText(getString(R.string.workbench_visitor));
		}
	}
	
	/**
	 * 显示用户名
	 * 
	 * @return String
	 */
	private String getDisplayName() {
		String nick = STSession.getNickname();
		String email = STSession.getEmail();
		String telnubmer = STSession.getTelnumber();
		// Fallback order is nickname, then email, then phone number; an empty nickname with a
		// non-empty email shows the email, and with both empty the phone number is returned even
		// if it is empty as well.
		if (StringUtil.isEmpty(STSession.getNickname())) {
			if (!StringUtil.isEmpty(email)) {
				nick = email;
			} else {
				nick = telnubmer;
			}
		}

		return nick;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_workmain_menu_userinfo:// 用户信息
			Intent intent = null;
			// A visitor opens visitor info with TAG_ACTION_WORKMAIN as the intent action; a
			// logged-in user opens profile editing; with neither session nothing opens.
			if(StringUtil.isEmpty(STSession.getAccountid()) && STSession.getVictor() != null){
				//游客
				intent = new Intent(getApplicationContext(), VisitorInfoActivity.class);
				intent.setAction(TAG_ACTION_WORKMAIN);
				startActivity(intent);
			}else if (!StringUtil.isEmpty(STSession.getAccountid())) {
				intent = new Intent(getApplicationContext(), ModifyUserInfoActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ll_silding_login_out:// 注销
			// Logged-in users must confirm logout in a dialog that back cannot dismiss;
			// LogoutDialogListener receives the choice. Without an account the same entry opens
			// the login screen.
			if (!StringUtil.isEmpty(STSession.getAccountid())) {
				DialogUtil.dialogTitleWithTwoBottun(this,
						getString(R.string.workmain_logout_alert_title),
						getString(R.string.workmain_logout_alert_content),
						getString(R.string.workmain_logout_alert_logout),
						getString(R.string.bt_connmanager_list_dialog_cancel),
						new LogoutDialogListener(this))
						.setCancelable(false);
			} else {
				//去登陆页面
				Intent LoginIntent = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(LoginIntent);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 提醒用户切换检测人
	 */
	private void showMonitoredChangeTip(){
		// The tip appears only when a scale is recorded in the session; its single button is
		// handled by ConnManagerDialogListener.
		if(STSession.getLocalDevice() != null){
			DialogUtil.dialogTitleWithOneBottun(this, "",
					getString(R.string.input_monitored_change_ok_tips), new ConnManagerDialogListener(this));
		}
	}
	
	/**
	 * 重置用户状态
	 */
	private void resetUserState() {
		// Session data is cleared first so the header, login button and title that follow are
		// redrawn in their logged-out form; the family selection is dropped before refleshData is
		// called with the codes 1003 and 1007.
		STSession.clearSystemInfo();
		refreshUserHeader();
		refreshLoginButton();
		STSession.setTbFamily(null);
		refreshTitleBar();
		refleshData(1003);
		refleshData(1007);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.lv_mainworkmenu_list:
			
			// Items with an empty tag, or a tag matching none of the three, do nothing.
			String fragTag = mainMenuAdapter.getItem(position).getFragTag();
			if (!StringUtil.isEmpty(fragTag)) {
				if ("about_us".equals(fragTag)) {// 关于我们
					openPage(AboutActivity.class);
				} else if ("setting".equals(fragTag)) {//设置
					openPage(SettingActivity.class);
				} else if ("feed_back".equals(fragTag)) {//反馈
					// Feedback requires an account; visitors get a toast asking them to log in.
					if(StringUtil.isEmpty(STSession.getAccountid())){
						CustomToast.shortShow(getString(R.string.workmain_please_login));
					}else{
						openPage(FeedbackActivity.class);
					}
				}
			}
			break;
		}
	}


	private void openPage(Class<?> activityClass) {
		Intent intent = new Intent(getApplicationContext(), activityClass);
		startActivity(intent);
	}
	
	
	/**
	* 检查更新app
	 */
	private void checkUpgrade() {
			// Looks up the first stored upgrade record whose type is "3"; a database error is
			// logged and treated as no record.
			TbUpgrade upgrade = null;
			try {
				// 查询新版本信息
				upgrade = STApplication.getDbUtils().findFirst(
						Selector.from(TbUpgrade.class).where(
								WhereBuilder.b("type", "=", "3")));
			} catch (DbException e) {
				LogUtil.e(TAG, e.toString());
			}

			if(upgrade != null){
	            int versionCode = 0;
	            try{
	            	LogUtil.i(TAG, "versoncode" + upgrade.getVersioncode());
	            	// A stored code that fails to parse stays 0, which a positive installed
	            	// version code never falls below, so no dialog appears; with installed 12 and
	            	// stored "15" the record is kept in upgradeInfo and the dialog shown.
	            	versionCode = Integer.valueOf(upgrade.getVersioncode());
	            }catch(Exception e){
	            	
	            }
	            int localVersionCode = SystemManage.getVersionCode(this);
				if (localVersionCode < versionCode) {
					// 新版本
					this.upgradeInfo = upgrade;
					showUpgradeDialog();
				}
			}
	}
	
	
	/**
	 * 显示升级对话框
	 */
	private void showUpgradeDialog() {
		String dialog_upgrade_message = getString(R.string.dialog_upgrade_message);

		String left = getString(R.string.dialog_check_exit);
		
		// Any isforce value other than "no" keeps the forced-upgrade message and the exit text on
		// the left button; "no" switches both to the optional wording.
		if ("no".equals(upgradeInfo.getIsforce())) {
			// 不强制升级
			dialog_upgrade_message = getString(R.string.upgrade_isdownload);
			left = getString(R.string.upgrade_temp_noupgrade);
		}
		String upgradeDesc = dialog_upgrade_message;
		if (!StringUtil.isEmpty(upgradeInfo.getDescription())) {
			upgradeDesc += upgradeInfo.getDescription() + "\n";
		}

		// 将转义的换行符还原
		upgradeDesc = upgradeDesc.replace("\\n", "\n");
		// The dialog cannot be cancelled, so the user must pick one of the two buttons, whose
		// handling lives in WorkMainUpgradeDialogListener.
		DialogUtil.dialogTitleWithTwoBottun(
				WorkMainActivity.this,
				this.getString(R.string.workmain_verson_upgrade),
				upgradeDesc,
				getString(R.string.upgrade_temp_upgrade),
				left,
				new WorkMainUpgradeDialogListener(this))
				.setCancelable(false);

	}

	/**
	 * 下载新版本app
	 */
	public final void download() {

		// 下载app
		View view = inflate(R.layout.layout_progressbar);

		// The progress views are kept in fields because DownloadProgressListener updates them on
		// each size change.
		progressBarNum = (TextView) view
				.findViewById(R.id.tv_upgrade_progress);
		pgBar = (ProgressBar) view.findViewById(R.id.pb_upgrade_downloadBar);

		this.progressDialog = DialogUtil.dialogUpgradeViewWithTwoButton(this,
				view, new DownloadCancelDialogListener(this));
		this.progressDialog.setCancelable(false);

		// The file is saved as JustFit.apk under UpgradeConfig's path; onPostDowned rebuilds the
		// same path by plain concatenation, so that path has to end with a separator.
		Accessoryinfo downfile = new Accessoryinfo();

		downfile.setId(upgradeInfo.getAccessoryid());

		downfile.setName("JustFit.apk");

		downfile.setFilePath(UpgradeConfig.getFilePath());

		// The task is kept in a field, which getDownloadTask exposes to other classes.
		this.downloadTask = new AttachLoadTask(null, this, downfile, new DownloadProgressListener());
		this.downloadTask.execute();

	}

	/**
	 * Callbacks from the download task: progress updates drive both the dialog and a lazily
	 * created notification, and completion either opens the installer or shows a failure toast.
	 */
	class DownloadProgressListener implements LoadTaskListener {

		@Override
		public void onPostDowned(boolean isSuccess, String res, String userData) {
			// The dialog is dismissed in both outcomes.
			progressDialog.dismiss();
			if (isSuccess) {
				// 跳转安装界面
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The file URI is built from the same path and name used when the download was
				// started.
				intent.setDataAndType(
						Uri.parse("file://" + UpgradeConfig.getFilePath()
								+ "JustFit.apk"),
						"application/vnd.android.package-archive");

				startActivity(intent);

				// 修改通知为下载成功
				nfs.updateSucess(upgradeInfo.getAccessoryid());

				// The notification is first marked as finished and then cancelled, both keyed by
				// the accessory id.
				nfs.cancel(upgradeInfo.getAccessoryid());
			} else {
				// 下载失败
				CustomToast.shortShow(getString(R.string.workmain_download_fail));
			}
		}

		@Override
		public void onWatiting() {
		}

		@Override
		public void onSizeChanged(int size) {
			// size is treated as a percentage: 42 sets the bar to 42 and the label to "42%".
			pgBar.setProgress(size);
			progressBarNum.setText(size + "%");
			// 在notification 显示下载进度
			if (nfs == null) {
				// The notification is created on the first progress callback and reused for later
				// ones and for completion.
				nfs = new CustomNotifications(getApplicationContext());
				nfs.setFilepath(UpgradeConfig.getFilePath());

			}

			nfs.setDownLoadFileSize(size);

			nfs.updateProgress(upgradeInfo.getAccessoryid());
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		if (btStatusReceiver != null) {
			unregisterReceiver(btStatusReceiver);
		}
	}
	
	/**
	 * Sets the list's height to the sum of its row heights plus dividers, so every row shows at
	 * once instead of scrolling.
	 */
	public void setListViewHeight(ListView listView) {

		ListAdapter adapter = listView.getAdapter();

		if (adapter == null) {

			return;

		}

		int totalHeight = 0;

		int itemCount = adapter.getCount();

		for (int i = 0; i < itemCount; i++) {

			// Each row is built fresh and measured with zero specs, which is the unspecified mode,
			// giving its natural height.
			View item = adapter.getView(i, null, listView);

			item.measure(0, 0);

			totalHeight += item.getMeasuredHeight();

		}
		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();

		// Dividers sit only between rows, hence itemCount - 1; three 120-pixel rows with 2-pixel
		// dividers give 364.
		layoutParams.height = totalHeight
				+ (listView.getDividerHeight() * (itemCount - 1));

		listView.setLayoutParams(layoutParams);

	}

    /*******************************************发送请求******************************************/

    /**
     * 查询身体数据
     */
    private void requestBodyData() {
        // Only sent when an account is logged in and a family member is selected, because the
        // request needs the member's id and the response handler reads that member's profile.
        if (!StringUtil.isEmpty(STSession.getAccountid()) && STSession.getTbFamily() != null) {
            IfQrybodydataReq req = new IfQrybodydataReq();
            req.setFmid(STSession.getTbFamily().getFmid());
            req.setOperty("5");
            // Results are requested in descending order with an empty start time.
            req.setOrder("desc");
            req.setStartime("");
            RequestParams params = new RequestParams(req);

            launchRequest(msn, params, IfQrybodydataResp.class);
            // The progress dialog is shown after the request is launched.
            showProgressDialog();
        }
    }

    /******************************************请求返回********************************************/
    @Override
    public void updateSuccess(String msnId, HttpResponse response,
                              Object responseData) {
        super.updateSuccess(msnId, response, responseData);
        // Responses for other message ids only go through the superclass handling.
        if (msn.equals(msnId)) {
            IfQrybodydataResp resp = (IfQrybodydataResp) responseData;
            if (resp != null) {
                // 保存最新数据
                if (!resp.getCrsets().isEmpty()) {
                    List<TbBodyMeasrue> datas = new ArrayList<TbBodyMeasrue>();
                    for (IfQrybodydataResp.Crset serverData : resp.getCrsets()) {
                        TbBodyMeasrue measure = new TbBodyMeasrue();
                        String user = STSession.getAccountid();
                        String fmid = STSession.getTbFamily().getFmid();
                        String time = serverData.getCtime();
                        int gender = 0;
                        try {
                            // A gender that does not parse as an integer becomes 0.
                            gender = Integer.parseInt(STSession.getTbFamily()
                                    .getFmgender());
                        } catch (Exception e) {
                            gender = 0;
                        }
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        int age = 0;
                        try {
                            // Age is derived from the birthday in yyyy-MM-dd form; a missing or
                            // malformed birthday is logged and leaves age 0.
                            age = DateUtil.getAge(df.parse(STSession
                                    .getTbFamily().getFmbirthday()));
                        } catch (Exception e) {
                            LogUtil.e(this, e.toString());
                        }
                        // Height is rounded to one decimal and then truncated, so "172.8" stores
                        // 172.
                        int height = (int) parseFloatValue(STSession
                                .getTbFamily().getFmheight());
                        float weight = parseFloatValue(serverData.getWeight());
                        float bf = parseFloatValue(serverData.getFat());
                        float sff = parseFloatValue(serverData.getMoisture());
                        float bm = parseFloatValue(serverData.getBone());
                        float mr = parseFloatValue(serverData.getMuscle());

                        float vf = parseFloatValue(serverData.getVisfat());
                        int energy = (int) parseFloatValue(serverData.getCal());
                        float bmi = parseFloatValue(serverData.getBmi());

                        measure.setAge(age);
                        // BMI and fat values above 100 are stored as 0; other values pass through
                        // after rounding.
                        measure.setBmi((bmi > 100) ? 0 : bmi);
                        measure.setBone(bm);
                        measure.setCal(energy);
                        measure.setFat(bf > 100 ? 0 : bf);
                        measure.setGender(gender);
                        measure.setHeight(height);
                        measure.setMoisture(sff);
                        measure.setMuscle(mr);
                        measure.setAccountid(user);
                        measure.setFmid(fmid);
                        measure.setVisFat(vf);
                        measure.setWeight((weight));
                        measure.setTime(time);
                        datas.add(measure);
                    }
                    // Saving runs on a background thread with the whole list as its single
                    // argument.
                    new SaveMeasuresTask().execute(datas);
                }
            }
        }
    }

    private float parseFloatValue(String str) {
        float ret = 0;

        // Empty strings and "-1" give 0 without parsing; other values are rounded to one decimal,
        // so "63.44" becomes 63.4, and "abc" is logged and gives 0.
        if (!StringUtil.isEmpty(str) && !"-1".equals(str)) {
            try {
                float value = Float.parseFloat(str);
                // US symbols keep the decimal separator a dot, which Float.parseFloat needs to
                // read the formatted text back.
                DecimalFormat decimalFormat = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
                ret = Float.parseFloat(decimalFormat.format(value));
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, e.toString());
            }
        }

        return ret;
    }

    class SaveMeasuresTask extends AsyncTask<Object, Integer, Object> {

        @Override
        protected Object doInBackground(Object... params) {
            // The first parameter is the measurement list passed from updateSuccess.
            List<TbBodyMeasrue> entries = (List<TbBodyMeasrue>) params[0];
            if (entries != null && !entries.isEmpty()) {
                STApplication.getDbUtils().saveAll(entries, "");
                // The first entry is returned only as a non-null signal that something was saved.
                return entries.get(0);
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The data refresh with code 1007 runs only after a non-empty save.
            if (result != null) {
                refleshData(1007);
            }
        }
    }

    /**
     * 连接设备
     */
    private void connectLatestDevice(){
        // Nothing happens when the session already holds a local device.
        if(STSession.getLocalDevice() == null){
            TbLocalDevice d = null;
            try {
                // Picks the first stored device of type "0602" in the startTime order the query
                // requests; a database error is logged and leaves no device.
                d = STApplication.getDbUtils().findFirst(Selector.from(TbLocalDevice.class).where(WhereBuilder.b("devType", "=", "0602")).orderBy("startTime", true));
            } catch (DbException e) {
                LogUtil.e(TAG, e.toString());
            }

            // A device without a name is skipped; otherwise its address is remembered under
            // "key_latest_btmac" before the SDK connection starts.
            if(d != null && !StringUtil.isEmpty(d.getDevName())){
                SharePreUtil.getInstance().putString("key_latest_btmac", d.getDevAddress());
                BtSdkManager.connect(WorkMainActivity.this, d.getDevAddress());
            }
        }
    }
}
