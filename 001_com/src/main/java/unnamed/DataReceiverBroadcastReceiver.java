/*
 * Receives connection, device-discovery, data and firmware-update broadcasts and routes each one
 * to the engine it was built with. Most actions become a call to the engine's handler with the
 * action string, -1 and an optional payload. Read data is queued instead, measurements go to
 * dispatchBodyMeasure, and an unsupported device only produces a toast. Actions that match no
 * branch are ignored.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bluetooth.BtReadManager;
import com.briririo.justfit.client.business.bluetooth.receiver.DataReceiverEngine;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;

public class DataReceiverBroadcastReceiver extends BroadcastReceiver {
    public DataReceiverBroadcastReceiver(DataReceiverEngine engine) {
        super();

        this.engine = engine;
    }

    final DataReceiverEngine engine;

    @Override
    public void onReceive(Context context, Intent intent){
        String action = intent.getAction();
        if ("com.zenmerel.ACTION_CONNECTED".equals(action)) {
            DataReceiverEngine.getHandler(this.engine).dataReceive("com.zenmerel.ACTION_CONNECTED", -1, null);
        } else if ("com.zenmerel.ACTION_GATT.NOT.FOUND".equals(action)) { // 没有找到
            DataReceiverEngine.getHandler(this.engine).dataReceive("com.zenmerel.ACTION_GATT.NOT.FOUND", -1, null);
        } else if ("com.zenmerel.ACTION_DISCONNECTED".equals(action)) { // 断开
            // Session Bluetooth state is cleared before the handler is called, so it is already
            // cleared when the handler receives the disconnect.
            STSession.clearBlueToothMessage();
            DataReceiverEngine.getHandler(this.engine).dataReceive("com.zenmerel.ACTION_DISCONNECTED", -1, null);
        } else if ("com.zenmerel.ACTION_GATT.FOUNDED".equals(action)) { // 找到相应设备
            BluetoothDevice device = intent.getParcelableExtra("com.zenmerel.broadcast.data");
            // A FOUNDED broadcast without a device extra is dropped rather than passed on with a
            // null payload.
            if(device != null){
                DataReceiverEngine.getHandler(this.engine).dataReceive("com.zenmerel.ACTION_GATT.FOUNDED", -1, device);
            }
        } else if ("com.zenmerel.ACTION_DATA_AVAILABLE".equals(action)) { // 接收数据
            String cmd = intent.getStringExtra("com.zenmerel.broadcast.data.cmd");
            // Data broadcasts carry a command extra. Read data arrives as a string and is queued
            // with the engine's read-back handler. Command "33" carries a serialized measurement.
            // Any other command does nothing.
            if("com.zenmerel.broadcast.data.read".equals(cmd)){
                String msg = intent.getStringExtra("com.zenmerel.broadcast.data");
                BtReadManager.getIntence(DataReceiverEngine.getReadBackHandler(engine)).add(msg);
            } else if("33".equals(cmd)){
                TbBodyMeasrue tbBodyMeasrue = (TbBodyMeasrue) intent.getSerializableExtra("com.zenmerel.broadcast.data");

                DataReceiverEngine.dispatchBodyMeasure(this.engine, tbBodyMeasrue, true);
            }
        } else if ("com.zenmerel.ACTION_GATT.NOT.SUPPORT".equals(action)) { //不支持该设备
            // Only shows a message; the engine's handler is not told about this action.
            CustomToast.shortShow(DataReceiverEngine.getContext(this.engine).getString(R.string.bluetooth_search_bt_unsupport));
        } else if("com.zenmerel.broadcast.data.request.fail".equals(action)){ //数据请求没有返回
            DataReceiverEngine.getHandler(this.engine).dataReceive("com.zenmerel.broadcast.data.request.fail", -1, null);
        } else if ("no.nordicsemi.android.broadcast.dfu.BROADCAST_PROGRESS".equals(action)) {
            // DFU升级
            int progress = intent.getIntExtra("no.nordicsemi.android.extra.dfu.EXTRA_DATA", 0);
            // Progress and error codes default to 0 when the extra is missing, and they are passed
            // to the handler as the payload.
            DataReceiverEngine.getHandler(this.engine).dataReceive("no.nordicsemi.android.broadcast.dfu.BROADCAST_PROGRESS", -1, progress);
        } else if ("no.nordicsemi.android.broadcast.dfu.BROADCAST_ERROR".equals(action)) {
            int errorState = intent.getIntExtra("no.nordicsemi.android.extra.dfu.EXTRA_DATA", 0);
            DataReceiverEngine.getHandler(this.engine).dataReceive("no.nordicsemi.android.broadcast.dfu.BROADCAST_ERROR", -1, errorState);
        }
    }

}
