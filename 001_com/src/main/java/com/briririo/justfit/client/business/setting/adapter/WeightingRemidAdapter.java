/*
 * A list adapter for weight-reminder rows, each a time text and an on/off switch, plus the code
 * that books or drops each reminder's daily alarm. getView binds the rows and hands the adapter to
 * listener objects, which reach its context, inflater, dialog and private alarm methods only
 * through the static accessors. Both schedule methods take today's date at a chosen hour and
 * minute in GMT+8 and move it a day ahead unless it is still in the future. They then register a
 * daily repeating wake-up broadcast keyed by the item's request code and write that first fire
 * time back into the item.
 */
package com.briririo.justfit.client.business.setting.adapter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseAdapter;
import com.briririo.baselib.client.common.dialog.AlertDialog;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbWeightRemind;
import com.briririo.justfit.client.business.setting.TimeWheel;
import com.briririo.justfit.client.business.workbench.view.UISwitchButton;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import unnamed.RemindSwitchListener;
import unnamed.RemindTimeClickListener;
import unnamed.WeightRemindLongClickListener;

public class WeightingRemidAdapter extends BaseAdapter<TbWeightRemind> {

    /**
     * Held only for the listeners, which store and read it through setDialog and getDialog;
     * nothing in this class shows or closes it.
     */
    private AlertDialog dialog;

    /**
     * getContext, getAdapterContext, contextOf and obtainContext all return the same inherited
     * context.
     */
    public static Context getContext(WeightingRemidAdapter adapter) {
        return adapter.context;
    }

    public static View inflateLayout(WeightingRemidAdapter adapter, int layoutId) {
        return adapter.inflate(layoutId);
    }

    /**
     * Returns the dialog it was given, so a caller can store it and use it in one expression.
     */
    public static AlertDialog setDialog(WeightingRemidAdapter adapter, AlertDialog dialog) {
        adapter.dialog = dialog;
        return dialog;
    }

    public static void cancelAlarm(WeightingRemidAdapter adapter, TbWeightRemind item) {
        adapter.cancelAlarm(item);
    }

    public static void scheduleAt(WeightingRemidAdapter adapter, TbWeightRemind item, TimeWheel timeWheel) {
        adapter.scheduleAt(item, timeWheel);
    }

    public static Context getAdapterContext(WeightingRemidAdapter adapter) {
        return adapter.context;
    }

    public static void scheduleDaily(WeightingRemidAdapter adapter, TbWeightRemind item) {
        adapter.scheduleDaily(item);
    }

    public static Context contextOf(WeightingRemidAdapter adapter) {
        return adapter.context;
    }

    public static AlertDialog getDialog(WeightingRemidAdapter adapter) {
        return adapter.dialog;
    }

    public static Context obtainContext(WeightingRemidAdapter adapter) {
        return adapter.context;
    }

    public WeightingRemidAdapter(Context context, List<TbWeightRemind> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Rows are inflated once and then recycled; the holder stored in the tag saves the two
            // view lookups on later binds.
            convertView = inflate(R.layout.item_weighting_remind_add, null);
            holder.switchButton = (UISwitchButton) convertView.findViewById(R.id.uisb_setting_weighting_add);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_bweight_weighting_add_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are rebuilt on every bind because a recycled row now shows a different
        // position and item.
        holder.timeView.setOnLongClickListener(new WeightRemindLongClickListener(this,position));
        final TbWeightRemind item = getItem(position);

        holder.timeView.setText(item.getRemindtime());

        holder.timeView.setOnClickListener(new RemindTimeClickListener(this, item, holder));

        // The old listener is detached before the switch is set, so a recycled row's previous
        // item is not touched here.
        holder.switchButton.setOnCheckedChangeListener(null);
        holder.switchButton.setChecked(item.isIsclose());
        // Attached only after setChecked, so the listener reacts to user toggles and not to the
        // binding itself.
        holder.switchButton.setOnCheckedChangeListener(new RemindSwitchListener(this, item));

        return convertView;
    }

