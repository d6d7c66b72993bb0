package com.briririo.justfit.client.business.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbWeightRemind;
import com.briririo.justfit.client.business.setting.adapter.WeightingRemidAdapter;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import unnamed.WeightRemindAddClickListener;
import unnamed.WeightRemindFinishListener;

/**
 * Screen listing the weigh-in reminders of the current account and family member, and adding new
 * ones.
 */
public class WeightingRemindActivity extends BaseActivity
{
	private static final String TAG = WeightingRemindActivity.class.getSimpleName().toString();
	/**
	 * One day in milliseconds, the same span as AlarmManager.INTERVAL_DAY used in the other
	 * scheduling branch.
	 */
	public static final long	DAY_MILLIS	= 86400000L;
	private List<TbWeightRemind>	remindList;
	private ListView			listView;
	private WeightingRemidAdapter	adapter;
	
	/**
	 * Static bridges that let code outside this class reach the inflate helper and the private
	 * addRemind.
	 */
	public static View inflateLayout(WeightingRemindActivity activity, int layoutId)
	{
		return activity.inflate(layoutId);
	}
	
	public static void confirmRemind(WeightingRemindActivity activity, CustomViewDialog dialog, TimeWheel wheel)
	{
		activity.addRemind(dialog, wheel);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestCustomTitle();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_weighting_remind);
		initTitle();
		loadReminds();
	}
	
	private void initTitle()
	{
		setCustomTitle();
		getTitleHelper().setStyle(3);
		getTitleHelper().setTitle(R.string.body_bodydata_setting_weighting_remid);
		getTitleHelper().setLeftButton(new WeightRemindFinishListener(this));
		getTitleHelper().setRightButton(R.drawable.icon_setting_weighting_remind_add, new WeightRemindAddClickListener(this));
	}
	
	/**
	 * Dismisses the dialog, builds a record and skips any duplicate. It then schedules a repeating
	 * RTC_WAKEUP broadcast for WeightingRemindRec and saves the whole list. A save failure undoes
	 * both the alarm and the list entry.
	 */
	private void addRemind(CustomViewDialog dialog, TimeWheel wheel)
	{
		dialog.dismiss();
		
		String selectTime = wheel.getSelectTime();
		// Six random digits, used as the PendingIntent request code. Two reminders drawing the
		// same code would share one PendingIntent, and FLAG_UPDATE_CURRENT would replace the
		// earlier one.
		int requestCode = generateRequestCode();
		
		TbWeightRemind weightRemind = new TbWeightRemind();
		weightRemind.setAccountid(getAccountId());
		weightRemind.setFmid(getFmId());
		weightRemind.setIsclose(true);
		weightRemind.setRemindtime(selectTime);
		weightRemind.setRequsetcode(requestCode);
		// If this member already has a reminder at the chosen time, the method returns silently:
		// nothing is scheduled or saved, though the dialog is already dismissed.
		for (int j = 0; j < remindList.size(); j++)
		{
			if (selectTime.equals(remindList.get(j).getRemindtime())
					&& remindList.get(j).getFmid().equals(getFmId()))
			{
				return;
			}
		}
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(WeightingRemindRec.ACTION_WEIGHTING_REMIND);
		intent.setAction(WeightingRemindRec.ACTION_WEIGHTING_REMIND);
		// The member's name travels in the "weightreminduser" extra. The receiver shows it in the
		// alarm message.
		intent.putExtra("weightreminduser", getFmName());
		PendingIntent sender = PendingIntent.getBroadcast(WeightingRemindActivity.this, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		Calendar calendar = Calendar.getInstance();
		// The zone is set to GMT+8 before the hour and minute are written. The chosen time is
		// therefore read as GMT+8 wall-clock time, whatever the device zone.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		calendar.setTimeInMillis(System.currentTimeMillis());
		
		calendar.set(Calendar.HOUR_OF_DAY, wheel.getHour());
		calendar.set(Calendar.MINUTE, wheel.getMinute());
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long interval = AlarmManager.INTERVAL_DAY;
		// A time not later than now moves to tomorrow. For example, picking 07:00 at 09:30 first
		// fires at 07:00 the next day, then every DAY_MILLIS.
		if (calendar.getTimeInMillis() <= System.currentTimeMillis())
		{
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + DAY_MILLIS,
					DAY_MILLIS, sender);
			// The stored time matches the first trigger time passed to setRepeating.
			weightRemind.setMillsTime(calendar.getTimeInMillis() + DAY_MILLIS);
		}
		else
		{
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, sender);
			weightRemind.setMillsTime(calendar.getTimeInMillis());
		}
		
		// Added to the shared list before saving, so saveOrUpdateAll writes it along with the
		// existing rows and the adapter shows it at once.
		remindList.add(weightRemind);
		adapter.notifyDataSetChanged();
		try
		{
			STApplication.getDbUtils().saveOrUpdateAll(remindList);
		}
		catch (DbException e)
		{
			e.printStackTrace();
			Log.v(TAG, e.getMessage().toString());
			// Rollback: cancels the alarm just scheduled and removes the unsaved record, so the
			// list and the alarms stay consistent.
			alarmManager.cancel(sender);
			remindList.remove(weightRemind);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Loads the reminders that match both the account id and the member id, ordered by id, into
	 * the list the adapter shows.
	 */
	private void loadReminds()
	{
		listView = (ListView) findViewById(R.id.lv_bweight_weigting_remind);
		try
		{
			remindList = STApplication.getDbUtils().findAll(
					Selector.from(TbWeightRemind.class).where(WhereBuilder.b("accountid", "=", getAccountId())
							.and("fmid", "=", getFmId())).orderBy("id", false));
			// A null result becomes an empty list, so addRemind can iterate over it and add to it.
			if (remindList == null)
			{
				remindList = new ArrayList<TbWeightRemind>();
			}
			adapter = new WeightingRemidAdapter(this, remindList);
			listView.setAdapter(adapter);
		}
		catch (DbException e)
		{
			e.printStackTrace();
			Log.i(TAG, e.getMessage().toString());
			// A failed query still installs an empty list and adapter. Without it, remindList
			// would be null and addRemind would fail.
			remindList = new ArrayList<TbWeightRemind>();
			adapter = new WeightingRemidAdapter(this, remindList);
			listView.setAdapter(adapter);
		}
	}
	
	/**
	 * Returns the session account id when one is set. Otherwise it returns the vtid of the
	 * getVictor() object, or empty if there is neither.
	 */
	public String getAccountId()
	{
		String accountid = "";
		if (!StringUtil.isEmpty(STSession.getAccountid()))
		{
			accountid = STSession.getAccountid();
		}
		else
		{
			if (STSession.getVictor() != null)
			{
				accountid = STSession.getVictor().getVtid();
			}
		}
		return accountid;
	}
	
	/**
	 * With an account, returns the member id from getTbFamily. Without one, returns the same vtid
	 * as getAccountId, so both ids match.
	 */
	public String getFmId()
	{
		String fmId = "";
		if (!StringUtil.isEmpty(STSession.getAccountid()))
		{
			if (STSession.getTbFamily() != null)
			{
				fmId = STSession.getTbFamily().getFmid();
			}
		}
		else
		{
			if (STSession.getVictor() != null)
			{
				fmId = STSession.getVictor().getVtid();
			}
		}
		return fmId;
	}
	
	/**
	 * Follows the same branches as getFmId, but returns the name instead of the id.
	 */
	public String getFmName()
	{
		String fmname = "";
		if (!StringUtil.isEmpty(STSession.getAccountid()))
		{
			if (STSession.getTbFamily() != null)
			{
				fmname = STSession.getTbFamily().getFmname();
			}
		}
		else
		{
			if (STSession.getVictor() != null)
			{
				fmname = STSession.getVictor().getVtname();
			}
		}
		return fmname;
	}
	
	private int generateRequestCode()
	{
		return Integer.valueOf(StringUtil.getRandomNumbers(6));
	}
}
