/*
 * Handles two broadcasts: the reminder alarm and its cancel action. On an alarm it starts
 * WeightingRemidUI in a new task, starts a looping alert sound, and shows a system-alert dialog
 * naming the member from the "weightreminduser" extra. The player and the dialog are static, so
 * they are shared across broadcasts: a repeat alarm reuses both and only updates the message. The
 * cancel action stops and releases the player, dismisses the dialog, and clears both fields.
 * Dismissing the dialog finishes the reminder screen through onDismiss.
 */
package com.briririo.justfit.client.business.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.briririo.baselib.client.common.dialog.AlertDialog;
import com.briririo.justfit.R;
import com.zenmerel.sdk.HLApplication;

import unnamed.WeightRemindDialogListener;

public class WeightingRemindRec extends BroadcastReceiver implements DialogInterface.OnDismissListener
{
	public static final String ACTION_WEIGHTING_REMIND = "action_weighting_remind";
	public static final String ACTION_WEIGHTING_REMIND_CANCEL = "action_weighting_remind_cancel";
	
	/**
	 * Set at the start of each onReceive. showAlarm and createAlertDialog read it, so they must
	 * only run after that assignment.
	 */
	private Context context;
	private static MediaPlayer mediaPlayer;
	
	/**
	 * Both static setters return the value passed in.
	 */
	public static MediaPlayer setMediaPlayer(MediaPlayer mediaPlayer)
	{
		WeightingRemindRec.mediaPlayer = mediaPlayer;
		return mediaPlayer;
	}

	public static AlertDialog getAlertDialog()
	{
		return alertDialog;
	}

	public static AlertDialog setAlertDialog(AlertDialog alertDialog)
	{
		WeightingRemindRec.alertDialog = alertDialog;
		return alertDialog;
	}

	private static AlertDialog alertDialog;
	
	public static MediaPlayer getMediaPlayer()
	{
		return mediaPlayer;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		this.context = context;
		if (ACTION_WEIGHTING_REMIND.equals(intent.getAction()))
		{
			showAlarm(intent);
		}
		
		if (ACTION_WEIGHTING_REMIND_CANCEL.equals(intent.getAction()))
		{
			// Runs only when both the player and the dialog exist. If just one exists, nothing is
			// stopped.
			if (mediaPlayer != null && alertDialog != null)
			{
				mediaPlayer.stop();
				mediaPlayer.release();
				alertDialog.dismiss();
				// Cleared so the next alarm creates a fresh player and dialog instead of using
				// released ones.
				mediaPlayer = null;
				alertDialog = null;
			}
		}
	}
	
	private void showAlarm(Intent intent)
	{
		Intent alarmIntent = new Intent(context, WeightingRemidUI.class);
		alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(alarmIntent);
		
		// Only one player is kept. An alarm arriving while the sound plays leaves it running.
		if (mediaPlayer == null)
		{
			mediaPlayer = MediaPlayer.create(context, R.raw.alert);
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
		}
		
		// Only one dialog is kept. An existing dialog gets the new member's name instead of a
		// second dialog being created.
		if (alertDialog == null)
		{
			alertDialog = createAlertDialog(intent, new WeightRemindDialogListener(this));
		}
		else
		{
			alertDialog.setMessage(context.getResources().getString(R.string.body_setting_weight_remind_alarm_msg,
					intent.getStringExtra("weightreminduser")));
		}
	}

	private AlertDialog createAlertDialog(Intent intent, DialogInterface.OnClickListener listener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.body_setting_weight_remind_alarm));
		builder.setMessage(context.getResources().getString(R.string.body_setting_weight_remind_alarm_msg,
				intent.getStringExtra("weightreminduser")));
		builder.setNegativeButton(context.getResources().getString(R.string.cancel), listener);
		builder.setPositiveButton(context.getResources().getString(R.string.ok), listener);
		AlertDialog dialog = builder.create();
		// The system-alert window type lets the dialog appear from the receiver's context, which
		// has no activity window.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		
		
		WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
		// 获取屏幕的宽高
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The dialog is half the screen width and a quarter of its height: 1080×1920 gives
		// 540×480.
		int screenWidth = dm.widthPixels * 50 / 100;
		int screenHeight = dm.heightPixels * 25 / 100;
		dialogParams.width = screenWidth;
		dialogParams.height = screenHeight;
		
		dialog.getWindow().setAttributes(dialogParams);
		
		dialog.show();
		// The dismiss listener is set after show, so any dismissal from then on calls onDismiss.
		dialog.setOnDismissListener(this);
		
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// Closes the reminder screen that showAlarm started, once the dialog goes away.
		HLApplication.getApplication().finishActivity(WeightingRemidUI.class);
	}
	
}
