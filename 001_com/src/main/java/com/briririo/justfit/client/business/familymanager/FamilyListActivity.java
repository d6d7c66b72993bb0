/*
 * Shows the account's family members fetched from the server, stores them in the local database,
 * and sends the Bluetooth command that binds the current member to a user slot on the connected
 * device. Two random request tags tell server replies apart: a list reply replaces all stored
 * TbFamilys rows for the account, and a delete reply removes one member's rows by fmid. Device
 * writes go through BtSdkManager, and their replies reach dataReceive through a
 * DataReceiverEngine. A runnable is posted 5 s later on the shared Handler and removed once the
 * device answers or fails. Listener classes built with this activity reach its private state
 * through the static accessors.
 */
package com.briririo.justfit.client.business.familymanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.dialog.AlertDialog;
import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.meta.requset.IfDelmsinfoReq;
import com.briririo.baselib.client.meta.requset.IfMsinfolistReq;
import com.briririo.baselib.client.meta.respone.IfMsinfolistResp;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverEngine;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverHandler;
import com.briririo.justfit.client.business.connmanager.UserRelateSetHelper;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.entities.TbModifyTag;
import com.briririo.justfit.client.business.familymanager.adapter.FamilyListAdapter;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;
import com.zenmerel.sdk.bluetooth.BtSdkManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.FamilyListRefreshRunnable;
import unnamed.FamilyListCloseClickListener;
import unnamed.AddFamilyClickListener;
import unnamed.FamilyItemClickListener;
import unnamed.FamilyItemLongClickListener;
import unnamed.ConnManagerNavigateListener;
import unnamed.FamilyListReloadRunnable;

public class FamilyListActivity extends BaseActivity implements DataReceiverHandler {
	
	public static final String TAG_LOG = FamilyListActivity.class.getSimpleName();
	
	/** 新增监测用户 请求码 */
	public static final int REQUESTCODE_ADD_MSUSER = 1000;
	/** 变更监测用户 请求码 */
	public static final int REQUESTCODE_CHANGE_MSUSER = 1001;
	
	/**
	 * Request code for FamilyRelateActivity, which is opened when the device already has 9 bound
	 * users; its OK result only redraws the rows and does not reload from the server.
	 */
	public static final int REQUESTCODE_BODYUSER_RELATE = 1002;
	
	private ListView listView;
	
	private FamilyListAdapter adapter;
	
	private DataReceiverEngine receiverEngine;
	
	private Handler handler;
	
	/**
	 * Each tag is a serial set once per instance; updateSuccess compares the incoming tag with
	 * these two to decide whether a reply belongs to the delete call or the list call.
	 */
	private String deleteRequestTag = StringUtil.getSerialNumber();
	
	private String listRequestTag = StringUtil.getSerialNumber();
	
	/**
	 * Null until the first list reply arrives; an empty or missing server list replaces it with a
	 * new empty list rather than null.
	 */
	private List<TbFamilys> familyList = null;
	
	/**
	 * Adapter index of the member being deleted, saved before the request is sent so that
	 * updateSuccess can find the same row when the reply comes back.
	 */
	private int selectedPosition = 0;

	/**
	 * Read and written only through setDialog and getDialog.
	 */
	private AlertDialog dialog;
	
	/** 用户关联的修改标记 保存在该变量 */
	private TbModifyTag modifyTag = null;

	// 供外部监听器访问的方法
	public static FamilyListAdapter getAdapter(FamilyListActivity activity) {
		return activity.adapter;
	}

	public static List<TbFamilys> getFamilyList(FamilyListActivity activity) {
		return activity.familyList;
	}

	public static void setDialog(FamilyListActivity activity, AlertDialog dialog) {
		activity.dialog = dialog;
	}

	public static AlertDialog getDialog(FamilyListActivity activity) {
		return activity.dialog;
	}

	/**
	 * The index must be valid for the adapter's current list, because deleteFamily reads the fmid
	 * from that row.
	 */
	public static void deleteFamilyAt(FamilyListActivity activity, int index) {
		activity.deleteFamily(index);
	}

