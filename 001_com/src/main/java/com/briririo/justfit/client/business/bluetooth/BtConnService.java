/*
 * Bound Android service that owns one BtLeManager and turns parsed replies from the scale or
 * thermometer into session updates, database rows, broadcasts and follow-up device commands.
 * onCreate wires the disconnect, data and scan listeners and a main-looper ReadBackHandler, whose
 * messages come back through the static bridge methods into handleConnected, handleMeasure,
 * handleRelateUsers, handleSetReturn and the broadcast helpers. After a connection the device is
 * saved and a B4 command is written with the refresh flag set, so the next relate-user list starts
 * syncRelateUsers. That sync first unrelates device users whose family is gone from the account,
 * one per successful set reply, and then relates the current family. A Timer started from
 * onStartCommand repeatedly runs ScanTimeoutTask until checkScanTimeout sees the window pass or a
 * connection stops it.
 */
package com.briririo.justfit.client.business.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.IBinder;

import com.briririo.baselib.client.meta.requset.IfUpbodydataReq;
import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.SystemManage;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import unnamed.BtConnDataListener;
import unnamed.BtConnDisconnectListener;
import unnamed.BtConnScanListener;
import unnamed.ScanTimeoutTask;

/**
 * <p>
 * 描述：托管蓝牙服务
 * </p>
 * <p>
 * 功能列表:托管蓝牙服务
 * </p>
 */

public class BtConnService extends Service {
    private static final String TAG = BtConnService.class.getSimpleName();
    private static final int MSG_SCAN = 6;
    /**
     * Repeat period in milliseconds for the auto-scan timer, so 2000 ms between runs after the
     * first 500 ms delay.
     */
    private static final long AUTO_CONN_DELAY = 2 * 1000L;
    /**
     * Returned from every onBind so clients in the same process can reach this instance through
     * getService.
     */
    private final IBinder mBinder = new BtConnService$LocalBinder(this);
    private BtLeManager mBtLeManager = null;
    private BluetoothDevice mCurrentDevice;
    /**
     * Changed only through incrementCounter and setCounter.
     */
    private int mCounter = 0;
    private BtLeManager.OnDisconnectListener mDisconnectListener = new BtConnDisconnectListener(this);
    /**
     * Non-null only while auto scan runs; stopSearchTimer cancels and nulls it, so a second stop
     * does nothing.
     */
    public Timer mBtSearchTimer;
    /**
     * Time string taken when the timer starts; checkScanTimeout measures the elapsed time against
     * it.
     */
    public String startSearchTime;
    private BtLeManager.OnScanBtListener mScanListener = new BtConnScanListener(this);
    /**
     * Last accepted weight; zero or less means no baseline yet, so handleMeasure loads the newest
     * stored weight first.
     */
    private float mLastValue;
    private BtLeManager.OnDataAvailableListener mDataListener = new BtConnDataListener(this);
    /**
     * Device users whose fmid matches no family of the account; the head entry is the user whose
     * unrelate command is in flight.
     */
    private List<TbRelateUser> mUnRelateUsers;
    private TbRelateUser mUnRelateUser;
    /**
     * True after a relate command is written and false while unrelating, so handleSetReturn knows
     * which step a successful reply closes.
     */
    private boolean mRelating;
    /**
     * Set by syncRelateUsers and cleared by sendDisconnectCmd; while false, a successful set reply
     * cannot advance the unrelate loop.
     */
    private boolean mRelateListReady;
    /**
     * Copied from the sendDisconnectCmd argument; when true, the next relate-user list triggers
     * syncRelateUsers.
     */
    private boolean mPendingRefresh;
    /**
     * Row found by startRelate for the current family; it selects confirm code "00" and is deleted
     * once the relate step succeeds.
     */
    private TbModifyTag mModifyTag;
    private PushDataManager mPushDataManager;
    // 自定义的Handler--->Begin

    private BtConnService$ReadBackHandler mReadBackHandler;

    private BtConnService$ElectrAlertHandler mElectrAlertHandler;
    public static final String CONFIRM_OK = "00";
    public static final String MODLE_BODY = "0602";
    public static final String MODLE_THER = "0601";
    public static final String WIFI_00 = "00";
    public static final String WIFI_01 = "01";
    public static final String WIFI_02 = "02";
    /**
     * Intent extra key; its value picks one of the two onStartCommand branches below.
     */
    public  static  final  String SERVICE_ACTION="btconn_service_aciotn";
    public  static  final  String ACTION_BODY_ACUTO_CONN="history_body_auto_conn";
    public  static  final  String ACTION_BODY_USRE_BIND="history_body_user_bind";

