/*
 * Builds and shows a dialog with up to three stacked buttons that rises from the bottom of the
 * screen. The Builder collects a label and a DialogInterface.OnClickListener for each button.
 * create() inflates the layout and either wires or hides each button. show(Context) calls
 * create(), pins the window to the bottom at full screen width with a slide-up animation, and
 * shows it. A button whose label is null is hidden, and listeners receive the dialog plus the
 * positive, neutral or negative constant.
 */
package com.briririo.baselib.client.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.log.LogUtil;

public class AlertBottonUpDialog extends Dialog {

	private Context mContext;
	private final static String TAG_LOG = AlertBottonUpDialog.class.getSimpleName();
	public AlertBottonUpDialog(Context context, int theme) {
		super(context, theme);

		mContext = context;
	}

	public AlertBottonUpDialog(Context context) {
		super(context);

		mContext = context;
	}

	public static class Builder {
		private Context context;

		private String tvBtnTopText;
		/**
		 * The click handlers built in create() read this field only when a click happens, so
		 * replacing a listener after create() changes which one runs. A listener first set after
		 * create() is never attached, because the null check happens inside create().
		 */
		OnClickListener topClickListener;

		private String tvBtnMiddleText;
		OnClickListener middleClickListener;

		private String tvBtnBottomText;
		OnClickListener bottomClickListener;

		public Builder(Context context) {

			this.context = context;
		}

		/**
		 * Middle button; its clicks report DialogInterface.BUTTON3, the neutral constant.
		 */
		public Builder setNetraulButton(String text, OnClickListener listener) {
			this.tvBtnMiddleText = text;
			this.middleClickListener = listener;
			return this;
		}
		public Builder setNetraulButton(int resId,
				OnClickListener listener) {
			// getText resolves the resource now with the builder's context, so the label is fixed
			// at this call.
			this.tvBtnMiddleText =(String) context.getText(resId);
			this.middleClickListener = listener;
			return this;
		}


		/**
		 * Top button; its clicks report DialogInterface.BUTTON1, the positive constant.
		 */
		public Builder setPositiveButton(int resId,
				OnClickListener listener) {
			this.tvBtnTopText =(String) context.getText(resId);
			this.topClickListener = listener;
			return this;
		}
		public Builder setPositiveButton(String text, OnClickListener listener) {
			this.tvBtnTopText = text;
			this.topClickListener = listener;
			return this;
		}


		/**
		 * Bottom button; its clicks report DialogInterface.BUTTON2, the negative constant.
		 */
		public Builder setNegativeButton(int resId,
				OnClickListener listener) {
			this.tvBtnBottomText =(String) context.getText(resId);
			this.bottomClickListener = listener;
			return this;
		}
		public Builder setNegativeButton(String text, OnClickListener listener) {
			this.tvBtnBottomText = text;
			this.bottomClickListener = listener;
			return this;

		}


		/**
		 * Reassigned on every create(), so these point at the buttons of the most recently created
		 * dialog.
		 */
		private Button btnTop;
		private Button btnMiddle;
		private Button btnBottom;

		/**
		 * Create the custom dialog
		 */
		public AlertBottonUpDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final AlertBottonUpDialog dialog = new AlertBottonUpDialog(context,
					R.style.CustomDialog);
			// Inflated with no parent, so the layout params are supplied explicitly when the view
			// is added.
			View layout = inflater.inflate(R.layout.layout_alert_bottomup_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the top button
			btnTop = (Button) layout.findViewById(R.id.btn_dialog_botomup_top);
			// A label with a null listener still shows the button, but clicking it does nothing.
			// The listeners do not dismiss the dialog; they must call dismiss on the dialog they
			// receive.
			if (tvBtnTopText != null) {
				btnTop.setText(tvBtnTopText);
				if (topClickListener != null) {
					btnTop.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The dialog is captured as final, so the listener gets the instance
							// built by this create() call.
							topClickListener.onClick(dialog,
									DialogInterface.BUTTON1);
						}
					});
				}
			} else {
				// if no top button just set the visibility to GONE
				btnTop.setVisibility(View.GONE);
			}

			btnMiddle = (Button) layout
					.findViewById(R.id.btn_dialog_botomup_middle);
			if (tvBtnMiddleText != null) {
				btnMiddle.setText(tvBtnMiddleText);
				if (middleClickListener != null) {
					btnMiddle.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							middleClickListener.onClick(dialog, DialogInterface.BUTTON3);
						}
					});
				}
			} else {
				// if no middle button just set the visibility to GONE
				btnMiddle.setVisibility(View.GONE);
			}


			btnBottom = (Button) layout
					.findViewById(R.id.btn_dialog_botomup_bottom);
			if (tvBtnBottomText != null) {
				btnBottom.setText(tvBtnBottomText);
				if (bottomClickListener != null) {
					btnBottom.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							bottomClickListener.onClick(dialog, DialogInterface.BUTTON2);
						}
					});
				}
			} else {
				// if no bottom button just set the visibility to GONE
				btnBottom.setVisibility(View.GONE);
			}


			dialog.setContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return dialog;
		}


		public AlertBottonUpDialog show(Context context) {
			// Each call builds a fresh dialog rather than reusing an earlier one.
			AlertBottonUpDialog dialog = create();
			try {
				// 从底部上升的Dialog
				Window window = dialog.getWindow();  
				window.setGravity(Gravity.CENTER);
				// Only the last setGravity takes effect, so the window sits at the bottom.
				window.setGravity(Gravity.BOTTOM);  
				window.setWindowAnimations(R.style.comm_dialog_bottomup_anima);

				// The metrics come from the argument context, not the builder's. Only the width is
				// applied, so the window spans the screen width while its height stays as the
				// window had it.
				DisplayMetrics d2 = context.getResources().getDisplayMetrics();
				int width = d2.widthPixels;
				int height = d2.heightPixels;
				WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值  
				p.width = width;
				window.setAttributes(p);  
				dialog.show();
			} catch (Exception e) {
				// Any failure while configuring or showing is only logged, and the dialog is still
				// returned, possibly unshown.
				LogUtil.e(TAG_LOG, e.toString());
			}
			return dialog;
		}

	}
}
