/*
 * Lays out a centered alert window with an optional title, a message or custom view, and up to two
 * buttons, and routes button clicks through a Handler. AlertParams gathers the settings and
 * apply() copies them into the controller. installContent() must run after that, because setupView
 * reads the stored title, message, custom view and button texts once to decide what is visible.
 * setButton turns each listener into a Message for ButtonHandler. A click sends a copy of that
 * message, so the listener runs on the handler's thread, and a second message for dismissal is
 * queued after it.
 */
package com.briririo.baselib.client.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briririo.baselib.R;

import java.lang.ref.WeakReference;

public final class AlertController {
	/**
	 * Static and never reassigned in this class, so it stays -1. It is passed as the which value
	 * for positive clicks, and -1 equals DialogInterface.BUTTON_POSITIVE.
	 */
	private static int whichRadio = -1;

	private Context mContext;
	private ListView mListView;
	private TextView mTitleView;
	private TextView mMessageView;

	private View customView;
	private CharSequence mTitle;
	private CharSequence mMessage;
	// view spacing
	private int mViewSpacingLeft;
	private int mViewSpacingTop;
	private int mViewSpacingRight;
	private int mViewSpacingBottom;

	private boolean mViewSpacingSpecified = false;
	private boolean mForceInverseBackground;

	private ListAdapter mAdapter;
	private int mCheckedItem = -1;
	private CharSequence mButtonPositiveText;
	private CharSequence mButtonNegativeText;

	private LinearLayout mllCustomView;
	private LinearLayout mRlContainer;

	/**
	 * Looked up in setupButtons, so these are null until installContent has run.
	 */
	Button mButtonPositive;
	Button mButtonPositiveSingle;
	Button mButtonNegative;


	/**
	 * Created in the constructor; messages sent to it run on the thread whose Looper it was bound
	 * to.
	 */
	Handler mHandler;

	final DialogInterface mDialogInterface;

	private final Window mWindow;

	/**
	 * Templates built by setButton, with what set to the button constant and obj set to the
	 * listener. They are null when a button got neither a listener nor a message.
	 */
	Message mButtonPositiveMessage;
	Message mButtonNegativeMessage;

	/**
	 * Depth-first search that visits the last child first and returns true as soon as v or any
	 * descendant reports itself a text editor. A non-ViewGroup that is not an editor ends its
	 * branch with false.
	 */
	static boolean canTextInput(View v) {
		if (v.onCheckIsTextEditor()) {
			return true;
		}

		if (!(v instanceof ViewGroup)) {
			return false;
		}

		ViewGroup vg = (ViewGroup) v;
		int i = vg.getChildCount();
		while (i > 0) {
			i--;
			v = vg.getChildAt(i);
			if (canTextInput(v)) {
				return true;
			}
		}

		return false;
	}

	public AlertController(Context context, DialogInterface di, Window window) {
		mContext = context;
		mDialogInterface = di;
		mWindow = window;
		// The implicit Handler() constructor binds to the calling thread's Looper, so the
		// controller must be built on a thread that has one.
		mHandler = new ButtonHandler(di);

	}

	/**
	 * requestFeature must come before setContentView, or the window throws. Call this once, after
	 * apply(), because setupView reads the stored fields at this point.
	 */
	public void installContent() {
		mWindow.requestFeature(Window.FEATURE_NO_TITLE);
		mWindow.setContentView(R.layout.layout_alert_dialog);
		mWindow.setGravity(Gravity.CENTER);
		setupView();
	}

	public Window getWindow() {
		return mWindow;
	}

	/**
	 * Before installContent the view is null, so the text is only stored here and shown later by
	 * setupTitle.
	 */
	public void setTitle(CharSequence title) {
		mTitle = title;
		if (mTitleView != null) {
			mTitleView.setText(title);
		}
	}

	public void setMessage(CharSequence message) {
		mMessage = message;
		if (mMessageView != null) {
			mMessageView.setText(message);
		}
	}

	/**
	 * Read only in setupContent, so a view set after installContent is never shown.
	 */
	public void setCustomView(View view) {
		customView = view;
	}

	/**
	 * A caller-supplied msg takes precedence over listener. If both are null, the button still
	 * shows its text but a click sends no listener message. Any which other than positive or
	 * negative, including neutral, throws.
	 */
	public void setButton(int whichButton, CharSequence text,
			DialogInterface.OnClickListener listener, Message msg) {

		if (msg == null && listener != null) {
			// Example: whichButton BUTTON_POSITIVE (-1) with listener L yields a message with what
			// -1 and obj L.
			msg = mHandler.obtainMessage(whichButton, listener);
		}

		switch (whichButton) {

		case DialogInterface.BUTTON_POSITIVE:
			mButtonPositiveText = text;
			mButtonPositiveMessage = msg;
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			mButtonNegativeText = text;
			mButtonNegativeMessage = msg;
			break;

		default:
			throw new IllegalArgumentException("Button does not exist");
		}
	}

