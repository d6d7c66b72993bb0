/*
 * An ActivityGroup base that owns one shared loading dialog and can walk its whole view tree.
 * change2Subject visits the decor view depth-first and calls toString on each view. The *Subject
 * controls override toString to reapply their resources, so this walk is what refreshes them. The
 * dialog is created lazily by either showProgressDialog and dismissed in onDestroy.
 */
package com.briririo.baselib.client.common.base;

import android.app.ActivityGroup;
import android.view.View;
import android.view.ViewGroup;

import com.briririo.baselib.R;
import com.briririo.baselib.client.common.widget.DataLoadingProgressDialog;

public class SubjectActivity extends ActivityGroup {
	
	private DataLoadingProgressDialog progressDialog;
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		dismissProgressDialog();
		super.onDestroy();
	}

	protected void change2Subject() {
		findAllView(getWindow().getDecorView());
	}
	
	/**
	 * 寻找所有的VIEW
	 * @param rootView
	 */
	private void findAllView(View rootView) {
		// Each parent is handled before its children.
		processView(rootView);
		if(rootView instanceof ViewGroup){
			ViewGroup viewGroup = (ViewGroup) rootView;
			for(int i= 0; i < viewGroup.getChildCount(); i ++ ){
				findAllView(viewGroup.getChildAt(i));
			}
		}
	}
	
	/**
	 * 处理View
	 * 
	 * @param v
	 */
	private void processView(View v) {
		// Called only for its side effect: the Subject controls hook toString to reset their
		// backgrounds, images or selectors.
		v.toString();
	}

	public void showProgressDialog() {
		// Built once; later calls reuse the same dialog.
		if (progressDialog == null) {
		    progressDialog = new DataLoadingProgressDialog(this, getString(R.string.data_loading), false);
		}
		
		if (!progressDialog.isShowing()) {
		    progressDialog.show();
		}
		// This variant always clears the progress text.
		progressDialog.setProgressText("");
		
	}
	
	public void showProgressDialog(String str) {
		if (progressDialog == null) {
		    // Only the first call's text goes to the constructor; later calls change the text
		    // through setProgressText.
		    progressDialog = new DataLoadingProgressDialog(this, str, false);
		}
		
		if (!progressDialog.isShowing()) {
		    progressDialog.show();
		}
		progressDialog.setProgressText(str);
		
	}
	
	public void dismissProgressDialog() {
		// The null check covers onDestroy running before any dialog was shown.
		if (progressDialog != null && progressDialog.isShowing()) {
		    progressDialog.dismiss();
		}
		
	}
	
}
