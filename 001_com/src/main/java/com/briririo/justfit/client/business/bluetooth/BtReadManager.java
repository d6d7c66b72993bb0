/*
 * Takes strings arriving from the Bluetooth link into a blocking queue and handles them on one
 * ReceiveTask thread, sending decoded results to the CommHandler as Messages. A frame is normally
 * parsed on its own, its pending entry cleared in TimeOutManager, and routed by command code.
 * Commands 33 and 34 instead open a receiving state that joins the following packets in buffer
 * until 3 or 6 have arrived, then parse the whole. A second thread counts 100 ms ticks, so a gap
 * of more than 5 s between packets abandons the collection. add() feeds the queue; onDestroy stops
 * the loop and drops the singleton.
 */
package com.briririo.justfit.client.business.bluetooth;

import android.os.Message;

import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.business.bluetooth.bean.ComSetReturn;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbLocalDevice;
import com.zenmerel.sdk.common.CommHandler;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 蓝牙链路读取数据的队列管理
 */
public class BtReadManager {

    private static final String TAG = BtReadManager.class.getSimpleName();
    /**
     * Single shared instance. The handler passed to getIntence is used only when the instance is
     * first created; later calls return the existing instance with its original handler.
     */
    private static BtReadManager instance = null;

    private CommHandler handler;
    private BlockingQueue<String> queue;// Queue<String>的子类，多线程操作共享队列
    private boolean running;

    // 以下成员为一个整包读取过程控制用
    private String currentCmd;
    private boolean receiving;
    private StringBuffer buffer;// String字符串，其值可以随意改变
    /**
     * Packets appended to buffer for the current command, counting the first one that started the
     * collection.
     */
    private int packetCount;
    // 以下的值为整包读取超时判断用，
    // 当间隔5秒仍未再次读取到数据时，认为出错，退出当前读取过程
    private static final int maxWaitTicks = 50; // 最多等待5.0 秒
    /**
     * Raised every 100 ms by WaitTimerTask and reset to 0 on each packet, so 50 ticks is roughly 5
     * s of silence.
     */
    private int waitTicks;
    private boolean timerRunning;
    private volatile Thread timerThread;

    private BtReadManager(CommHandler handler) {
        queue = new LinkedBlockingQueue<String>();
        buffer = new StringBuffer();
        packetCount = 0;
        waitTicks = 0;
        timerRunning = false;
        // The receive thread keeps the queue reference it was given here, separate from the queue
        // field.
        running = true;
        this.handler = handler;
        Thread task = new Thread(new ReceiveTask(queue));
        task.start();
    }

    public static BtReadManager getIntence(CommHandler h) {
        if (instance == null) {
            instance = new BtReadManager(h);
        }
        return instance;
    }

    public synchronized void add(String data) {
        //所有数据都入队，receiving处于false时由接收线程丢弃坏数据
        if (data != null) {
            LogUtil.w(TAG, "Value From BlueTooth: " + data);
            queue.add(data);
        }
    }

    /**
     * Drops only the queued strings; a collection already open keeps its buffer and count.
     */
    public synchronized void removeAll() {
        if (null != queue) {
            queue.clear();
        }
    }

    //蓝牙链路停止
    public synchronized void onDestroy() {
        // The receive loop reads running only between take() calls.
        running = false;
        if (null != queue) {
            queue.add("");
        }
        queue = null;
        handler = null;
        // Clearing instance makes the next getIntence build a fresh manager, with a new handler
        // and a new receive thread.
        instance = null;
        LogUtil.i(this, "onDestroy");
    }

    /**
     * Starts the tick thread if it is not already running, clears any partial data and records
     * which command the coming packets belong to. Resetting the ticks gives the new collection a
     * full 5 s.
     */
    private void beginReceive(String cmd) {
        startWaitTimer();
        receiving = true;
        buffer.setLength(0);
        packetCount = 0;
        currentCmd = cmd;
        resetWaitTicks();
    }

    /**
     * 结束串口的读取数据
     */
    private void endReceive() {
        // Clearing timerRunning lets WaitTimerTask leave its loop after its current sleep, so a
        // later beginReceive starts a new tick thread.
        receiving = false;
        buffer.setLength(0);
        packetCount = 0;
        currentCmd = null;
        timerRunning = false;
    }

    private void startWaitTimer() {
        if (!timerRunning) {
            timerRunning = true;
            Thread task = new Thread(new WaitTimerTask());
            timerThread = task;
            task.start();
        }
    }