    @Override
    public void onCreate() {
        super.onCreate();
        mBtLeManager = new BtLeManager(this);
        // Bound to the main looper, so every handle method below runs on the main thread.
        mReadBackHandler = new BtConnService$ReadBackHandler(this, getMainLooper());
        // Listeners, receiver, alert handler and push manager are set up only when initialize
        // returns true; otherwise only mBtLeManager and mReadBackHandler are set.
        if (mBtLeManager.initialize()) {
            mBtLeManager.setOnDisconnectListener(mDisconnectListener);
            mBtLeManager.setOnDataAvailableListener(mDataListener);
            mBtLeManager.setOnScanBtListener(mScanListener);
            mBtLeManager.registerReceiver();

            if (mElectrAlertHandler == null) {
                mElectrAlertHandler = new BtConnService$ElectrAlertHandler(this);
            }
            //设置低电提醒默认开启
            SharePreUtil.getInstance().putBoolean("key_is_low_electshow",true);
            mPushDataManager=new PushDataManager(this);
        }
    }

    /**
     * 描述:启动自动扫描
     * 方法名：startAutoScan
     * 输入参数：scanSpace扫描时间间隔，即每个scanSpace时间段内，都会调用一次扫描设备
     * 返回类型:void
     */
    private void startAutoScan(long scanSpace) {
        // Cancels any earlier timer first so only one ScanTimeoutTask schedule runs at a time.
        stopSearchTimer();

        //启动前检测有没有历史连接地址
        String mac= SharePreUtil.getInstance().getString("key_latest_btmac");
        // The MAC is stored by handleConnected; with none there is no known device to reconnect,
        // so no timer is started.
        if(StringUtil.isEmpty(mac)){
            LogUtil.w(TAG, "无历史连接，不启动自动扫描");
            return;
        }

        mBtSearchTimer = new Timer();
        startSearchTime = DateUtil.getCurrentTime();
        // First run after 500 ms, then every scanSpace ms; with 2000 the task runs at 0.5 s, 2.5
        // s, 4.5 s and so on.
        mBtSearchTimer.schedule(new ScanTimeoutTask(BtConnService.this), 500,
                scanSpace);
    }

    private void checkScanTimeout() {
        String currentTime = DateUtil.getCurrentTime();
        // DateUtil.getTimeSpace compares the start and current times against the limit 10L; once
        // it reports the span passed, the timer stops and the link is disconnected and closed.
        if (DateUtil.getTimeSpace(startSearchTime, currentTime, 10L)) {
            stopSearchTimer();
            if (mBtLeManager != null) {
                mBtLeManager.disconnect();
                mBtLeManager.close();
                LogUtil.i(TAG, "自动扫描超时，停止扫描");
            }
        }
    }

