/*
 * A full-screen lost-device alert that blinks an image, vibrates, plays a warning sound and shows
 * the family member's header image until the user flips a WiperSwitch. onCreate sets up the window
 * and calls initViews, which starts the animations' blink thread, the vibration, the sound loading
 * and a delayed message to the handler. The handler, the blink thread and the sound listener get
 * this activity and reach its state through public fields and static accessors. All keys are
 * consumed, so the switch is the only way the user can close the screen. onDestroy stops vibration
 * and sound and resets BtLeManager.rssiCounter.
 */
package com.briririo.justfit.client.business.workbench;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.briririo.baselib.client.Config;
import com.briririo.baselib.client.common.imageloader.ImageLoader;
import com.briririo.baselib.framework.util.FileUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bluetooth.BtLeManager;
import com.briririo.justfit.client.business.workbench.view.WiperSwitch;

import unnamed.LostWarningBlinkThread;
import unnamed.LostWarningHandler;
import unnamed.LostWarningSoundListener;

/** 防丢提醒 */
public class LostWarningActivity extends Activity implements WiperSwitch.OnChangedListener {

	/**
	 * Public log tag string for this alert.
	 */
	public static final String TAG_LOG = "LostWarningActivity";
	/** 蓝牙震动 */
	private Vibrator vibrator;
	/** 开始动画 */
	public Animation openAnimation;
	/** 关闭动画 */
	public Animation closeAnimation;

	/**
	 * Receives the delayed SET_MSHEADER message sent from initViews.
	 */
	public Handler handler = new LostWarningHandler(this);

	/**
	 * Message codes for the handler: header load, open animation, close animation.
	 */
	protected static final int SET_MSHEADER = 0x01;
	protected static final int OPEN_ANIM = 0x02;
	protected static final int CLOSE_ANIM = 0x03;

	private SoundPool soundPool;
	/**
	 * Public, because code outside the class reads it along with soundPool.
	 */
	public int soundId;

	private FrameLayout headerContainer;
	private ImageView headerImage;
	private ImageView secondaryImage;

	
	private void initViews() {
		WiperSwitch wiperSwitch = (WiperSwitch) this.findViewById(R.id.wiperswitch);
		wiperSwitch.setOnChangedListener(this);
		
		headerContainer = (FrameLayout) this.findViewById(R.id.alert_header_container);
		headerImage = (ImageView) this.findViewById(R.id.alert_circle_header);
		secondaryImage = (ImageView) this.findViewById(R.id.alert_question_image);
		
		openAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lostwarning_alert_anim_open);//加载动画
		closeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lostwarning_alert_anim_close);//加载动画
		// The thread is given this activity and is started before the views it may use are set up
		// by later steps.
		new LostWarningBlinkThread(this).start();
		
		//开启震动和播放声音
		// vibrator
		vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
		// 30 alternating off and on entries of 1000 ms give about 30 seconds of pattern, 15 of
		// them vibrating, played once because of repeat index -1.
		long[] pattern = new long[30];
		for (int i = 0; i < pattern.length; i++) {
			pattern[i] = 1000;
		}
		vibrator.vibrate(pattern, -1);
		// sound
		soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);// 建立一个音频池
		soundId = soundPool.load(this, R.raw.warning_ball, 1);
		soundPool.setOnLoadCompleteListener(new LostWarningSoundListener(this));
		
		//设置头像
		handler.sendEmptyMessageDelayed(SET_MSHEADER, 300);
		
	}

	//加载用户头像
	private void loadHeaderImage() {
		// Nothing is loaded when there is no current family or its header id is empty, so the
		// image keeps its layout default.
		if (STSession.getTbFamily() != null && !StringUtil.isEmpty(STSession.getTbFamily().getFmheadid())) {
			new ImageLoader(LostWarningActivity.this, FileUtil.HEADER_DOWN_PATH, Config.URL_ATTACH_DOWNLOAD).loadImageNoPic(STSession.getTbFamily().getFmheadid(), headerImage);
		}
	}

	/**
	 * Static entry point that lets outside helpers, such as the handler, call the private loader.
	 */
	public static void reloadHeader(LostWarningActivity activity) {
		activity.loadHeaderImage();
	}

	/** 点击关闭按钮关闭告警 */
	@Override
	public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {
		// 关闭震动
		vibrator.cancel();
		((Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE)).vibrate(200);
		// 关闭声音
		soundPool.stop(soundId);
		// Any state change of the switch closes the alert; checkState is not read. A short 200 ms
		// vibration marks the dismissal just before finishing.
		this.finish();
	}

	/** 拦截所有按键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming every key, back included, keeps the alert open until the switch is used.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title and fullscreen flags are set before setContentView, as the window requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.layout_lost_warning);
		initViews();
	}

	@Override
	protected void onDestroy() {
		if (vibrator != null) {
			vibrator.cancel();
		}
		if (soundPool != null) {
			soundPool.stop(soundId);
			soundPool.release();
		}
		// Resets the shared static counter whenever this alert is torn down, however it was
		// closed.
		BtLeManager.rssiCounter = 0;
		super.onDestroy();
	}
	
	/**
	 * Lets code outside the class, such as the blink thread, reach the private secondary image.
	 */
	public static ImageView getSecondaryImage(LostWarningActivity activity){
		return activity.secondaryImage;
	}
	
}