    private void resetWaitTicks() {
        waitTicks = 0;
    }

    private int getWaitTicks() {
        return waitTicks;
    }

    class WaitTimerTask implements Runnable {

        @Override
        public void run() {

            while (timerRunning && Thread.currentThread() == timerThread) {
                try {
                    Thread.sleep(100); // 0.1 s
                    waitTicks++;
                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                }
            }
        }
    }

    class ReceiveTask implements Runnable {

        private final BlockingQueue<String> queue;

        public ReceiveTask(BlockingQueue<String> queue) {
            this.queue = queue;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    // take() blocks until a string arrives, so the loop waits without polling.
                    String data = queue.take();
                    // Empty strings are skipped. While receiving is true, every packet goes to the
                    // open collection instead of being parsed on its own.
                    if (!StringUtil.isEmpty(data)) {
                        // 蓝牙链路不是整包接收数据，不能根据返回来源判断
                        if (receiving) {
                            dispatchBodyPacket(data);
                        } else if (!BlueToothHelper.isBadData(data)) {
                            parseAndDispatch(data);
                        }
                    }
                } catch (InterruptedException e) {
                }
            }
        }

        private void parseAndDispatch(String data) {
            BlueToothHelper.BlueToothBean bean = BlueToothHelper.parseReceiveDataFromBt(data);
            if (bean == null) {
                // 数据解析失败
                LogUtil.e(TAG, "data analysis fail");
            } else {
                // The response removes the pending timeout keyed by its command code before it is
                // handled.
                TimeOutManager.getIntance().removeTimeOut(bean.getCmd());
                if ("01".equals(bean.getCmd())) {// 初始化状态
                    handleDeviceInfo(bean);
                } else { // 端口建立之后的响应数据包
                    handleCommandResponse(bean, data);
                }
            }
        }

        private void dispatchBodyPacket(String data) {
            // currentCmd, set by beginReceive, picks the collector; with any other value the
            // packet is dropped.
            if ("33".equals(currentCmd)) {
                collectMeasureData(data);
            } else if ("34".equals(currentCmd)) {
                collectUserList(data);
            }
        }

        private void handleDeviceInfo(BlueToothHelper.BlueToothBean bean) {
            TbLocalDevice device = (TbLocalDevice) BlueToothHelper.analysisTherData(bean);
            // Device info is posted as what 1; a reply built from the same bean with an empty
            // payload is then written back to the device.
            postResult(1, device);
            String cmd = BlueToothHelper.parseDataToBT(bean, "");
            handler.writetoBle(cmd);
        }


        private void handleCommandResponse(BlueToothHelper.BlueToothBean bean, String data) {
            // Commands 33, 34 and 12 go on even when the CRC check fails. For 33 and 34 the check
            // is repeated on the joined packets in collectMeasureData and collectUserList.
            if (!bean.isCheck() && !isDataCommand(bean.getCmd())) {
                LogUtil.e(TAG, "CRC Check fail");// 体征数据 ，用户列表除外
            } else {//CRC校验通过
                if ("33".equals(bean.getCmd())) {
                    LogUtil.e(TAG, "测量数据");
                    // beginReceive runs first so that this packet counts as packet 1 of the new
                    // collection.
                    beginReceive(bean.getCmd());
                    collectMeasureData(data);
                } else if ("32".equals(bean.getCmd())
                        || "30".equals(bean.getCmd())
                        || "31".equals(bean.getCmd())
                        || "35".equals(bean.getCmd())) {// 设置类命令的响应
                    // Responses to the settings commands 30, 31, 32 and 35 are all posted as what
                    // 2457; the receiver tells them apart by the command code stored in
                    // ComSetReturn.
                    String result = (String) BlueToothHelper.analysisBodyData(bean);
                    ComSetReturn set = new ComSetReturn();
                    set.setComCmd(bean.getCmd());
                    set.setReturnObj(result);
                    postResult(BlueToothHelper.CMD_COMM_RETYRN, set);
                } else if ("34".equals(bean.getCmd())) {
                    LogUtil.e(TAG, "用户列表获取");
                    beginReceive(bean.getCmd());
                    collectUserList(data);
                } else if ("05".equals(bean.getCmd())) {
                    LogUtil.e(TAG, "固件升级");
                    String upgradeResult = (String) BlueToothHelper.analysisTherData(bean);
                    postResult(5, upgradeResult);
                } else if ("36".equals(bean.getCmd())) {
                    String appendData = (String) BlueToothHelper.analysisBodyData(bean);
                    postResult(BlueToothHelper.CMD_BODY_WIFI_STATUS, appendData);
                } else {
                    LogUtil.e(TAG, "----不识别的命令字-----");
                }
            }
        }

        private void collectMeasureData(String data) {
            // The timeout is checked only when a packet arrives. If more than 50 ticks have passed
            // since the previous packet, the collection is dropped together with this packet.
            if (getWaitTicks() > maxWaitTicks) {
                LogUtil.i(TAG, "接收测量数据超时");
                endReceive();
            } else {
                resetWaitTicks();
                buffer.append(data);
                packetCount++;

                LogUtil.i(TAG, "正在接收第 " + packetCount + "个包  " + buffer.toString());
                // Three packets make one measurement. They are joined and parsed as a single
                // frame, and endReceive runs before the reply so that later data is parsed on its
                // own again.
                if (packetCount == 3) {
                    TimeOutManager.getIntance().removeTimeOut("B3");
                    LogUtil.i(TAG, "数据包上传完成:" + buffer.toString());
                    BlueToothHelper.BlueToothBean result = BlueToothHelper.parseReceiveDataFromBt(buffer.toString());
                    endReceive();
                    // A null parse sends no reply. A failed check answers B3 with result "01" from
                    // parseResponseDataToBT; a good one posts the TbBodyMeasrue as what 51 and
                    // answers B3 with no payload.
                    if (result != null) {
                        if (!result.isCheck()) {
                            BlueToothHelper.BlueToothBean bean = new BlueToothHelper.BlueToothBean();
                            bean.setCmd("B3");
                            bean.setPackgeSerial("00");
                            String resbt = BlueToothHelper.parseResponseDataToBT(bean, false, "01");
                            // 应该回复错误数据
                            handler.writetoBle(resbt);
                            LogUtil.e(TAG, "body measure data check fail");
                        } else {
                            postResult(BlueToothHelper.CMD_BODY_MEASURE,
                                    (TbBodyMeasrue) BlueToothHelper.analysisBodyData(result));
                            BlueToothHelper.BlueToothBean bean = new BlueToothHelper.BlueToothBean();
                            bean.setCmd("B3");
                            bean.setPackgeSerial("00");
                            String resbt = BlueToothHelper.parseDataToBT(bean, null);
                            handler.writetoBle(resbt);
                        }
                    }
                } else if (packetCount > 3) {
                    endReceive();
                }
            }
        }

        private void collectUserList(String data) {
            if (getWaitTicks() > maxWaitTicks) {
                LogUtil.i(TAG, "接收测量数据超时");
                endReceive();
            } else {
                resetWaitTicks();
                buffer.append(data);
                packetCount++;

                LogUtil.i(TAG, "正在接收第 " + packetCount + "个包  " + buffer.toString());
                // The user list spans six packets. Unlike the measurement, no reply is written in
                // either case, and a failed check is only logged.
                if (packetCount == 6) {
                    TimeOutManager.getIntance().removeTimeOut("34");
                    LogUtil.i(TAG, "数据包上传完成:" + buffer.toString());
                    BlueToothHelper.BlueToothBean result = BlueToothHelper.parseReceiveDataFromBt(buffer.toString());
                    endReceive();
                    if (result != null) {
                        if (!result.isCheck()) {
                            LogUtil.e(TAG, "body userlist data check fail");
                        } else {
                            // A checked list is posted as what 52.
                            postResult(BlueToothHelper.CMD_BODY_USERLIST,
                                    (List) BlueToothHelper.analysisBodyData(result));
                        }
                    }
                } else if (packetCount > 6) {
                    endReceive();
                }
            }
        }

        /**
         * 发送结果
         *
         * @param what 结果标记
         * @param obj  数据
         */
        private void postResult(int what, Object obj) {
            // Falls back to a new Message when obtainMessage gives null; either way it is sent
            // through the same handler.
            Message res = handler.obtainMessage();
            if (res == null) {
                res = new Message();
            }
            res.what = what;
            res.obj = obj;
            handler.sendMessage(res);
        }

        /**
         * Codes whose first packet may fail CRC without being rejected in handleCommandResponse.
         */
        private boolean isDataCommand(String cmd) {
            return "33".equals(cmd)
                    || "34".equals(cmd)
                    || "12".equals(cmd);
        }
    }
}
