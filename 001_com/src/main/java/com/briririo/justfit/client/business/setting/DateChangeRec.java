/*
 * Broadcast receiver that reschedules weight reminders when it is triggered. onReceive stores the
 * context and hands a DateChangeTask to a shared thread pool. The task calls back through
 * runUpdateReminders into updateReminders. That method loads the current user's reminder rows and
 * moves each stored time onto today's date at the same hour and minute. For reminders with
 * isIsclose set it re-arms a daily repeating alarm, pushing it to tomorrow when today's time has
 * passed. It then replaces the stored rows with the updated ones. Account, family and name lookups
 * fall back from the logged-in account to the visitor record, and finally to an empty string.
 */
package com.briririo.justfit.client.business.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbWeightRemind;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.DateChangeTask;

/**
 * 监听时间变换 更新提醒
 */
public class DateChangeRec extends BroadcastReceiver {

    /**
     * Set in onReceive before the task is queued, and used in updateReminders to reach the
     * AlarmManager and build the PendingIntent.
     */
    private Context context;
    /**
     * The field is static; the first receiver creates the pool and later receivers share it.
     */
    private static ThreadPoolExecutor executor = null;

    // 供后台任务调用
    public static void runUpdateReminders(DateChangeRec rec) {
        // Static entry point so the background task can run the private update on this receiver.
        rec.updateReminders();
    }

    public DateChangeRec() {
        // Every new receiver instance makes sure the shared pool exists before any onReceive.
        createExecutor();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        //时间变更后更新提醒
        submitReminderTask();
    }

    private void submitReminderTask() {
        executor.execute(new DateChangeTask(DateChangeRec.this));
    }

    private void updateReminders() {
        List<TbWeightRemind> list;
        List<TbWeightRemind> reminders = new ArrayList();
        try {
            // Loads reminders for the current account and family id, newest id first.
            list = STApplication.getDbUtils().findAll(Selector.from(TbWeightRemind.class)
                    .where(WhereBuilder.b("accountid", "=", getAccountId()).and("fmid", "=", getFmId()))
                    .orderBy("id", false));
            // No rows means nothing to reschedule or save.
            if (list.isEmpty()) {
                return;
            }

            for (TbWeightRemind item : list) {
                // c becomes now with the hour and minute taken from the stored time and seconds
                // cleared. Example: stored 07:30 at 09:00 today gives today 07:30.
                Calendar c = Calendar.getInstance();
                Calendar old = Calendar.getInstance();
                old.setTimeInMillis(item.getMillsTime());
                c.setTimeInMillis(System.currentTimeMillis());
                c.set(Calendar.HOUR_OF_DAY, old.get(Calendar.HOUR_OF_DAY));
                c.set(Calendar.MINUTE, old.get(Calendar.MINUTE));
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);

                // Only reminders with isIsclose true get an alarm; the others only have their
                // stored time moved to today.
                if (item.isIsclose()) {
                    //更新提醒闹钟
                    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    Intent i = new Intent("action_weighting_remind");
                    i.putExtra("weightreminduser", getFmName());
                    // The stored request code keeps each reminder's PendingIntent separate, and
                    // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the current
                    // user name.
                    PendingIntent pi = PendingIntent.getBroadcast(context,
                            item.getRequsetcode(), i, PendingIntent.FLAG_UPDATE_CURRENT);

                    //如果时间早于当前时间 则提醒时间设置为次日
                    if (c.getTimeInMillis() > System.currentTimeMillis()) {
                        am.setRepeating(AlarmManager.RTC_WAKEUP,
                                c.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
                        item.setMillsTime(c.getTimeInMillis());
                    } else {
                        am.setRepeating(AlarmManager.RTC_WAKEUP,
                                c.getTimeInMillis() + AlarmManager.INTERVAL_DAY,
                                AlarmManager.INTERVAL_DAY, pi);
                        item.setMillsTime(c.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
                    }
                } else {
                    item.setMillsTime(c.getTimeInMillis());
                }
                reminders.add(item);
            }
            //保存到数据库
            STApplication.getDbUtils().deleteAll(list);
            STApplication.getDbUtils().saveOrUpdateAll(reminders);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the logged-in account id when one is set; otherwise the visitor id, or "" when there
     * is no visitor.
     */
    public String getAccountId() {
        return !StringUtil.isEmpty(STSession.getAccountid())
                ? STSession.getAccountid() : (STSession.getVictor() != null ? STSession.getVictor().getVtid() : "");
    }

    /**
     * With an account it uses the current family's fmid; without one it reuses the visitor id as
     * the family id.
     */
    public String getFmId() {
        return !StringUtil.isEmpty(STSession.getAccountid())
                ? (STSession.getTbFamily() != null ? STSession.getTbFamily().getFmid() : "")
                : (STSession.getVictor() != null ? STSession.getVictor().getVtid() : "");
    }

    /**
     * Name sent with the alarm: the family name for a logged-in account, otherwise the visitor
     * name.
     */
    public String getFmName() {
        return !StringUtil.isEmpty(STSession.getAccountid())
                ? (STSession.getTbFamily() != null ? STSession.getTbFamily().getFmname() : "")
                : (STSession.getVictor() != null ? STSession.getVictor().getVtname() : "");
    }

    /**
     * Locking on the class makes concurrent constructors create only one pool. With an unbounded
     * queue, tasks wait in the queue instead of adding threads past the three core ones.
     */
    private void createExecutor() {
        synchronized (DateChangeRec.class) {
            if (executor == null) {
                executor = new ThreadPoolExecutor(3, 5,
                        20L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            }
        }
    }
}
