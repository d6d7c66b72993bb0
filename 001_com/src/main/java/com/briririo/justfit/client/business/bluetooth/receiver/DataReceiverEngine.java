/*
 * Receives Bluetooth data broadcasts, handles the parsed results on the main thread, and reports
 * each outcome to a DataReceiverHandler as an action string, a code and an object. Parsed results
 * arrive as messages at ReadBackHandler, which passes each one to a private handler by its message
 * code. A connected device is saved to the session and the database, and then command B4 is
 * written with relateAfterSet set to true. When a user list next arrives with that flag set,
 * setRelateUser unbinds orphan and duplicate users one reply at a time before it sends the relate
 * message. Replies to command "32" move this sequence forward, using the shared state in
 * pendingRelateUsers, unrelating and modifyTag. Body measurements are checked against lastWeight,
 * then saved, uploaded and reported.
 */
package com.briririo.justfit.client.business.bluetooth.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Message;

import com.briririo.baselib.client.meta.requset.IfUpbodydataReq;
import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.SystemManage;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bluetooth.BlueToothHelper;
import com.briririo.justfit.client.business.bluetooth.BlueToothRegManger;
import com.briririo.justfit.client.business.bluetooth.BtReadManager;
import com.briririo.justfit.client.business.bluetooth.bean.ComSetReturn;
import com.briririo.justfit.client.business.bodyweight.activity.BodyWrongTipsActivity;
import com.briririo.justfit.client.business.connmanager.UserRelateSetHelper;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.entities.TbLocalDevice;
import com.briririo.justfit.client.business.entities.TbModifyTag;
import com.briririo.justfit.client.business.entities.TbRelateUser;
import com.briririo.justfit.client.business.familymanager.FamilyRelateActivity;
import com.briririo.justfit.client.business.nio.PushDataManager;
import com.briririo.justfit.client.common.SharePreUtil;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.cim.nio.mutual.SentBody;
import com.zenmerel.sdk.bluetooth.BtSdkManager;
import com.zenmerel.sdk.common.CommHandler;
import com.zenmerel.sdk.framework.util.SysSharePres;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.DataReceiverBroadcastReceiver;
import unnamed.ReadBackWriteTask;

/**
 * 蓝牙数据广播接收处理引擎
 */
public class DataReceiverEngine {
	private static final int NO_VALUE = -1;
	private Context context;
	private DataReceiverHandler handler;
	private boolean registered;
	/**
	 * Users waiting to be unbound from the device, kept in send order; the user at index 0 is the
	 * one whose unbind is in flight.
	 */
	private ArrayList<TbRelateUser> pendingRelateUsers;
	private final ReadBackHandler readBackHandler;
	private PushDataManager pushDataManager;
	/**
	 * Weight of the last accepted measurement. A value of 0 or less means none is cached, which
	 * makes handleBodyMeasure read it from the database again.
	 */
	private float lastWeight;

	private BroadcastReceiver receiver = new DataReceiverBroadcastReceiver(this);

	private List<TbFamilys> families;

	// 是否需要启动设置用户信息(启动用户相关联后)
	private boolean relateAfterSet;

	private TbRelateUser currentRelateUser;

	// 是否已解绑
	private boolean unrelating;

	// 用户关联关系
	private TbModifyTag modifyTag;

	/**
	 * @param context
	 *            上下文
	 * @param handler
	 *            广播接收事件处理器
	 */
	public DataReceiverEngine(Context context, DataReceiverHandler handler) {
		this.context = context;
		this.handler = handler;
		// The handler is bound to the context's main looper, so every method it calls below runs
		// on the main thread.
		readBackHandler = new ReadBackHandler(this, context.getMainLooper());
	}

	/**
	 * @param intentFilter
	 *            注册广播
	 */
	public void register(IntentFilter intentFilter) {
		if (registered) {
			LogUtil.i(this, "广播已注册");
		} else {
			registered = true;
			context.registerReceiver(receiver, intentFilter);
		}
	}

	/**
	 * 解除注册
	 */
	public void unRegister() {
		// If unregisterReceiver throws, for example because the receiver is not registered, the
		// remaining steps are skipped and registered stays true; the error is only logged.
		try {
			context.unregisterReceiver(receiver);
			registered = false;
			BtReadManager.getIntence(readBackHandler).onDestroy();
			// The next upload creates a new PushDataManager.
			pushDataManager = null;
		} catch (Exception e) {
			LogUtil.e(this, e.toString());
		}
	}