	public void setInverseBackgroundForced(boolean forceInverseBackground) {
		mForceInverseBackground = forceInverseBackground;
	}

	public ListView getListView() {
		return mListView;
	}

	/**
	 * Returns null when no message was set for that button, even if the button is visible. For
	 * positive, it returns the single-button variant when the paired button is GONE, matching the
	 * layout setupButtons chose. Requires installContent to have run.
	 */
	public Button getButton(int whichButton) {
		switch (whichButton) {
		case DialogInterface.BUTTON_POSITIVE:
			return mButtonPositiveMessage != null ? mButtonPositive
					.getVisibility() == View.GONE ? mButtonPositiveSingle
							: mButtonPositive : null;

		case DialogInterface.BUTTON_NEGATIVE:
			return mButtonNegativeMessage != null ? mButtonNegative : null;

		default:
			return null;
		}
	}

	private void setupView() {
		// 初始化布局文件
		mRlContainer = (LinearLayout) mWindow
				.findViewById(R.id.ll_customdialog_container);
		// 设置标题
		setupTitle();
		// 设置内容区域
		setupContent();
		// 设置底部按钮栏
		setupButtons();
	}

	/**
	 * Returns whether a title is shown; null and empty titles both hide the title view.
	 */
	private boolean setupTitle() {
		boolean hasTitle = true;
		if (TextUtils.isEmpty(mTitle)) {
			hasTitle = false;
		}
		mTitleView = (TextView) mWindow.findViewById(R.id.tv_dialog_title);
		if (hasTitle) {
			// if title bar
			mTitleView.setVisibility(View.VISIBLE);
			mTitleView.setText(mTitle);
		} else {
			// if title bar is empty, then hide it
			mTitleView.setVisibility(View.GONE);
			hasTitle = false;
		}
		return hasTitle;
	}

	private void setupContent() {
		mllCustomView = (LinearLayout) mWindow
				.findViewById(R.id.ll_customview_cotainer);

		LinearLayout ll_normal_message_container = (LinearLayout) mWindow
				.findViewById(R.id.ll_normal_message_cotainer);

		mMessageView = (TextView) mWindow
				.findViewById(R.id.tv_content_messages);

		// With a custom view and a title, the message container stays visible but the message text
		// is hidden; without a title the whole container is hidden. addView needs customView to
		// have no parent yet, so one view can sit in only one dialog at a time.
		if (customView != null) {
			if (!TextUtils.isEmpty(mTitle)) {
				mMessageView.setVisibility(View.GONE);
				ll_normal_message_container.setVisibility(View.VISIBLE);
			} else {
				ll_normal_message_container.setVisibility(View.GONE);
			}

			mllCustomView.setVisibility(View.VISIBLE);
			mllCustomView.addView(customView);

		} else {
			ll_normal_message_container.setVisibility(View.VISIBLE);
			mllCustomView.setVisibility(View.GONE);

			// An empty message leaves the message view at whatever visibility the layout declares.
			if (!TextUtils.isEmpty(mMessage)) {
				mMessageView.setVisibility(View.VISIBLE);
				setMessage(mMessage);
			}
		}
	}

