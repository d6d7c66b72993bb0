/*
 * Main-looper handler that routes parsed device replies by msg.what to the static bridges of
 * BtConnService: connection info, write failure, measurement, relate-user list, Wi-Fi status and
 * set-command reply each reach their own handler. The service is held through a WeakReference so
 * this handler does not keep it alive.
 */
package com.briririo.justfit.client.business.bluetooth;

import android.os.Looper;
import android.os.Message;

import com.briririo.justfit.client.business.bluetooth.bean.ComSetReturn;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbLocalDevice;
import com.briririo.justfit.client.business.entities.TbRelateUser;
import com.zenmerel.sdk.common.CommHandler;

import java.lang.ref.WeakReference;
import java.util.List;

public class BtConnService$ReadBackHandler extends CommHandler {
    private WeakReference<BtConnService> mServiceRef;

    /**
     * Leaves mServiceRef null, so only the two-argument form can dispatch to a service.
     */
    public BtConnService$ReadBackHandler() {
        super(Looper.getMainLooper());
    }

    public BtConnService$ReadBackHandler(BtConnService service, Looper mainLooper) {
        super(mainLooper);
        mServiceRef = new WeakReference<BtConnService>(service);
    }

    /**
     * Replies that BtReadManager builds go back to the device through the write queue.
     */
    @Override
    public void writetoBle(String msg) {
        BtWriteManager.getManager().write(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 连接返回
                // msg.obj is cast by case, so the sender must attach the type matching each
                // message number or a ClassCastException is thrown.
                TbLocalDevice device = (TbLocalDevice) msg.obj;
                BtConnService.handleConnected(mServiceRef.get(), device);
                break;
            case 5: // 写入失败
                String returnCmd = (String) msg.obj;
                BtConnService.reportWriteReturn(mServiceRef.get(), returnCmd);
                break;
            case BlueToothHelper.CMD_BODY_MEASURE: // 测量数据
                TbBodyMeasrue measure = (TbBodyMeasrue) msg.obj;
                BtConnService.handleMeasure(mServiceRef.get(), measure);
                break;
            case BlueToothHelper.CMD_BODY_USERLIST: // 关联用户列表
                // Unchecked cast; the list goes to the service and into the session unchanged.
                List<TbRelateUser> users = (List<TbRelateUser>) msg.obj;
                BtConnService.handleRelateUsers(mServiceRef.get(), users);
                break;
            case BlueToothHelper.CMD_BODY_WIFI_STATUS: // wifi状态
                String wifiInfo = (String) msg.obj;
                BtConnService.broadcastWifiStatus(mServiceRef.get(), wifiInfo);
                break;
            case BlueToothHelper.CMD_COMM_RETYRN: // 设置命令返回
                ComSetReturn setReturn = (ComSetReturn) msg.obj;
                BtConnService.handleSetReturn(mServiceRef.get(), setReturn);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
