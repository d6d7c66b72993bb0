/*
 * Shows a warning screen for one body measurement passed in through the intent and lets the user
 * keep it or discard it. initViews reads the measurement and a from-server flag, closes the screen
 * when no measurement came, and otherwise fills in the weight text and wires both buttons. Keeping
 * the reading goes through BodyMeasureSaveListener. The static onMeasureSaved lets outside code
 * run the private uploadMeasure, which packs the measurement into a one-item body push request and
 * hands it to PushDataManager.
 */
package com.briririo.justfit.client.business.bodyweight.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.meta.requset.IfUpbodydataReq;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.SystemManage;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.nio.PushDataManager;
import com.briririo.justfit.client.business.setting.UnitUtil;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.cim.nio.mutual.SentBody;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.BodyMeasureSaveListener;
import unnamed.BodyWrongTipsCloseListener;

/**
 * 体重测量异常提示界面
 */
public class BodyWrongTipsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this runs ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wrong_tips);
		
		initViews();
	}

	private void initViews() {
		TbBodyMeasrue measrue = (TbBodyMeasrue) getIntent().getSerializableExtra("bodymeasure");
		boolean fromServer = getIntent().getBooleanExtra("isfromserver", false);
		// With no measurement the screen closes without wiring any view.
		if(measrue==null){
			this.finish();
		}else{
			TextView tv_result = (TextView) findViewById(R.id.tv_bodywrong_result);
			// The weight goes through UnitUtil to gain its unit text, then fills the tip string
			// together with the family name from STSession.
			tv_result.setText(getString(R.string.body_wrong_tip_result, UnitUtil.getWeightValueWithUnit(this, measrue.getWeight()),STSession.getTbFamily().getFmname()));
			Button btn_save = (Button) findViewById(R.id.btn_bodywrong_save);
			Button btn_del = (Button) findViewById(R.id.btn_bodywrong_delete);
			btn_save.setOnClickListener(new BodyMeasureSaveListener(this, measrue, fromServer));
			btn_del.setOnClickListener(new BodyWrongTipsCloseListener(this));
		}
	}
	
	/** 将测量数据推送到服务端（仅在已登录时） */
	private void uploadMeasure(TbBodyMeasrue measrue) {
		if(StringUtil.isEmpty(STSession.getAccountid())) return;
		IfUpbodydataReq req = new IfUpbodydataReq();
		req.setFmid(STSession.getTbFamily().getFmid());
		// The request carries a list, but this path always sends exactly one Crset; each numeric
		// field becomes text by string concatenation, so a value of 65.5 goes out as "65.5".
		List<IfUpbodydataReq.Crset> list = new ArrayList<IfUpbodydataReq.Crset>();
		IfUpbodydataReq.Crset crset = new IfUpbodydataReq.Crset();
		crset.setBmi(""+measrue.getBmi());
		crset.setBone(""+measrue.getBone());
		crset.setCal(""+measrue.getCal());
		crset.setCtime(measrue.getTime());
		crset.setFat(""+measrue.getFat());
		crset.setMoisture(""+measrue.getMoisture());
		crset.setMuscle(""+measrue.getMuscle());
		crset.setVisfat(""+measrue.getVisFat());
		crset.setWeight(""+measrue.getWeight());
		list.add(crset);
		req.setCrsets(list);
		
		// The envelope pairs the request with the push key, the current time in milliseconds, the
		// app version code as text and the account id.
		SentBody sentBody = new SentBody();
		sentBody.setKey(CIMConstant.RequestKey.CLIENT_BODY_PUSH);
        sentBody.setTimestamp(new Date().getTime());
        sentBody.setData(req);
        sentBody.setVersion(SystemManage.getVersionCode(this)+"");
        sentBody.setAccount(STSession.getAccountid());
        
        new PushDataManager(this).execute(this,sentBody);
	}
	
	public static void onMeasureSaved(BodyWrongTipsActivity activity,TbBodyMeasrue measrue) {
		activity.uploadMeasure(measrue);
	}
}