	/**
	 * Picks one of three layouts. If neither button has text, it hides the bar and returns false.
	 * If only the positive button has text, it uses the separate single positive button. Otherwise
	 * it uses the paired buttons, each hidden when its text is empty. Returns true when any button
	 * is shown.
	 */
	private boolean setupButtons() {
		if (TextUtils.isEmpty(mButtonPositiveText)
				&& TextUtils.isEmpty(mButtonNegativeText)) {
			LinearLayout llbottom = (LinearLayout) mWindow
					.findViewById(R.id.ll_dialog_bottom);
			llbottom.setVisibility(View.GONE);
			return false;
		}

		LinearLayout llbottom = (LinearLayout) mWindow
				.findViewById(R.id.ll_dialog_bottom);
		llbottom.setVisibility(View.VISIBLE);
		// Bits 1 and 4 record which buttons are shown: with both texts whichButtons ends at 1 | 4
		// = 5, and with only a negative text it is 4.
		int BIT_BUTTON_POSITIVE = 1;
		int BIT_BUTTON_NEGATIVE = 1 << 2;
		int whichButtons = 0;
		mButtonPositive = (Button) mWindow.findViewById(R.id.btn_dialog_positive);
		mButtonNegative = (Button) mWindow.findViewById(R.id.btn_dialog_negative);
		mButtonPositiveSingle = (Button) mWindow.findViewById(R.id.btn_dialog_positive_single);

		if (!TextUtils.isEmpty(mButtonPositiveText)
				&& TextUtils.isEmpty(mButtonNegativeText)) {
			// only a positive button: show it alone
			mButtonPositive.setVisibility(View.GONE);
			mButtonNegative.setVisibility(View.GONE);

			mButtonPositiveSingle.setVisibility(View.VISIBLE);

			mButtonPositiveSingle = mButtonPositiveSingle;
			mButtonPositiveSingle.setText(mButtonPositiveText);
			// Every button shares mButtonHandler, which tells them apart by identity.
			mButtonPositiveSingle.setOnClickListener(mButtonHandler);
			whichButtons = whichButtons | BIT_BUTTON_POSITIVE;

		} else {
			mButtonPositiveSingle.setVisibility(View.GONE);

			mButtonPositive.setOnClickListener(mButtonHandler);

			if (TextUtils.isEmpty(mButtonPositiveText)) {
				mButtonPositive.setVisibility(View.GONE);
			} else {
				mButtonPositive.setText(mButtonPositiveText);
				mButtonPositive.setVisibility(View.VISIBLE);
				mButtonPositive = mButtonPositive;
				whichButtons = whichButtons | BIT_BUTTON_POSITIVE;
			}

			mButtonNegative.setOnClickListener(mButtonHandler);

			if (TextUtils.isEmpty(mButtonNegativeText)) {
				mButtonNegative.setVisibility(View.GONE);
			} else {
				mButtonNegative.setText(mButtonNegativeText);
				mButtonNegative.setVisibility(View.VISIBLE);

				whichButtons = whichButtons | BIT_BUTTON_NEGATIVE;
			}

		}

		if (whichButtons == 0) {
			return false;
		}

		return true;
	}


	/**
	 * Holds dialog settings before a controller exists. The constructor makes the dialog
	 * cancelable by default and fetches a LayoutInflater from the context.
	 */
	public static class AlertParams {
		private Context mContext;

		// view spacing
		private int mViewSpacingLeft;
		private int mViewSpacingTop;
		private int mViewSpacingRight;
		private int mViewSpacingBottom;

		private View mView;
		private CharSequence mTitle;
		private CharSequence mMessage;
		private boolean mCancelable;
		private boolean mForceInverseBackground;
		private boolean mViewSpacingSpecified = false;


		private CharSequence mPositiveButtonText;
		private CharSequence mNegativeButtonText;

		private DialogInterface.OnClickListener mPositiveButtonListener;
		private DialogInterface.OnClickListener mNegativeButtonListener;
		private DialogInterface.OnClickListener mOnClickListener;
		private DialogInterface.OnCancelListener mOnCancelListener;
		private DialogInterface.OnKeyListener mOnKeyListener;
		private final LayoutInflater mInflater;

		private boolean mRecycleOnMeasure = true;


		public DialogInterface.OnKeyListener getmOnKeyListener() {
			return mOnKeyListener;
		}
		public void setmOnKeyListener(DialogInterface.OnKeyListener mOnKeyListener) {
			this.mOnKeyListener = mOnKeyListener;
		}

		public DialogInterface.OnCancelListener getmOnCancelListener() {
			return mOnCancelListener;
		}
		public void setmOnCancelListener(
				DialogInterface.OnCancelListener mOnCancelListener) {
			this.mOnCancelListener = mOnCancelListener;
		}
		public Context getmContext() {
			return mContext;
		}
		public void setmCancelable(boolean mCancelable) {
			this.mCancelable = mCancelable;
		}
		public void setmContext(Context mContext) {
			this.mContext = mContext;
		}


		public void setmPositiveButtonText(CharSequence mPositiveButtonText) {
			this.mPositiveButtonText = mPositiveButtonText;
		}
		public void setmPositiveButtonListener(
				DialogInterface.OnClickListener mPositiveButtonListener) {
			this.mPositiveButtonListener = mPositiveButtonListener;
		}

