/*
 * Screen for managing the scale connection. It shows the device connected in STSession and lists
 * the devices that the current account, or the guest, has connected before; from here they can be
 * connected, disconnected or deleted. Connection attempts go through connectToAddress, which
 * guards with the connecting flag, shows a progress dialog and posts a 12-second no-device task
 * before calling BtSdkManager.connect. Results arrive as broadcasts through DataReceiverEngine,
 * and dataReceive clears the connecting state and refreshes the views. Separate listener classes
 * reach private state through the static bridge methods.
 */
package com.briririo.justfit.client.business.connmanager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.dialog.DialogUtil;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.SysSharePres;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bluetooth.BlueToothSettingActivity;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverEngine;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverHandler;
import com.briririo.justfit.client.business.bodyweight.activity.StartExperienceActivity;
import com.briririo.justfit.client.business.connmanager.adapter.HistoryConnListAdapter;
import com.briririo.justfit.client.business.connmanager.bean.HistoryConnBean;
import com.briririo.justfit.client.business.entities.TbLocalDevice;
import com.briririo.justfit.client.common.SharePreUtil;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;
import com.zenmerel.sdk.bluetooth.BtSdkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BackToWorkMainClickListener;
import unnamed.DeleteDeviceDialogListener;
import unnamed.EnableBluetoothDialogListener;
import unnamed.NoDeviceFoundRunnable;
import unnamed.ResetScanClickListener;

/**
 * 连接管理界面 <title>蓝牙连接设备功能介绍界面</title>
 */
public class ConnManagerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DataReceiverHandler
{
    /**
     * 关联用户设置界面传回设置结果
     */
    public static final int REQUEST_BODYUSER_RELATE = 2;
    
    /**
     * 连接请求
     */
    private static final int REQUEST_CONNECT = 1;
    
    private static final String TAG = ConnManagerActivity.class.getSimpleName();
    
    private ImageView deviceIcon;
    
    private ListView historyList;
    
    private HistoryConnListAdapter historyAdapter;
    
    private Button closeButton;
    
    private LinearLayout messageContainer;
    
    private TextView connNameText, startDateText, startTimeText;
    
    /**
     * True while an attempt started by connectToAddress is pending. Further attempts are ignored
     * until cancelConnecting or the setConnecting bridge clears it.
     */
    private boolean connecting;
    
    /**
     * Created with the activity, so it runs on the main thread. It holds the no-device timeout
     * task posted in connectToAddress, which cancelConnecting and onDestroy remove.
     */
    private Handler handler = new Handler();
    
    private DataReceiverEngine receiverEngine;
    
    /**
     * Set after returning from adding a device. onActivityResult passes it to connectLastDevice
     * for REQUEST_CONNECT, where it chooses between the stored last device and a null address.
     */
    private boolean pendingAutoConnect = false;
    
    // 供外部监听器访问的方法
    public static void connectHistoryItem(ConnManagerActivity activity, int position)
    {
        activity.connectHistoryItemAt(position);
    }
    
    public static HistoryConnListAdapter getHistoryAdapter(ConnManagerActivity activity)
    {
        return activity.historyAdapter;
    }
    
    public static void setConnecting(ConnManagerActivity activity, boolean connecting)
    {
        activity.connecting = connecting;
    }
    
    public static void dismissConnectingDialog(ConnManagerActivity activity)
    {
        activity.dismissProgressDialog();
    }
    
    public static void autoConnect(ConnManagerActivity activity, boolean autoReconnect)
    {
        activity.tryAutoConnect(autoReconnect);
    }
    
    public static void setPendingAutoConnect(ConnManagerActivity activity, boolean pending)
    {
        activity.pendingAutoConnect = pending;
    }
    
    /**
     * 初始化
     * 
     * @see com.briririo.baselib.client.common.base.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        requestCustomTitle();
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connmanager_main);
        initTitle();
        initViews();
        
        // The engine is created once here, while registering happens on every onResume.
        receiverEngine = new DataReceiverEngine(this, this);
    }
    
    /**
     * 注册广播接收数据
     * 
     * @see com.briririo.baselib.client.common.base.BaseActivity#onResume()
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // Registering on every resume pairs with the unRegister in onStop, so broadcasts are
        // handled only while the screen is visible.
        receiverEngine.register(BtSdkManager.getIntentFilter());
        // The history list and the device views are rebuilt on each resume, so changes made on
        // other screens show on return.
        loadHistory();
        updateLocalDeviceView();
        
        // 添加设备完成返回
        if (SysSharePres.getInstance().getBoolean("key_home"))
        {
            // The flag is cleared first, so the auto-connect below runs only once per return from
            // adding a device.
            SharePreUtil.getInstance().putBoolean("key_home", false);
            tryAutoConnect(true);
            // This is set after tryAutoConnect, so the attempt above runs with the value passed
            // directly. The flag matters only for a later REQUEST_CONNECT result.
            pendingAutoConnect = true;
        }
    }
    
    /**
     * 尝试自动连接
     * 
     * @param autoReconnect
     */
    private void tryAutoConnect(boolean autoReconnect)
    {
        // Nothing happens while Bluetooth is missing or off, or when a device is already
        // connected.
        if (checkBluetoothEnabled())
        {
            if (STSession.getLocalDevice() == null)
            {
                connectLastDevice(autoReconnect);
            }
        }
    }
    