    private void stopSearchTimer() {
        if (mBtSearchTimer != null) {
            mBtSearchTimer.cancel();
            mBtSearchTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer before the manager is dropped so a late ScanTimeoutTask run cannot reach
        // it through this service.
        stopSearchTimer();
        if (mBtLeManager != null) {
            mBtLeManager.unRegisterReceiver();
            mBtLeManager = null;
        }
        if(mPushDataManager!=null){
            mPushDataManager.removeListener();
        }

        // Releases the shared read manager and the timeout manager along with this service.
        BtReadManager.getIntence(mReadBackHandler).onDestroy();
        TimeOutManager.getIntance().stopTimeOut();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //获取前面操作 action,按类型处理
        String servcieAction="";
        // A null intent carries no action and starts nothing.
        if(intent!=null){
            servcieAction=intent.getStringExtra(SERVICE_ACTION);
            if(ACTION_BODY_ACUTO_CONN.equals(servcieAction)){
                // Clears the hand-closed flag first so the automatic reconnect is allowed.
                SharePreUtil.getInstance().putBoolean("key_is_handclose",false);//决定是否执行自动连接
                startAutoScan(AUTO_CONN_DELAY);
            }else if(ACTION_BODY_USRE_BIND.equals(servcieAction)){
                syncRelateUsers();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void syncRelateUsers() {
        List<TbFamilys> families = null;
        // Without a family the user is a visitor: a visitor relate command with the next set
        // number is written and the unrelate loop is skipped.
        if (STSession.getTbFamily() == null) {
            String cmmand = UserRelateSetHelper.getRelateUserMessage("visitor", BtConnService.CONFIRM_OK, UserRelateSetHelper.getSetNum());
            BtWriteManager.getManager().write(cmmand);
            return;
        } else {
            try {
                // A DbException leaves families null, which below means nothing is unrelated and
                // startRelate runs directly.
                families = STApplication.getDbUtils().findAll(Selector.from(TbFamilys.class).where(WhereBuilder.b("accountid", "=", STSession.getAccountid())));
            } catch (DbException e) {
                LogUtil.e(this, e.toString());
            }
        }
        mUnRelateUsers = new ArrayList<TbRelateUser>();
        if (families != null && !families.isEmpty()) {
            List<TbRelateUser> localUsers = STSession.getRelateUsers();
            // Each user whose fmid matches no family is moved out of the list from
            // STSession.getRelateUsers into mUnRelateUsers; with users A, B, C and families A, C,
            // only B moves.
            Iterator<TbRelateUser> iterator = localUsers.iterator();
            while (iterator.hasNext()) {
                TbRelateUser user = iterator.next();
                boolean found = false;
                for (int i = 0; i < families.size(); i++) {
                    if (user.getFmid().equals(families.get(i).getFmid())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    mUnRelateUsers.add(user);
                    iterator.remove();
                }
            }
        }
        // Set before the first write so the success reply for it can advance the loop in
        // handleSetReturn.
        mRelateListReady = true;
        if (!mUnRelateUsers.isEmpty()) {
            unRelateNextUser();
        } else {
            mUnRelateUser = null;
            startRelate();
        }
    }

    /**
     * Sends the unrelate command for the head of the list; the head stays in the list until
     * handleSetReturn removes it on a "00" reply.
     */
    private void unRelateNextUser() {
        if (mUnRelateUsers == null || mUnRelateUsers.isEmpty()) {
            return;
        }
        mRelating = false;
        mUnRelateUser = mUnRelateUsers.get(0);
        String command = UserRelateSetHelper.getUnRelateUserMessage(mUnRelateUser.getUsernum());
        BtWriteManager.getManager().write(command);
    }

    /**
     * Writes the relate command for the current family and does nothing when there is no family.
     */
    private void startRelate() {
        String command;
        if (STSession.getTbFamily() != null) {
            String number = STSession.getRelateNum(STSession.getTbFamily().getFmid());
            if (StringUtil.isEmpty(number)) {
                // A family with no relate number gets a new one, unless nine relate users already
                // exist; then FamilyRelateActivity is opened instead and no command is sent.
                if (STSession.getRelateUsers().size() == 9) {
                    Intent intent = new Intent(BtConnService.this, FamilyRelateActivity.class);
                    // NEW_TASK is needed because the activity is started from a service context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return;
                }
                command = UserRelateSetHelper.getRelateUserMessage("family", BtConnService.CONFIRM_OK, UserRelateSetHelper.getSetNum());
            } else {
                mModifyTag = null;
                try {
                    mModifyTag = STApplication.getDbUtils().findFirst(
                            Selector.from(TbModifyTag.class).where(WhereBuilder.b("fmid", "=", STSession.getTbFamily().getFmid())
                                    .and("accountid", "=", STSession.getAccountid())));
                } catch (DbException e) {
                    LogUtil.e(this, e.toString());
                }
                String confirm;
                if (mModifyTag != null) {
                    confirm = BtConnService.CONFIRM_OK;
                } else {
                    // Confirm code is "00" when a modify tag exists for this family and account,
                    // "01" otherwise.
                    confirm = "01";
                }
                // The stored relate number must be a decimal string; Integer.parseInt throws
                // NumberFormatException otherwise.
                command = UserRelateSetHelper.getRelateUserMessage("family", confirm, Integer.parseInt(number));
            }

            // Marks that the next successful "32" reply finishes relating rather than unrelating
            // another user.
            mRelating = true;
            BtWriteManager.getManager().write(command);
        }
    }

    private void uploadMeasure(TbBodyMeasrue measrue) {
        // Runs only for a logged-in account; visitors' measurements stay local.
        if(!StringUtil.isEmpty(STSession.getAccountid())) {
            IfUpbodydataReq req=new IfUpbodydataReq();
            // getFamilyId gives the current family's fmid, or an empty string when there is none.
            req.setFmid(getFamilyId());
            List<IfUpbodydataReq.Crset> crsets=new ArrayList<>();
            IfUpbodydataReq.Crset crset=new IfUpbodydataReq.Crset();
            // Numeric fields are turned into strings by concatenation; the request carries exactly
            // one record.
            crset.setBmi(measrue.getBmi()+"");
            crset.setBone(measrue.getBone()+"");
            crset.setCal(measrue.getCal()+"");
            crset.setCtime(measrue.getTime());
            crset.setFat(measrue.getFat()+"");
            crset.setMoisture(measrue.getMoisture()+"");
            crset.setMuscle(measrue.getMuscle()+"");
            crset.setVisfat(measrue.getVisFat()+"");
            crset.setWeight(measrue.getWeight()+"");
            crsets.add(crset);
            req.setCrsets(crsets);
            // Wrapped as a CLIENT_BODY_PUSH request stamped with the current time in milliseconds,
            // the app version code and the account, then handed to PushDataManager.
            SentBody body = new SentBody();
            body.setKey(CIMConstant.RequestKey.CLIENT_BODY_PUSH);
            body.setTimestamp(new Date().getTime());
            body.setData(req);
            body.setVersion(SystemManage.getVersionCode(this)+"");
            body.setAccount(STSession.getAccountid());
            mPushDataManager.execute(this,body);
        }

    }

    private void handleMeasure(TbBodyMeasrue measrue) {
        // With no baseline yet, the first row of this family's stored measurements ordered by time
        // supplies it.
        if (mLastValue <= 0 && !StringUtil.isEmpty(STSession.getAccountid()) && STSession.getTbFamily() != null) {
            try {
                TbBodyMeasrue bodyMeasrue = STApplication.getDbUtils().findFirst(Selector.from(TbBodyMeasrue.class).where(WhereBuilder
                        .b("fmid", "=", STSession.getTbFamily().getFmid()).and("accountid", "=", STSession.getAccountid()))
                        .orderBy("time", true));
                if (bodyMeasrue != null) {
                    mLastValue = bodyMeasrue.getWeight();
                }
            } catch (DbException e) {
                LogUtil.e(TAG, e.toString());
            }
        }
        // A jump of more than 3 from the last weight opens BodyWrongTipsActivity and the reading
        // is neither saved nor taken as baseline; with last 60.0, 63.5 is held back and 62.9 is
        // accepted. Without an account every reading is accepted.
        if (!StringUtil.isEmpty(STSession.getAccountid()) && mLastValue > 0 && Math.abs(measrue.getWeight() - mLastValue) > 3) {
            Intent intent = new Intent(BtConnService.this, BodyWrongTipsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("bodymeasure", measrue);
            startActivity(intent);
        } else {
            // The accepted weight becomes the new baseline before the reading is broadcast, saved
            // and uploaded.
            mLastValue = measrue.getWeight();
            mBtLeManager.broadcastUpdateWithParams("com.briririo.thermmeter.ACTION_DATA_AVAILABLE", measrue, "33");
            if (measrue != null) {
                try {
                    //测量数据保存本地
                    LogUtil.i(this, measrue.toString());
                    STApplication.getDbUtils().save(measrue);
                    // Upload follows a successful local save; a DbException from save skips it.
                    uploadMeasure(measrue);
                } catch (DbException e) {
                    LogUtil.e(this, e.toString());
                }
            }
        }
    }

    private void handleRelateUsers(List<TbRelateUser> users) {
        // Stores the list in the session, then syncs only when the last B4 was sent with refresh
        // true.
        STSession.setRelateUsers(users);
        if (mPendingRefresh) {
            syncRelateUsers();
        }
        mBtLeManager.broadcastUpdateWithParams("com.briririo.thermmeter.write_return_data", null, "34");
    }

    /**
     * Every set reply is broadcast to the UI before the relate flow looks at it.
     */
    private void handleSetReturn(ComSetReturn setReturn) {
        mBtLeManager.broadcastUpdateWithParams("com.briririo.thermmeter.write_return_data", setReturn.getReturnObj(), setReturn.getComCmd());
        // Only reply command "32" with result "00" and a current family moves the relate flow
        // forward.
        if ("32".equals(setReturn.getComCmd()) && "00".equals(setReturn.getReturnObj()) && STSession.getTbFamily() != null) {
            // An unrelate step just succeeded: with more than one user left the head is dropped
            // and the next is sent; otherwise relating of the current family starts.
            if (!mRelating && mRelateListReady) {
                if (mUnRelateUsers != null && mUnRelateUsers.size() > 1) {
                    mUnRelateUsers.remove(0);
                    unRelateNextUser();
                } else {
                    startRelate();
                }
            } else {
                // The relate step succeeded or no list is ready: the family's modify tag rows are
                // deleted and B4 is sent with refresh false, so the next relate list does not
                // start another sync.
                if (mModifyTag != null) {
                    try {
                        STApplication.getDbUtils().delete(
                                TbModifyTag.class,
                                WhereBuilder.b("fmid", "=", mModifyTag.getFmid()).and("accountid", "=",
                                        mModifyTag.getAccountid()));
                    } catch (DbException e) {
                        LogUtil.e(this, e.toString());
                    }
                }
                mModifyTag = null;
                sendDisconnectCmd(false);
            }
        }
    }

    /**
     * 处理连接事件
     */
    private void handleConnected(TbLocalDevice parseData) {
        parseData.setAccountid(getAccountId());
        parseData.setDevAddress(mCurrentDevice.getAddress());
        // A blank Bluetooth name falls back to the device id as the display name.
        if (StringUtil.isEmpty(mCurrentDevice.getName())) {
            parseData.setDevName(parseData.getDevId());
        } else {
            parseData.setDevName(mCurrentDevice.getName());
        }
        parseData.setIsRemote("0");
        parseData.setStartTime(DateUtil.getCurrentTime());
        STSession.setLocalDevice(parseData);
        try {
            // Deletes the earlier local row for the same device and user before saving, so each
            // keeps one local row.
            STApplication.getDbUtils().delete(
                    TbLocalDevice.class,
                    WhereBuilder.b("devId", "=", parseData.getDevId()).and("accountid", "=", getAccountId())
                            .and("isRemote", "=", "0"));
            STApplication.getDbUtils().save(parseData);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }

        // Only the MODLE_THER device type gets the A0 query command after connecting.
        if (MODLE_THER.equals(parseData.getDevType())) {
            sendQueryCmd();
        }

        LogUtil.i(TAG,"连接命令");
        mBtLeManager
                .broadcastUpdateWithParams("com.briririo.thermmeter.ACTION_DATA_AVAILABLE", parseData, "01");

        // A connection ends auto scan; the saved address is what startAutoScan checks next time.
        stopSearchTimer();
        // 保存本次连接的蓝牙地址
        SharePreUtil.getInstance().putString("key_latest_btmac",mCurrentDevice.getAddress());
        SharePreUtil.getInstance().putBoolean("key_is_handclose",false);//决定是否执行自动连接
        if (!StringUtil.isEmpty(STSession.getAccountid())) {
            new BlueToothRegManger().doRegisterRet(parseData);
        }
        // Refresh true makes the relate-user list that follows start syncRelateUsers.
        sendDisconnectCmd(true);
    }

    /**
     * Account id when logged in, else the visitor id, else an empty string.
     */
    private String getAccountId() {
        if (!StringUtil.isEmpty(STSession.getAccountid())) {
            return STSession.getAccountid();
        } else if (STSession.getVictor() != null) {
            return STSession.getVictor().getVtid();
        }
        return "";
    }

    /**
     * With an account, the current family's fmid or an empty string; a visitor uses the visitor
     * id.
     */
    private String getFamilyId(){
        if (!StringUtil.isEmpty(STSession.getAccountid())) {
            return STSession.getTbFamily()!=null?STSession.getTbFamily().getFmid():"";
        } else if (STSession.getVictor() != null) {
            return STSession.getVictor().getVtid();
        }
        return "";
    }


    private void reportWriteReturn(String cmd) {
        mBtLeManager.broadcastUpdateWithParams("com.briririo.thermmeter.write_return_data", cmd, "05");
    }

    private void broadcastWifiStatus(String wifiStatus) {
        // Broadcasts Wi-Fi status only while the stored key_wifi_status_dialog flag is true; it
        // defaults to false.
        if (SharePreUtil.getInstance().getBoolean("key_wifi_status_dialog",false)) {
            mBtLeManager.broadcastUpdateWithParams("com.briririo.thermmeter.write_return_data", wifiStatus, "36");
        }
    }

    public BtLeManager getmBtLeManager() {
        return mBtLeManager;
    }

    /**
     * Static bridges give ReadBackHandler access to the private handlers, taking the service
     * instance explicitly.
     */
    static void handleSetReturn(BtConnService o, ComSetReturn setReturn) {
        o.handleSetReturn(setReturn);
    }

    static void handleMeasure(BtConnService o, TbBodyMeasrue measrue) {
        o.handleMeasure(measrue);
    }

    static void handleConnected(BtConnService o, TbLocalDevice device) {
        o.handleConnected(device);
    }

    static void reportWriteReturn(BtConnService o, String cmd) {
        o.reportWriteReturn(cmd);
    }

    static void handleRelateUsers(BtConnService o, List<TbRelateUser> users) {
        o.handleRelateUsers(users);
    }

    static void broadcastWifiStatus(BtConnService o, String wifiStatus) {
        o.broadcastWifiStatus(wifiStatus);
    }

    /**
     * 描述:检查是否超时
     * 方法名：checkScanTimeout
     * 输入参数：
     * 返回类型:void
     */
    public static void checkScanTimeout(BtConnService o) {
        o.checkScanTimeout();
    }

    /**
     * 描述:自增量
     * 方法名：incrementCounter
     * 输入参数：
     * 返回类型:int
     */
    public static int incrementCounter(BtConnService o) {
        // Post-increment, so the value before the increment is returned; the first call returns 0.
        return o.mCounter++;
    }

    /**
     * 描述:停止定时器
     * 方法名：stopSearchTimer
     * 输入参数：
     * 返回类型:void
     */
    public static void stopSearchTimer(BtConnService o) {
        o.stopSearchTimer();
    }

    /**
     * 描述:启动自动定时扫描
     * 方法名：startAutoScan
     * 输入参数：delay
     * 返回类型:void
     */
    public static void startAutoScan(BtConnService o, long delay) {
        o.startAutoScan(delay);
    }

    /**
     * 描述:获得ReadBackHandler
     * 方法名：getReadBackHandler
     * 输入参数：
     * 返回类型:BtConnService$ReadBackHandler
     */
    public static BtConnService$ReadBackHandler getReadBackHandler(BtConnService o) {
        return o.mReadBackHandler;
    }

    /**
     * 描述:获得ElectrAlertHandler
     * 方法名：getElectrAlertHandler
     * 输入参数：
     * 返回类型:BtConnService$ElectrAlertHandler
     */
    public static BtConnService$ElectrAlertHandler getElectrAlertHandler(BtConnService o) {
        return o.mElectrAlertHandler;
    }

    public static int getCounter(BtConnService o) {
        return o.mCounter;
    }

    public static int setCounter(BtConnService o, int newValue) {
        // Returns the value just assigned.
        return o.mCounter = newValue;
    }

    public BluetoothDevice getmCurrentDevice() {
        return mCurrentDevice;
    }

    public void setmCurrentDevice(BluetoothDevice mCurrentDevice) {
        this.mCurrentDevice = mCurrentDevice;
    }

    /**
     * Records the refresh flag for handleRelateUsers and clears mRelateListReady so set replies
     * cannot advance the unrelate loop until the next sync.
     */
    private void sendDisconnectCmd(boolean refresh) {
        mPendingRefresh = refresh;
        mRelateListReady = false;
        BlueToothHelper.BlueToothBean blueToothBean = new BlueToothHelper.BlueToothBean();
        blueToothBean.setCmd("B4");
        blueToothBean.setPackgeSerial("00");
        String writevalue = BlueToothHelper.parseDataToBT(blueToothBean, null);
        // Written with key "B4" and a waiting message, unlike the plain write used for A0.
        BtWriteManager.getManager().write("B4", getString(R.string.please_waitting), writevalue);
    }

    private void sendQueryCmd() {
        BlueToothHelper.BlueToothBean blueToothBean = new BlueToothHelper.BlueToothBean();
        blueToothBean.setCmd("A0");
        blueToothBean.setPackgeSerial("00");
        // Builds packet A0 with serial "00" and an empty payload.
        String writevalue = BlueToothHelper.parseDataToBT(blueToothBean, "");
        BtWriteManager.getManager().write(writevalue);
    }

    public float getLastValue() {
        return mLastValue;
    }

    public void setLastValue(float lastValue) {
        this.mLastValue = lastValue;
    }

}