		public boolean ismCancelable() {
			return mCancelable;
		}
		public AlertParams(Context context) {
			mContext = context;
			setmCancelable(true);

			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void setmViewSpacingLeft(int mViewSpacingLeft) {
			this.mViewSpacingLeft = mViewSpacingLeft;
		}

		public void setmViewSpacingBottom(int mViewSpacingBottom) {
			this.mViewSpacingBottom = mViewSpacingBottom;
		}

		public void setmViewSpacingRight(int mViewSpacingRight) {
			this.mViewSpacingRight = mViewSpacingRight;
		}

		public void setmViewSpacingTop(int mViewSpacingTop) {
			this.mViewSpacingTop = mViewSpacingTop;
		}

		public void setmView(View mView) {
			this.mView = mView;
		}

		public void setmViewSpacingSpecified(boolean mViewSpacingSpecified) {
			this.mViewSpacingSpecified = mViewSpacingSpecified;
		}

		public void setmTitle(CharSequence mTitle) {
			this.mTitle = mTitle;
		}

		public void setmMessage(CharSequence mMessage) {
			this.mMessage = mMessage;
		}



		public void setmNegativeButtonText(CharSequence mNegativeButtonText) {
			this.mNegativeButtonText = mNegativeButtonText;
		}

		public void setmNegativeButtonListener(
				DialogInterface.OnClickListener mNegativeButtonListener) {
			this.mNegativeButtonListener = mNegativeButtonListener;
		}
		

		public void setmOnClickListener(
				DialogInterface.OnClickListener mOnClickListener) {
			this.mOnClickListener = mOnClickListener;
		}

		public void setmForceInverseBackground(boolean mForceInverseBackground) {
			this.mForceInverseBackground = mForceInverseBackground;
		}


		/**
		 * Copies the title, message, button texts and custom view only when they are non-null, and
		 * the inverse flag only when it is true. A button listener set without its text is
		 * dropped. The cancelable, spacing, key, cancel and item-click settings are not passed on
		 * here. Must run before installContent.
		 */
		public void apply(AlertController dialog) {

			if (mTitle != null) {
				dialog.setTitle(mTitle);
			}

			if (mMessage != null) {
				dialog.setMessage(mMessage);
			}

			if (mPositiveButtonText != null) {
				dialog.setButton(DialogInterface.BUTTON_POSITIVE,
						mPositiveButtonText, mPositiveButtonListener, null);
			}

			if (mView != null) {
				dialog.setCustomView(mView);
			}

			if (mNegativeButtonText != null) {
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
						mNegativeButtonText, mNegativeButtonListener, null);
			}

			if (mForceInverseBackground) {
				dialog.setInverseBackgroundForced(true);
			}

		}

		public void setmRecycleOnMeasure(boolean mRecycleOnMeasure) {
			this.mRecycleOnMeasure = mRecycleOnMeasure;
		}

	}

	/**
	 * recycleOnMeasure reports mRecycleOnMeasure, which starts as true and is not changed in this
	 * class.
	 */
	public static class RecycleListView extends ListView {
		private boolean mRecycleOnMeasure = true;

		public RecycleListView(Context context) {
			super(context);
		}

		public RecycleListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public RecycleListView(Context context, AttributeSet attrs,
				int defStyle) {
			super(context, attrs, defStyle);
		}

		@Override
		protected boolean recycleOnMeasure() {
			return mRecycleOnMeasure;
		}
	}

	/**
	 * Matches the clicked view against the three buttons with equals, and the single positive
	 * button reuses the positive message. Message.obtain copies the template because a sent
	 * message is recycled after handling, which would otherwise wipe the stored one before later
	 * clicks.
	 */
	private View.OnClickListener mButtonHandler = new View.OnClickListener() {
		public void onClick(View v) {
			Message m = null;
			if (v.equals(mButtonPositive) && mButtonPositiveMessage != null) {

				m = Message.obtain(mButtonPositiveMessage);
			} else if (v.equals(mButtonNegative) && mButtonNegativeMessage != null) {
				m = Message.obtain(mButtonNegativeMessage);
			} else if(v.equals(mButtonPositiveSingle) && mButtonPositiveMessage != null){
				m = Message.obtain(mButtonPositiveMessage);
			}

			if (m != null) {
				m.sendToTarget();
			}

			// Queue the dismiss message after the click message
			mHandler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, mDialogInterface)
			.sendToTarget();
		}
	};

	/**
	 * Holds the dialog weakly so pending messages do not keep it alive. mDialog.get() returns null
	 * once the dialog has been collected, and the listener then receives null.
	 */
	static final class ButtonHandler extends Handler {
		// Button clicks have Message.what as the BUTTON_POSITIVE / BUTTON_NEGATIVE constant
		private static final int MSG_DISMISS_DIALOG = 1;

		private WeakReference<DialogInterface> mDialog;

		public ButtonHandler(DialogInterface dialog) {
			mDialog = new WeakReference<DialogInterface>(dialog);
		}

		@Override
		public void handleMessage(Message msg) {
			// Negative clicks pass msg.what (-2) as which, while positive clicks pass whichRadio
			// instead. obj must be a DialogInterface.OnClickListener, as setButton builds it.
			switch (msg.what) {

			case DialogInterface.BUTTON_NEGATIVE:
				((DialogInterface.OnClickListener) msg.obj).onClick(
						mDialog.get(), msg.what);
				break;

			case DialogInterface.BUTTON_POSITIVE:
				((DialogInterface.OnClickListener) msg.obj).onClick(
						mDialog.get(), whichRadio);
				break;

			case MSG_DISMISS_DIALOG:

			}
		}
	}
}