    /**
     * 检测是否支持蓝牙
     * 
     * @return 是否成功
     */
    private boolean checkBluetoothEnabled()
    {
        BluetoothAdapter bluetoothAdapter = null;
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        // A null adapter means no Bluetooth hardware; only a toast is shown and false is returned.
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null)
        {
            
            CustomToast.shortShow(getString(R.string.bluetooth_search_bt_unsupport));
            return false;
        }
        else if (!bluetoothAdapter.isEnabled())
        {
            // While Bluetooth is off, a two-button dialog is shown and false is returned. What
            // follows the user's answer is decided by EnableBluetoothDialogListener.
            DialogUtil.dialogTitleWithTwoBottun(ConnManagerActivity.this, getString(R.string.btconnservice_dialog_tittle), getString(R.string.body_bt_open), new EnableBluetoothDialogListener(this));
            return false;
        }
        else
            return true;
        
    }
    
    /**
     * 连接上次连接的蓝牙
     */
    private void connectLastDevice(boolean autoReconnect)
    {
        String address = null;
        // With autoReconnect false, the address stays null and is passed to connectToAddress
        // unchanged.
        if (autoReconnect)
        {
            TbLocalDevice tbLocalDevice = null;
            try
            {
                // Picks one stored device whose devType equals "0602", ordered by startTime with
                // the ordering flag set to true. A database error leaves the result null.
                tbLocalDevice = STApplication.getDbUtils().findFirst(Selector.from(TbLocalDevice.class).where(WhereBuilder.b("devType", "=", "0602")).orderBy("startTime",
                    true));
            }
            catch (DbException e)
            {
                LogUtil.e(TAG, e.toString());
            }
            // A missing row or an empty device name ends the attempt, with no connection and no
            // message.
            if (tbLocalDevice == null || StringUtil.isEmpty(tbLocalDevice.getDevName()))
            {
                return;
            }
            address = tbLocalDevice.getDevAddress();
        }
        connectToAddress(address);
    }
    
    private void initViews()
    {
        messageContainer = (LinearLayout) findViewById(R.id.ll_btmessge_container);
        deviceIcon = (ImageView) findViewById(R.id.iv_commanager_icon);
        connNameText = (TextView) findViewById(R.id.tv_connmanager_connname);
        connNameText.setOnClickListener(this);
        startTimeText = (TextView) findViewById(R.id.tv_connmanager_startime);//时分秒
        startDateText = (TextView) findViewById(R.id.tv_connmanager_startdate);//年月日
        
        historyList = (ListView) findViewById(R.id.lv_comm_list);
        historyList.setOnItemClickListener(this);
        // The adapter starts empty; loadHistory in onResume fills it.
        historyAdapter = new HistoryConnListAdapter(this, new ArrayList<HistoryConnBean>());
        historyList.setAdapter(historyAdapter);
        closeButton = (Button) findViewById(R.id.btn_connmanager_close);
        closeButton.setOnClickListener(this);
        
        findViewById(R.id.tv_conmanager_bottom_body).setOnClickListener(this);
    }
    
    private void initTitle()
    {
        setCustomTitle();
        getTitleHelper().setStyle(3);
        getTitleHelper().setTitle(getString(R.string.bt_connmanager_tittle));
        getTitleHelper().setLeftButton(new BackToWorkMainClickListener(this));
        getTitleHelper().setRightButton(R.drawable.icon_title_add, new ResetScanClickListener(this));
    }
    
    /**
     * 根据是否有设备连接修改UI
     */
    private void updateLocalDeviceView()
    {
        if (STSession.getLocalDevice() == null)
        {
            // With no connected device, the detail block and the settings link are hidden.
            messageContainer.setVisibility(View.GONE);
            findViewById(R.id.tv_conmanager_bottom_body).setVisibility(View.GONE);
            return;
        }
        else
        {
            messageContainer.setVisibility(View.VISIBLE);
            deviceIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_commanger_scale));
            findViewById(R.id.tv_conmanager_bottom_body).setVisibility(View.VISIBLE);
            
            connNameText.setText(STSession.getLocalDevice().getDevName());
            
            String startTime = null;
            // A device without a start time shows the current time instead.
            if (StringUtil.isEmpty(STSession.getLocalDevice().getStartTime()))
                startTime = DateUtil.getCurrentTime();
            else
                startTime = STSession.getLocalDevice().getStartTime();
            startDateText.setText(getString(R.string.origin_conn_mann_conn_time, DateUtil.getDate(startTime)));
            // Measures the width of the first five characters of the date line and uses it as left
            // padding, which indents the time text by that width.
            int start = (int) startDateText.getPaint().measureText(startDateText.getText().toString().substring(0, 5));
            startTimeText.setText(DateUtil.getTimeSecond(startTime));
            startTimeText.setPadding(start, 0, 0, 0);
        }
    }
    
    /**
     * 加载历史连接列表
     */
    private void loadHistory()
    {
        List<TbLocalDevice> list = null;
        List<HistoryConnBean> result = new ArrayList<>();
        try
        {
            // Loads the rows for the current account id, or the guest id. A database error is
            // logged and handled like an empty result.
            list = STApplication.getDbUtils().findAll(Selector.from(TbLocalDevice.class).where(WhereBuilder.b("accountid", "=", getAccountId())));
        }
        catch (DbException e)
        {
            LogUtil.e(TAG, e.toString());
        }
        if (list == null || list.isEmpty())
        {
            findViewById(R.id.tv_no_history_conn).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.tv_no_history_conn).setVisibility(View.GONE);
            for (TbLocalDevice device : list)
            {
                HistoryConnBean bean = new HistoryConnBean();
                bean.setDevice(device);
                // A row is marked as connecting when its devId equals that of the device in
                // STSession.
                if (STSession.getLocalDevice() != null && STSession.getLocalDevice().getDevId().equals(device.getDevId()))
                    bean.setConneting(true);
                else
                    bean.setConneting(false);
                result.add(bean);
            }
            // The order follows HistoryConnBean's own comparison.
            Collections.sort(result);
        }
        // The list is set even when empty, so an old list on screen is cleared.
        historyAdapter.setList(result);
        historyAdapter.notifyDataSetChanged();
    }
    
    /**
     * 
     * 
     * @see com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverHandler#dataReceive(java.lang.String, int,
     *      java.lang.Object)
     */
    @Override
    public void dataReceive(String action, int resultCode, Object obj)
    {
        // Action strings are matched exactly, and any other action is ignored.
        if (action.equals("com.zenmerel.ACTION_GATT.NOT.FOUND"))
        {// 未找到设备
            cancelConnecting();
            CustomToast.shortShow(getString(R.string.no_device_found));
        }
        else
        
            if (action.equals("com.zenmerel.ACTION_DISCONNECTED"))
            {// 手机和蓝牙断开连接
                updateLocalDeviceView();
                CustomToast.shortShow(getString(R.string.bt_connmanager_disconnected));
                cancelConnecting();
            }
            else
            
                if (action.equals("com.zenmerel.ACTION_DATA_AVAILABLE"))
                {
                    // Only resultCode 1 acts here. It clears the connecting state, refreshes both
                    // views and opens StartExperienceActivity with FLAG_ACTIVITY_CLEAR_TOP; other
                    // codes do nothing.
                    if (resultCode == 1)
                    {// 取消连接
                        cancelConnecting();
                        updateLocalDeviceView();
                        loadHistory();
                        Intent intent = new Intent(this, StartExperienceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
                else
                
                    if (action.equals("com.zenmerel.ACTION_GATT.FOUNDED"))
                    {// 连接到设备
                    
                    }
    }
    
    /**
     * 取消连接
     */
    private void cancelConnecting()
    {
        if (handler != null)
        {
            // Passing null removes every pending task, including the no-device timeout posted by
            // connectToAddress.
            handler.removeCallbacksAndMessages(null);
        }
        // Clearing the flag lets the next connectToAddress call go ahead.
        connecting = false;
        dismissProgressDialog();
    }
    
    /**
     * 
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_conmanager_bottom_body: // 蓝牙设置
                startActivity(new Intent(this, BlueToothSettingActivity.class));
                // The receiver is dropped before leaving, and onResume registers it again on
                // return.
                receiverEngine.unRegister();
                break;
            case R.id.btn_connmanager_close: // 断开连接
                disconnectDevice();
                break;
            default:
                break;
        }
    }
    
    /**
     * 
     * 
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Either returned data or RESULT_OK counts as success, so a result that carries data takes
        // this branch even when the code is not RESULT_OK.
        if (data != null || resultCode == RESULT_OK)
        {
            if (requestCode == REQUEST_BODYUSER_RELATE)
            {
                CustomToast.shortShow(getString(R.string.body_relate_userlst_sucess));
            }
            else
                if (requestCode == REQUEST_CONNECT)
                {
                    if (STSession.getLocalDevice() == null)
                    {
                        // A retry happens only when nothing is connected yet. pendingAutoConnect
                        // chooses between the stored last device and a null address.
                        connectLastDevice(pendingAutoConnect);
                    }
                }
        }
        else
        {
            if (requestCode == REQUEST_BODYUSER_RELATE)
            {
                CustomToast.shortShow(getString(R.string.body_relate_userlst_fail));
                // A failed user relation also ends the current connection.
                disconnectDevice();
            }
        }
    }
    
    /**
     * 断开连接
     */
    private void disconnectDevice()
    {
        if (STSession.getLocalDevice() != null)
        {
            BtSdkManager.disconnect(this);
        }
        else
        {
            CustomToast.shortShow(getString(R.string.bt_connmanager_disconnected));
        }
    }
    
    /**
     * Listens only while in front, as the main screen does: a stopped screen below another one
     * would hand every notification to the shared read queue a second time.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        receiverEngine.unRegister();
    }
    
    /**
     * 
     * @see com.briririo.baselib.client.common.base.BaseActivity#onDestroy()
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Removes the pending timeout, so it does not run after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        receiverEngine = null;
    }
    
    /**
     * 
     * 
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int,
     *      long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id)
    {
        // Offers connect, delete and cancel. The chosen action and the clicked position go to
        // DeleteDeviceDialogListener.
        DialogUtil.dialogBotomUp(this, getString(R.string.bt_connmanager_list_dialog_conn), getString(R.string.bt_connmanager_list_dialog_delete), getString(R.string.bt_connmanager_list_dialog_cancel),
            new DeleteDeviceDialogListener(this, position));
    }
    
    /**
     * 删除列表设备
     * 
     * @param postion
     */
    public void doDeleteDeviceFromDb(int postion)
    {
        // The position indexes the adapter's current list, so it must match the list that was
        // shown when the item was clicked.
        TbLocalDevice device = historyAdapter.getList().get(postion).getDevice();
        try
        {
            // Deletes only rows with this devId under the current account. The adapter list is not
            // changed here.
            STApplication.getDbUtils().delete(TbLocalDevice.class,
                WhereBuilder.b("devId", "=", device.getDevId()).and("accountid", "=", getAccountId()));
        }
        catch (DbException e)
        {
            // A database error is only logged, at info level.
            LogUtil.i(TAG, e.toString());
        }
    }
    
    /**
     * 将position 处的设备连接
     * 
     * @param position
     */
    private void connectHistoryItemAt(int position)
    {
        HistoryConnBean bean = historyAdapter.getItem(position);
        // 当前没有连接的设备，则连接点击的设备
        if (STSession.getLocalDevice() == null)
        {
            // With nothing connected, the tapped device is connected.
            connectToAddress(bean.getDevice().getDevAddress());
        }
        // 否则断开现有设备
        else
        {
            // 如果点击的不是连接的当前设备
            if (!STSession.getLocalDevice().getDevAddress().equals(bean.getDevice().getDevAddress()))
            {
                // When a different device is connected, this only disconnects it; the tapped
                // device is not connected in the same step.
                BtSdkManager.disconnect(this);
            }
            else
            {
                // Tapping the device that is already connected only shows the connected message.
                CustomToast.shortShow(getString(R.string.bt_connmanager_connected));
            }
        }
    }
    
    private synchronized void connectToAddress(String address)
    {
        // The flag drops repeated requests while an attempt is pending, and synchronized keeps the
        // check and the set together.
        if (!connecting)
        {
            connecting = true;
            showProgressDialog(getString(R.string.bt_connmanager_toast_connecting));
            // After 12000 ms NoDeviceFoundRunnable runs, unless cancelConnecting has removed it
            // first.
            handler.postDelayed(new NoDeviceFoundRunnable(this), 12000);
            BtSdkManager.connect(this, address);
        }
    }
    
    // 获取账号ID，没有则使用访客ID
    private String getAccountId()
    {
        // Falls back to the guest's vtid, and then to an empty string when neither is set.
        String accoundid = "";
        if (!StringUtil.isEmpty(STSession.getAccountid()))
        {
            accoundid = STSession.getAccountid();
        }
        else
        {
            if (STSession.getVictor() != null)
            {
                accoundid = STSession.getVictor().getVtid();
            }
        }
        return accoundid;
    }
    
}
