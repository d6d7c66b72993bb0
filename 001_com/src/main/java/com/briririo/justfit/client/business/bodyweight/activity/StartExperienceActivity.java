/*
 * Shows the start-experience screen with a custom title bar whose left button closes through
 * StartExperienceCloseListener; its single button opens WorkMainActivity.
 */
package com.briririo.justfit.client.business.bodyweight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;

import unnamed.StartExperienceCloseListener;

public class StartExperienceActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title is requested before super.onCreate, while the title itself is set up
		// only after setContentView.
		requestCustomTitle();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_body_startexperience);
		
		initTitle();
		initListeners();
	}
	
	private void initTitle(){
		setCustomTitle();
		getTitleHelper().setStyle(1);
		getTitleHelper().setTitle(R.string.body_startexperience_equipment);
		getTitleHelper().setLeftButton(new StartExperienceCloseListener(this));
	}
	
	private void initListeners(){
		findViewById(R.id.bt_bweight_startexperience).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// finish removes this screen, so going back from the work screen does not return here.
		startActivity(new Intent(this,WorkMainActivity.class));
		finish();
	}
}