	public Context getmContext() {
		return context;
	}

	public static DataReceiverHandler getHandler(DataReceiverEngine engine) {
		return engine.handler;
	}

	public static ReadBackHandler getReadBackHandler(DataReceiverEngine engine) {
		return engine.readBackHandler;
	}

	public static Context getContext(DataReceiverEngine engine) {
		return engine.context;
	}

	/**
	 * Lets outside code feed in measurements; with isfromserver set to true, the record goes
	 * through the weight check and the report but is not saved or uploaded.
	 */
	public static void dispatchBodyMeasure(DataReceiverEngine engine, TbBodyMeasrue measure, boolean isfromserver) {
		engine.handleBodyMeasure(measure, isfromserver);
	}

	private void saveLocalDevice(TbLocalDevice tbLocalDevice) {
		// 设备的蓝牙地址
		String macAddress = SysSharePres.getInstance().getString(
				"be_mac");

		String btName = SysSharePres.getInstance().getString(
				"bt_name");

		tbLocalDevice.setAccountid(STSession.getAccountid());
		tbLocalDevice.setDevAddress(macAddress);
		// With no stored Bluetooth name, the device id is used as the display name.
		if (StringUtil.isEmpty(btName)) {
			// 蓝牙名称为空的时候，用户设备ID设置为蓝牙名称
			tbLocalDevice.setDevName(tbLocalDevice.getDevId());
		} else {
			tbLocalDevice.setDevName(btName);
		}
		tbLocalDevice.setIsRemote("0");
		tbLocalDevice.setStartTime(DateUtil.getCurrentTime());
		// This overrides the account id set above, so the stored device belongs to the visitor id
		// when there is no account, and to "" when there is neither.
		tbLocalDevice.setAccountid(getAccountOrVictorId());
		STSession.setLocalDevice(tbLocalDevice);
		LogUtil.i(this, "连接命令");
		try {
			// The delete runs first so the save replaces any earlier row with the same devId and
			// owner instead of adding another one.
			STApplication.getDbUtils()
					.delete(TbLocalDevice.class,
							WhereBuilder.b("devId", "=", tbLocalDevice.getDevId()).and("accountid", "=",
									getAccountOrVictorId()));
			STApplication.getDbUtils().save(tbLocalDevice);
		} catch (Exception e) {
			LogUtil.e(this, e.toString());
		}
		// Server registration only happens for a logged-in account, never for a visitor.
		if (!StringUtil.isEmpty(STSession.getAccountid())) {
			new BlueToothRegManger().doRegisterRet(tbLocalDevice);
		}
		handler.dataReceive("com.zenmerel.ACTION_DATA_AVAILABLE", 1, tbLocalDevice);
		// relateAfterSet is turned on here, so the next user list to arrive starts setRelateUser.
		sendRelateSwitch(true);
	}

	private void handleSetReturn(ComSetReturn r) {
		// Only command "32" drives the unbind and relate sequence; replies to every other command
		// go straight to the handler.
		if ("32".equals(r.getComCmd())) {
			// A "32" reply with any value other than "00" is dropped without calling the handler.
			if ("00".equals(r.getReturnObj())) {
				if (STSession.getTbFamily() == null) {
					handler.dataReceive("com.zenmerel.ACTION_DATA_AVAILABLE", BlueToothHelper.getCmd(r.getComCmd()),
							r.getReturnObj());
				} else {
					// 待解绑队列
					if (pendingRelateUsers != null && pendingRelateUsers.size() > 1) {
						// 解绑第一个
						pendingRelateUsers.remove(0);
						unrelateFirstUser();

					} else {
						if (unrelating) {
							sendRelateUserMessage();
						} else {
							// Reaching this point means the relate message itself was
							// acknowledged, so its modify tag row is no longer needed.
							if (modifyTag != null) {
								try {
									STApplication.getDbUtils().delete(TbModifyTag.class,
											WhereBuilder.b("fmid", "=", modifyTag.getFmid()).and("accountid", "=",
													modifyTag.getAccountid()));
								} catch (DbException e) {
									LogUtil.e(this, e.toString());
								}
							}
							modifyTag = null;
							handler.dataReceive("com.zenmerel.ACTION_DATA_AVAILABLE",
									BlueToothHelper.getCmd(r.getComCmd()), r.getReturnObj());
							// relateAfterSet is turned off so that a later user list does not
							// start the relate sequence again.
							sendRelateSwitch(false);
							LogUtil.i(this, "用户信息设置成功");
						}
					}
				}
			}
		} else {
			handler.dataReceive("com.zenmerel.ACTION_DATA_AVAILABLE", BlueToothHelper.getCmd(r.getComCmd()), r.getReturnObj());
		}
	}

