/*
 * ProgressDialog that sets its own layout in onCreate and shows progressText in a TextView, hidden
 * when the text is empty. Text given before the dialog is created is stored and applied in
 * onCreate; text given afterwards goes to the view at once. Touches outside never cancel it.
 */
package com.briririo.baselib.client.common.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.StringUtil;

/**
 * data loading progress dialog.
 */
public class DataLoadingProgressDialog extends ProgressDialog {

	private TextView tvProText;
	private String progressText;

	public DataLoadingProgressDialog(Context context) {
		super(context);
		// Each constructor turns off cancel on outside touch.
		setCanceledOnTouchOutside(false);
	}

	public DataLoadingProgressDialog(Context context, String text) {
		super(context);
		progressText = text;
		setCanceledOnTouchOutside(false);
	}

	public DataLoadingProgressDialog(Context context, String msg,
			boolean canBeCanceled) {
		super(context);
		// A null message is stored as an empty string, so the text view starts hidden.
		this.progressText = (msg == null ? "" : msg);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 
	 * @param text
	 *            progress text
	 */
	public void setProgressText(String text) {
		progressText = text;
		// tvProText is null until onCreate has run, so before that the text is only stored.
		if (tvProText != null) {
			tvProText.setVisibility(StringUtil.isEmpty(text) ? View.GONE : View.VISIBLE);
			tvProText.setText(text);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_progress_dialog);
		this.tvProText = (TextView) this.findViewById(R.id.product_msg);
		// The text view is shown only when the progress text set so far is not empty; otherwise it
		// is GONE.
		if (!StringUtil.isEmpty(this.progressText)) {

			this.tvProText.setVisibility(View.VISIBLE);
			this.tvProText.setText(progressText);
		} else {
			this.tvProText.setVisibility(View.GONE);

		}

	}

	/**
	 * Thin wrapper that passes the listener on to setOnDismissListener.
	 */
	public void setDismissListener(DialogInterface.OnDismissListener l) {
		setOnDismissListener(l);
	}

}
