package com.briririo.justfit.client.business.bluetooth;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.TimeOutCheckTask;

/**
 * Keeps a table of pending commands by key. Each addTimeOut schedules a TimeOutCheckTask to run 5
 * s later with that key and command. BtReadManager removes a key when the matching response or
 * complete packet set arrives; clearTimeOut empties the table and stopTimeOut halts the scheduler.
 */
public class TimeOutManager {

    private static TimeOutManager instance = null;
    private ScheduledExecutorService executor;
    private Map<String, String> timeOutMap;

    // 供超时检查任务访问超时表
    public static Map getTimeOutMap(TimeOutManager manager) {
        return manager.timeOutMap;
    }

    private TimeOutManager() {
        executor = Executors.newSingleThreadScheduledExecutor();
        // Hashtable synchronizes each call, so the scheduler thread and the receive thread can
        // both use the table.
        timeOutMap = new Hashtable<String, String>();
    }

    public static synchronized TimeOutManager getIntance() {
        if (instance == null) {
            instance = new TimeOutManager();
        }
        return instance;
    }

    public void addTimeOut(final String key, final String cmd) {
        // A duplicate key overwrites the stored command, but every call still schedules its own
        // check.
        timeOutMap.put(key, cmd);
        // After stopTimeOut has shut the executor down, the next addTimeOut replaces it with a new
        // one-thread pool before scheduling.
        if (executor.isShutdown()) {
            executor = Executors.newScheduledThreadPool(1);
        }
        executor.schedule(new TimeOutCheckTask(this,key, cmd), 5000, TimeUnit.MILLISECONDS);
    }

    public synchronized void removeTimeOut(final String key) {
        if (timeOutMap.containsKey(key)) timeOutMap.remove(key);
    }

    public void clearTimeOut() {
        timeOutMap.clear();
    }

    public void stopTimeOut() {
        if (executor != null && !executor.isShutdown()) executor.shutdownNow();
    }

}