    /**
     * 每天重复的闹钟
     */
    private void scheduleDaily(TbWeightRemind item) {
        // Keeps only the hour and minute of the stored time. Example: the stored time says 07:30
        // and it is 09:00 in GMT+8, so today's 07:30 is past and the first alarm goes to
        // tomorrow's 07:30, 86,400,000 ms later.
        Calendar c = Calendar.getInstance();

        Calendar setc = Calendar.getInstance();
        // The zone is set before the millis so the hour and minute read below are GMT+8 wall-clock
        // values.
        setc.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        setc.setTimeInMillis(item.getMillsTime());

        c.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, setc.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, setc.get(Calendar.MINUTE));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        // ---------------------------AlarmManager--------------------------------
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("action_weighting_remind");
        intent.putExtra("weightreminduser", getFmName());

        // The request code tells reminders apart; booking again with the same code and action
        // replaces the earlier alarm, and FLAG_UPDATE_CURRENT refreshes the name extra.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, item.getRequsetcode(),intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Uses <=, so a time equal to now is also pushed to the next day.
        if (c.getTimeInMillis() <= System.currentTimeMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis() + 24 * 60 * 60 * 1000, 24 * 60 * 60 * 1000, pendingIntent);
            // The stored value is the real first fire time, so a later reschedule reads the same
            // hour and minute from it.
            item.setMillsTime(c.getTimeInMillis() + 24 * 60 * 60 * 1000);
        } else {

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), 24 * 60 * 60 * 1000, pendingIntent);

            item.setMillsTime(c.getTimeInMillis());
        }
    }

    /**
     * Same rule as scheduleDaily, but the hour and minute come from the wheel. Example: the wheel
     * shows 22:15 and it is 21:00, so the alarm first fires today at 22:15 and then every 24
     * hours.
     */
    private void scheduleAt(TbWeightRemind item, TimeWheel timeWheel) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        c.set(Calendar.HOUR_OF_DAY, timeWheel.getHour());
        c.set(Calendar.MINUTE, timeWheel.getMinute());
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        // ---------------------------AlarmManager--------------------------------
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("action_weighting_remind");
        intent.putExtra("weightreminduser", getFmName());

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, item.getRequsetcode(),intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (c.getTimeInMillis() <= System.currentTimeMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis() + 24 * 60 * 60 * 1000, 24 * 60 * 60 * 1000, pendingIntent);

            item.setMillsTime(c.getTimeInMillis() + 24 * 60 * 60 * 1000);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), 24 * 60 * 60 * 1000, pendingIntent);

            item.setMillsTime(c.getTimeInMillis());
        }
    }

    /**
     * 取消闹钟
     */
    private void cancelAlarm(TbWeightRemind item) {
        Intent intent = new Intent("action_weighting_remind");
        // This intent has no extra, yet it still matches the booked alarm, because pending intents
        // are matched on action and request code while extras are ignored.
        PendingIntent sender = PendingIntent.getBroadcast(context, item.getRequsetcode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarm.cancel(sender);

        //发送一次取消广播
        Intent intentUpdate=new Intent("action_weighting_remind_cancel");
        // The cancel broadcast carries no request code or name, so receivers learn only that some
        // reminder was cancelled.
        context.sendBroadcast(intentUpdate);
    }

    /**
     * Uses the logged-in account id when one exists, otherwise the visitor id, and "" when there
     * is neither.
     */
    public String getAccountId() {
        if (!StringUtil.isEmpty(STSession.getAccountid())) {
            return STSession.getAccountid();
        } else {
            return (STSession.getVictor() != null) ? STSession.getVictor().getVtid() : "";
        }
    }

    /**
     * With an account it returns the family id, so a missing family gives ""; without one it falls
     * back to the visitor id.
     */
    public String getFmId() {
        if (!StringUtil.isEmpty(STSession.getAccountid())) {
            return (STSession.getTbFamily() != null) ? STSession.getTbFamily().getFmid() : "";
        } else {
            return (STSession.getVictor() != null) ? STSession.getVictor().getVtid() : "";
        }
    }

    /**
     * Follows the same branches as getFmId and gives the name that the schedule methods put into
     * the alarm intent.
     */
    public String getFmName() {
        if (!StringUtil.isEmpty(STSession.getAccountid())) {
            return (STSession.getTbFamily() != null) ? STSession.getTbFamily().getFmname() : "";
        } else {
            return (STSession.getVictor() != null) ? STSession.getVictor().getVtname() : "";
        }
    }

    /**
     * Caches a row's switch and time text; timeView is public and so reachable from other
     * packages, while switchButton is package-private.
     */
    public static class ViewHolder {
        UISwitchButton switchButton;
        public TextView timeView;

        ViewHolder() {}
    }
}