	/**
	 * 处理关联用户
	 * 
	 * @param users
	 *            返回的关联用户列表
	 */
	private void handleRelateUsers(List<TbRelateUser> users) {
		STSession.setRelateUsers(users);
		if (relateAfterSet) {
			setRelateUser();
		}

		// Code 52 with "00" is reported whether or not relating was started.
		handler.dataReceive("com.zenmerel.ACTION_DATA_AVAILABLE", 52, "00");
	}

	/**
	 * 加载家庭
	 */
	private void loadFamilies() {
		// The families are cached after the first successful load. A failed query leaves the list
		// null, so the next call tries again.
		if (families == null) {
			try {
				families = STApplication.getDbUtils()
						.findAll(
								Selector.from(TbFamilys.class).where(WhereBuilder.b("accountid", "=", STSession.getAccountid())));
			} catch (DbException e) {
				LogUtil.e(this, e.toString());
			}
		}
	}

	private void collectOrphanUsers() {
		// 零时解绑queue，选出不在解绑之列的用户
		if (pendingRelateUsers == null) {
			pendingRelateUsers = new ArrayList<TbRelateUser>();
		} else {
			pendingRelateUsers.clear();
		}
		// If no families are loaded, or the list is empty, no user is queued and setRelateUser
		// goes straight to the relate message.
		if (families != null && !families.isEmpty()) {
			removeDuplicateUsers();
			Iterator<TbRelateUser> iterator = STSession.getRelateUsers().iterator();
			while (iterator.hasNext()) {
				TbRelateUser u = iterator.next();
				boolean found = false;
				for (int i = 0; i < families.size(); i++) {
					// 找到用户家庭
					found = u.getFmid().equals(families.get(i).getFmid());
					if (found) {
						// 找到，继续查找下一个用户
						break;
					}
				}
				// 删除
				if (!found) {
					// 设备里的用户不在本地列表中，需要去掉
					pendingRelateUsers.add(u);
					// The user is removed through the iterator of the list returned by
					// STSession.getRelateUsers(), so it leaves that list and moves into the queue.
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 清楚设备上的重复用户
	 */
	private void removeDuplicateUsers() {
		for (int i = 0; i < STSession.getRelateUsers().size(); i++) {
			// The inner loop walks backwards so that removing index j does not shift the indices
			// still to be checked. With fmids [a, b, a, a] and i = 0, the entries at indices 3 and
			// 2 are queued and removed, leaving [a, b] with the first copy kept.
			for (int j = STSession.getRelateUsers().size() - 1; j > i; j--) {
				if (STSession.getRelateUsers().get(i).getFmid().equals(STSession.getRelateUsers().get(j).getFmid())) {
					pendingRelateUsers.add(STSession.getRelateUsers().get(j));
					STSession.getRelateUsers().remove(j);
				}
			}
		}
	}

	private void sendRelateSwitch(boolean b) {
		// The flag is stored before the write, so a user list that arrives afterwards sees the new
		// value.
		relateAfterSet = b;
		BlueToothHelper.BlueToothBean b3 = new BlueToothHelper.BlueToothBean();
		b3.setCmd("B4");
		b3.setPackgeSerial("00");
		String writeDataToBT3 = BlueToothHelper.parseDataToBT(b3, null);
		BtSdkManager.write(context, writeDataToBT3);
	}

	/**
	 * 设置用户关联
	 */
	public void setRelateUser() {
		// 设置用户
		if (STSession.getTbFamily() == null) {
			// A visitor has no family, so a visitor relate message with "00" is written and no
			// unbinding takes place.
			String message = UserRelateSetHelper.getRelateUserMessage("visitor", "00",
					UserRelateSetHelper.getSetNum());
			BtSdkManager.write(context, message);
		} else {
			// 已登录用户
			// 家庭列表加载
			loadFamilies();

			// 零时解绑队列
			collectOrphanUsers();

			// 解绑第一个用户
			if (pendingRelateUsers != null && !pendingRelateUsers.isEmpty()) {
				unrelateFirstUser();
			} else {
				// 无解绑用户
				currentRelateUser = null;
				sendRelateUserMessage();
			}
		}
	}

	private void sendRelateUserMessage() {
		// 发送关联用户信息
		if (STSession.getTbFamily() != null) {
			// 当前用户已登录
			String modifyTimes = STSession.getRelateNum(STSession.getTbFamily().getFmid());
			String message = "";
			if (StringUtil.isEmpty(modifyTimes)) {
				// 家庭成员未关联
				if (STSession.getRelateUsers().size() == 9) {
					// 用户超过最大用户数目
					Intent intent = new Intent(context, FamilyRelateActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
					return;
				} else {
					// 用户尚未超过最大用户
					message = UserRelateSetHelper.getRelateUserMessage("family", "00", UserRelateSetHelper.getSetNum());
				}
			} else {
				modifyTag = null;
				try {
					modifyTag = STApplication.getDbUtils().findFirst(
							Selector.from(TbModifyTag.class)
									.where(WhereBuilder.b("fmid", "=", STSession.getTbFamily().getFmid()).and("accountid", "=",
											STSession.getAccountid())));
				} catch (DbException e) {
					LogUtil.e(this, e.toString());
				}
				// The stored relate count must be a decimal integer string, because
				// Integer.parseInt throws otherwise. The flag is "00" when a modify tag row exists
				// and "01" when it does not.
				message = UserRelateSetHelper.getRelateUserMessage("family", modifyTag == null ? "01" : "00",
						Integer.parseInt(modifyTimes));
			}
			unrelating = false;
			BtSdkManager.write(context, message);
		}
	}

	private void unrelateFirstUser() {
		// 用户解绑
		currentRelateUser = pendingRelateUsers.get(0);
		String message = UserRelateSetHelper
				.getUnRelateUserMessage(currentRelateUser.getUsernum());
		unrelating = true;
		BtSdkManager.write(context, message);
	}

	private void handleBodyMeasure(TbBodyMeasrue measure, boolean isfromserver) {

		// The reference weight is read from the newest stored record only when none is cached.
		// It is skipped when an account id is set but no current family is selected.
		if (lastWeight <= 0 && !StringUtil.isEmpty(STSession.getAccountid()) && STSession.getTbFamily() != null) {
			try {
				TbBodyMeasrue lastWeightRoad = STApplication.getDbUtils().findFirst(
						Selector.from(TbBodyMeasrue.class)
								.where(WhereBuilder.b("fmid", "=", STSession.getTbFamily().getFmid()).and("accountid", "=",
										STSession.getAccountid())).orderBy("time", true));
				if (null != lastWeightRoad) {
					lastWeight = lastWeightRoad.getWeight();
				}
			} catch (DbException e) {
				LogUtil.e(this, e.toString());
			}
		}
		// Example: with lastWeight at 60.0, a reading of 64.5 differs by 4.5, which is over 3, so
		// the tips screen opens. A reading of 62.0 is accepted.
		if (!StringUtil.isEmpty(STSession.getAccountid())
				&& lastWeight > 0
				&& Math.abs(measure.getWeight() - lastWeight) > 3) {
			// The rejected reading is not saved or reported. Resetting the cache makes the next
			// call read the newest stored weight again.
			lastWeight = 0;
			Intent tipsintent = new Intent(context, BodyWrongTipsActivity.class);
			tipsintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			tipsintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			tipsintent.putExtra("bodymeasure", measure);
			tipsintent.putExtra("isfromserver", isfromserver);

			context.startActivity(tipsintent);
			return;
		}
		lastWeight = measure.getWeight();
		// Readings that came from the server are only reported; they are not stored or uploaded
		// again.
		if (measure != null && !isfromserver) {
			try {
				LogUtil.i(this, measure.toString());
				STApplication.getDbUtils().save(measure);

				uploadBodyMeasure(measure);

			} catch (DbException e) {
				LogUtil.e(this, e.toString());
			}
		}
		handler.dataReceive("com.zenmerel.ACTION_DATA_AVAILABLE", 51, measure);
	}

	/**
	 * 上传身体数据
	 */
	private void uploadBodyMeasure(TbBodyMeasrue measure) {
		if (!StringUtil.isEmpty(STSession.getAccountid())) {

			IfUpbodydataReq request = new IfUpbodydataReq();

			// This is the family id for an account, the visitor id for a visitor, or "" when
			// neither is available.
			request.setFmid(getFamilyId());

			List<IfUpbodydataReq.Crset> records = new ArrayList<IfUpbodydataReq.Crset>();

			IfUpbodydataReq.Crset rec = new IfUpbodydataReq.Crset();
			rec.setBmi(measure.getBmi() + "");
			rec.setBone(measure.getBone() + "");
			rec.setCal(measure.getCal() + "");
			rec.setCtime(measure.getTime());
			rec.setFat(measure.getFat() + "");
			rec.setMoisture(measure.getMoisture() + "");
			rec.setMuscle(measure.getMuscle() + "");
			rec.setVisfat(measure.getVisFat() + "");
			rec.setWeight(measure.getWeight() + "");

			records.add(rec);

			request.setCrsets(records);

			SentBody body = new SentBody();
			body.setKey(CIMConstant.RequestKey.CLIENT_BODY_PUSH);
			body.setTimestamp(new Date().getTime());
			body.setData(request);
			body.setVersion(SystemManage.getVersionCode(context) + "");
			body.setAccount(STSession.getAccountid());

			// One PushDataManager is created lazily and reused for every upload until unRegister
			// clears it.
			if (pushDataManager == null) {
				pushDataManager = new PushDataManager(context);
			}

			pushDataManager.execute(context, body);
		}
	}

	private String getFamilyId() {
		if (!StringUtil.isEmpty(STSession.getAccountid())) {
			if (STSession.getTbFamily() != null) {
				return STSession.getTbFamily().getFmid();
			} else {
				return "";
			}
		} else if (STSession.getVictor() != null) {
			return STSession.getVictor().getVtid();
		} else {
			return "";
		}
	}

	private String getAccountOrVictorId() {
		if (!StringUtil.isEmpty(STSession.getAccountid())) {
			return STSession.getAccountid();
		} else if (STSession.getVictor() != null) {
			return STSession.getVictor().getVtid();
		} else {
			return "";
		}
	}

	private void notifyWifiStatus(String wifiStatus) {
		if (SharePreUtil.getInstance().getBoolean(
				"key_wifi_status_dialog", false)) {
			handler.dataReceive("com.zenmerel.ACTION_DATA_AVAILABLE", 54,
					wifiStatus);
		}
	}

	private void notifyBleMessage(String message) {
		handler.dataReceive("com.zenmerel.ACTION_DATA_AVAILABLE", 5,
				message);
	}

	public static class ReadBackHandler extends CommHandler {
		/**
		 * The engine is held weakly, so a pending message on the main looper does not keep it
		 * alive.
		 */
		private WeakReference<DataReceiverEngine> engineRef;

		public ReadBackHandler(DataReceiverEngine engine, Looper looper) {
			super(looper);
			this.engineRef = new WeakReference<DataReceiverEngine>(engine);
		}

		public static WeakReference<DataReceiverEngine> getEngineRef(ReadBackHandler handler) {
			return handler.engineRef;
		}

		@Override
		public void writetoBle(String data) {
			((Activity) engineRef.get().getmContext()).runOnUiThread(new ReadBackWriteTask(this, data));
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Codes 1 and 5 are literals; the other cases use BlueToothHelper constants. Any
			// message is passed on to CommHandler afterwards, whatever its code.
			case 1:
				TbLocalDevice tbLocalDevice = (TbLocalDevice) msg.obj;
				engineRef.get().saveLocalDevice(tbLocalDevice);
				break;
			case BlueToothHelper.CMD_COMM_RETYRN:
				ComSetReturn r = (ComSetReturn) msg.obj;
				engineRef.get().handleSetReturn(r);
				break;
			case BlueToothHelper.CMD_BODY_USERLIST:
				@SuppressWarnings("unchecked")
				List<TbRelateUser> users = (List<TbRelateUser>) msg.obj;
				engineRef.get().handleRelateUsers(users);
				break;
			case BlueToothHelper.CMD_BODY_MEASURE:
				TbBodyMeasrue measure = (TbBodyMeasrue) msg.obj;
				engineRef.get().handleBodyMeasure(measure, false);
				break;
			case BlueToothHelper.CMD_BODY_WIFI_STATUS:
				String wifiStatus = (String) msg.obj;
				engineRef.get().notifyWifiStatus(wifiStatus);
				break;
			case 5:
				String message = (String) msg.obj;
				engineRef.get().notifyBleMessage(message);
				break;
			}
			super.handleMessage(msg);
		}
	}
}
