/*
 * Queues text commands for the Bluetooth LE link and writes them through writeRXCharacteristic on
 * the application service's BtLeManager. Text longer than MAX_PAGE_CHAR is split into successive
 * pages. Callers get the shared instance from getManager and call one of the write overloads. Each
 * overload submits a task holding the manager and the data to a static executor, and dispatchData
 * then chooses a single write or chunked writing. The three-argument write first registers a
 * timeout with TimeOutManager under the command name.
 */
package com.briririo.justfit.client.business.bluetooth;

import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.STApplication;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.BtWriteTask;
import unnamed.WriteTask;

public class BtWriteManager {

    private final static String TAG = BtWriteManager.class.getSimpleName();

    /**
     * 一个gatt包最多能传的字符
     */
    public static final int MAX_PAGE_CHAR = 40;

    private static BtWriteManager instance;

    private static BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

    /**
     * The LinkedBlockingQueue is unbounded and never fills, so the pool never grows past its one
     * core thread and queued writes run one at a time in submission order.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 3, 5, TimeUnit.SECONDS, queue);

    public interface BtWriteCallBack {

        void onWirteSucceed();

        void onFailure();

    }

    private BtWriteManager() {
    }

    // Used by the write tasks to reach the private dispatch logic
    public static void dispatch(BtWriteManager manager, String data) {
        manager.dispatchData(data);
    }

    private void dispatchData(String data) {
        // 如果大于一个包则分段写入
        if(data.length() > MAX_PAGE_CHAR){
           writeInChunks(data);
        }else{
            // 小于一个包则直接写入
            if(writeToCharacteristic(data)){
                LogUtil.i(TAG, "成功写入：" + data);
            }else{
                LogUtil.i(TAG, "成功失败");
            }
        }
    }

    private boolean writeToCharacteristic(String data) {
        return STApplication.getmService().getmBtLeManager().writeRXCharacteristic(data);
    }

    /**
     * 分段写入数据包
     */
    private boolean writeInChunks(String data) {

        boolean succcess = false;

        int start = 0;
        // Pages go out in order, and the first failed page returns false, so later pages are never
        // sent; for example, 95 characters become pages of 40, 40 and 15.
        while (start < data.length()) {

            String page;
            if(data.length() - start > MAX_PAGE_CHAR){
                // 取出一页
                page = data.substring(start, start + MAX_PAGE_CHAR);
                start = start + MAX_PAGE_CHAR;
            }else{
                // 取出剩余部分
                page = data.substring(start, data.length());
                // Adding the whole length pushes start past the end, which ends the loop after
                // this last page.
                start = start + data.length();
            }

            if(!writeToCharacteristic(page)){
                LogUtil.i(TAG, "写入失败");
                return false;
            }
            succcess = true;
            LogUtil.i(TAG, "成功写入：" + page);
        }

        return succcess;
    }

    /**
     * Lazy singleton, synchronized so that two threads cannot each create an instance.
     */
    public static synchronized BtWriteManager getManager() {
        if (instance == null) {
            instance = new BtWriteManager();
        }

        return instance;
    }


    public void write(String data){
        executor.execute(new BtWriteTask(this, data));
    }

    public void write(String data, BtWriteCallBack callBack){
        final Future future = executor.submit(new WriteTask(this, data));

        if(callBack != null){
            final BtWriteCallBack cb = callBack;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        future.get();
                        cb.onWirteSucceed();
                    } catch (Exception e) {
                        cb.onFailure();
                    }
                }
            });

        }
    }

    /**
     * 添加写超时
     * @param cmd 当前写入命令
     * @param bluetoothName 当前的蓝牙名
     * @param data 写入内容
     */
    public void write(String cmd, String bluetoothName, String data){
        TimeOutManager.getIntance().addTimeOut(cmd, bluetoothName);
        write(data);
    }

}