	public static void dismissProgress(FamilyListActivity activity) {
		activity.dismissProgressDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestCustomTitle();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_list);
		
		initTitleBar();
		initListView();
		// The Handler must exist before checkRelateUsers runs, because that method posts a delayed
		// runnable on it.
		handler = new Handler();
		loadFamilyList();
		
		// Created before checkRelateUsers, which calls setRelateUser on it. This registration
		// covers the first start; onResume registers again and onStop unregisters.
		receiverEngine = new DataReceiverEngine(this, this);
        receiverEngine.register(BtSdkManager.getIntentFilter());
        
		checkRelateUsers();
	}

	@Override
	protected void onResume() {
		super.onResume();
        receiverEngine.register(BtSdkManager.getIntentFilter());
	}

	/**
	 * 检查硬件关联用的户
	 */
	private void checkRelateUsers() {
		// Runs only when a device is connected and a current member is set. If that member has no
		// stored relate number yet, the engine is asked to set the relation, and a runnable is
		// queued 5 s later on the Handler that cancelPendingCallbacks clears.
		if (STSession.getLocalDevice() != null && STSession.getTbFamily() != null) {
			String relateNum = STSession.getRelateNum(STSession.getTbFamily().getFmid());
			if (StringUtil.isEmpty(relateNum)) {
		        showProgressDialog();
				receiverEngine.setRelateUser();
				handler.postDelayed(new FamilyListRefreshRunnable(this), 5000);
			}
		}
	}

	private void initTitleBar() {
		setCustomTitle();
		getTitleHelper().setStyle(3);
		getTitleHelper().setTitle(getString(R.string.monitored_change_family));
		getTitleHelper().setLeftButton(new FamilyListCloseClickListener(this));
		getTitleHelper().setRightButton(R.drawable.icon_family_add, new AddFamilyClickListener(this));
	}
	
	private void initListView() {
		listView = (ListView) findViewById(R.id.lv_family_list);
		
		adapter = new FamilyListAdapter(new ArrayList<TbFamilys>(), this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FamilyItemClickListener(this));
		listView.setOnItemLongClickListener(new FamilyItemLongClickListener(this));
	}
	
	private void loadFamilyList() {
		requestFamilyList();
	}

	/** 拉取家庭成员 */
	private void requestFamilyList() {
		// Asks the server for the range 1 to 100 of the member list; the reply returns in
		// updateSuccess under listRequestTag.
		IfMsinfolistReq request = new IfMsinfolistReq();
        RequestParams params = new RequestParams(request);
        params.setBeginnum("1");
        params.setEndnum("100");
        
        showProgressDialog();
        
		launchRequest(listRequestTag, params, IfMsinfolistResp.class);
	}
	
	/** 删除指定家庭成员 */
	private void deleteFamily(int index) {
		// Takes the fmid from the adapter row at the given index. Nothing local changes until the
		// server confirms the delete in updateSuccess.
		IfDelmsinfoReq request = new IfDelmsinfoReq();
		request.setFmid(adapter.getItem(index).getFmid());
		
		RequestParams params = new RequestParams(request);
		
		showProgressDialog();
		selectedPosition = index;
		launchRequest(deleteRequestTag, params, null);
	}

	@Override
	public void updateSuccess(String requestTag, HttpResponse response, Object result) {
		if (deleteRequestTag.equals(requestTag)) {
			// Finds the row again through the index stored by deleteFamily. The same fmid filter
			// then deletes both the member row and its TbBodyMeasrue rows.
			TbFamilys existFamily = adapter.getItem(selectedPosition);
			
			WhereBuilder builder = WhereBuilder.b("fmid", "=", existFamily.getFmid());
			try {
				STApplication.getDbUtils().delete(TbFamilys.class, builder);
				adapter.getList().remove(selectedPosition);
				
				// If the deleted member was the session's current member, the first entry of
				// familyList becomes the current one.
				if (existFamily.getFmid().equals(STSession.getTbFamily().getFmid())) {
					STSession.setTbFamily(familyList.get(0));
				}
				/** 同时删除对应的体重数据 */
				STApplication.getDbUtils().delete(TbBodyMeasrue.class, builder);
				
				adapter.notifyDataSetChanged();
				
				// A member with no stored relate number needs no further step. A member that was
				// bound to the device gets a dialog that back and outside taps cannot dismiss; its
				// single button uses ConnManagerNavigateListener.
				if (StringUtil.isEmpty(STSession.getRelateNum(existFamily.getFmid()))) {
					
				} else {
					String message = getString(R.string.input_monitored_change_ok_tips);
					AlertDialog dialog = DialogUtil.dialogTitleWithOneBottun(FamilyListActivity.this, "", message, new ConnManagerNavigateListener(this));
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(false);
				}
			} catch (DbException e) {
				LogUtil.e(TAG_LOG, e.toString());
			}
			
		} else if (listRequestTag.equals(requestTag)) {
			IfMsinfolistResp resultBean = (IfMsinfolistResp)result;
			// Each Crset becomes a TbFamilys stamped with the session account id. The account's
			// stored rows are then deleted and the new list saved, so after each successful reply
			// the table matches the server's list.
			if (resultBean != null && resultBean.getCrsets() != null && !resultBean.getCrsets().isEmpty()) {
				List<TbFamilys> list = new ArrayList<TbFamilys>();
				TbFamilys family = null;
				
				for (IfMsinfolistResp.Crset set : resultBean.getCrsets()) {
					family = new TbFamilys();
					family.setAccountid(STSession.getAccountid());
					family.setFmbirthday(set.getFmbirthday());
					family.setFmgender(set.getFmgender());
	                family.setFmheadid(set.getFmheadid());
					family.setFmheight(set.getFmheight());
					family.setFmid(set.getFmid());
					family.setFmname(set.getFmname());
					family.setFmregtime(set.getFmregtime());
	                family.setFmweight(set.getFmweight());
	                family.setFmpreweight(set.getFmpreweight());
	                family.setFmexpdate(set.getFmexpdate());
	                
	                list.add(family);
				}
				
				try {
					STApplication.getDbUtils().delete(TbFamilys.class, WhereBuilder.b("accountid", "=", STSession.getAccountid()));
					
					STApplication.getDbUtils().saveAll(list);
				} catch (DbException e) {
					LogUtil.e(TAG_LOG, e.toString());
				}
				
				// The in-memory list and the adapter are updated even when the database write
				// above failed.
				this.familyList = list;
				adapter.setList(familyList);
				adapter.notifyDataSetChanged();
				
				dismissProgressDialog();
			} else {
				try {
					/**
					 * 接口数据列表为空，本地数据清空
					 */
					STApplication.getDbUtils().delete(TbFamilys.class, WhereBuilder.b("accountid", "=", STSession.getAccountid()));
				} catch (DbException e) {
					LogUtil.e(TAG_LOG, e.toString());
				}
				// Both the stored rows and the shown list end up empty, so later reads of
				// familyList see zero members instead of null.
				this.familyList = new ArrayList<TbFamilys>();
				adapter.setList(familyList);
				adapter.notifyDataSetChanged();
			}
		}
		
		// The base class still receives every reply, after this class has handled its own two
		// tags.
		super.updateSuccess(requestTag, response, result);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Device broadcasts are not handled while the screen is stopped; onResume registers again.
		receiverEngine.unRegister();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing callbacks here stops a queued 5 s runnable from running after the activity is
		// gone.
		dismissProgressDialog();
		cancelPendingCallbacks();
		adapter = null;
		receiverEngine = null;
	}
	
	private void cancelPendingCallbacks() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. A relate result just redraws the rows from session state; any
		// other request code, such as adding or changing a member, reloads the list from the
		// server.
		if (Activity.RESULT_OK == resultCode) {
			if (REQUESTCODE_BODYUSER_RELATE == requestCode) {
				adapter.notifyDataSetChanged();
			} else {
				loadFamilyList();
			}
		}
	}

	/**
	 * 向蓝牙发送切换用户数据通道命令
	 */
	public void switchOrBoundUserPassage() {
		// Does nothing without a connected device. With no relate number, a full device (9 users)
		// opens FamilyRelateActivity to pick a slot; otherwise tag "00" is built for
		// UserRelateSetHelper.getSetNum(). With a relate number, that slot is reused with tag
		// "01", or "00" if a TbModifyTag row exists for this member and account.
		if (STSession.getLocalDevice() != null) {
			String fmid = STSession.getTbFamily().getFmid();
			String relateNum = STSession.getRelateNum(fmid);
			String message = null, resourseType = "family";
			String setTag = "", tips = "";
			if (StringUtil.isEmpty(relateNum)) {
				// 1.获取当前设备已关联数量
				if (STSession.getRelateUsers().size() == 9) {
					// 2.如果已达到上限，进入一个列表用户选择界面
					STSession.setTbFamily(STSession.getTbFamily());
					
					Intent intent = new Intent(FamilyListActivity.this, FamilyRelateActivity.class);
					startActivityForResult(intent, REQUESTCODE_BODYUSER_RELATE);
					return;
				} else {
					// 2.没达到上限，进行设置操作
					setTag = "00";
					message = UserRelateSetHelper.getRelateUserMessage(resourseType, setTag, UserRelateSetHelper.getSetNum());
					tips = getString(R.string.body_relate_bind);
				}
			} else {
				setTag = "01";
				try {
					// modifyTag keeps the row that was found, or null, so that dataReceive can
					// delete it after the device confirms. A DbException leaves the earlier value
					// in place.
					modifyTag = STApplication.getDbUtils().findFirst(
							Selector.from(TbModifyTag.class).where(
									WhereBuilder.b("fmid", "=", fmid)
									.and("accountid", "=", STSession.getTbFamily().getAccountid())));
				} catch (DbException e) {
					LogUtil.e(this, e.toString());
				}
				if (modifyTag != null) {
					setTag = "00";
				}
				// Integer.parseInt throws NumberFormatException if the stored relate number is not
				// a plain decimal string.
				message = UserRelateSetHelper.getRelateUserMessage(resourseType, setTag, Integer.parseInt(relateNum));
				tips = getString(R.string.body_relate_change);
			}

	        // The runnable posted 5 s later is removed by cancelPendingCallbacks when the device
	        // acknowledges with "00" or reports a failure.
	        showProgressDialog(tips);
			BtSdkManager.write(this, message);
			handler.postDelayed(new FamilyListReloadRunnable(this), 5000);
		}
	}

	@Override
	public void dataReceive(String action, int request, Object data) {
		// Request 50 carries the device's acknowledgement. "00" removes the queued runnable and
		// deletes the TbModifyTag row used for this write, but the progress dialog stays up until
		// request 52 arrives. Any other value ends the wait with a failure toast.
		if ("com.zenmerel.ACTION_DATA_AVAILABLE".equals(action)) {
			if (50 == request) { // 控制数据
				if ("00".equals((String) data)) {
					cancelPendingCallbacks();
					if (modifyTag != null) { // 存在修复标记
						try {
							STApplication.getDbUtils().delete(TbModifyTag.class, 
									WhereBuilder.b("fmid", "=", modifyTag.getFmid()).and("accountid", "=", modifyTag.getAccountid()));
						} catch (DbException e) {
							LogUtil.e(this, e.toString());
						}
					}
					modifyTag = null;
				} else {
					dismissProgressDialog();
					CustomToast.shortShow(getString(R.string.bt_connmanager_toast_set_fail));
				}
			} else if (52 == request) { // 设置结果类型
				adapter.notifyDataSetChanged();
				dismissProgressDialog();
			}
			
		} else if ("com.zenmerel.broadcast.data.request.fail".equals(action)) {
			// A failed Bluetooth request ends the wait in the same way: the dialog closes, the
			// queued runnable is removed and a failure toast is shown.
			dismissProgressDialog();
			cancelPendingCallbacks();
			CustomToast.shortShow(getString(R.string.bt_connmanager_toast_set_fail));
		}
	}
}
