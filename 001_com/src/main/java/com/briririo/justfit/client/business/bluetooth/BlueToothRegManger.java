/*
 * Registers a local Bluetooth device with a server and reports the outcome through
 * BTRegisterCallBack. doRegisterRet copies the device's id, address, name, version and type into
 * an IfBtregisterReq and sends it through RequestHelper with this instance as the observer, tagged
 * by a serial number fixed at construction.
 */
package com.briririo.justfit.client.business.bluetooth;

import android.content.Context;

import com.briririo.baselib.client.common.base.RequestHelper;
import com.briririo.baselib.client.meta.requset.IfBtregisterReq;
import com.briririo.baselib.client.meta.respone.IfBtregisterResp;
import com.briririo.baselib.framework.net.observer.DataEngineObserver;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.client.business.entities.TbLocalDevice;

/**
 * 蓝牙注册管理器
 *
 */
public class BlueToothRegManger  implements DataEngineObserver {
	/**
	 * Tag for every request from this instance; success is accepted only when a response carries
	 * the same tag.
	 */
	private String serialNumber = StringUtil.getSerialNumber();
	private boolean reQueting = false;
	private BTRegisterCallBack callBack;
	
	public interface BTRegisterCallBack {
		void registerOk(String errorCode);
	}
	
	public BlueToothRegManger() {
		
	}
	
	/**
	 * The context is not stored. The no-argument constructor leaves callBack null, and results are
	 * then dropped.
	 */
	public BlueToothRegManger(Context context, BTRegisterCallBack callBack) {
		this.callBack = callBack;
	}
	
	public void doRegisterRet(TbLocalDevice localdevice) {
		IfBtregisterReq req = new IfBtregisterReq();
		req.setBtid(localdevice.getDevId());
		req.setBtmacuuid(localdevice.getDevAddress());
		req.setBtname(localdevice.getDevName());
		req.setBtversion(localdevice.getDevVersion());
		req.setBttype(localdevice.getDevType());
		RequestParams param = new RequestParams(req);
		RequestHelper.getInstance().launchRequest(this, serialNumber, param, IfBtregisterResp.class);
	}

	@Override
	public void updateSuccess(String serialNumber, HttpResponse respone, Object bundle) {
		// Reports 0000 only when the serials match and a callback is set; reQueting is not changed
		// on success.
		if (this.serialNumber.equals(serialNumber) && this.callBack != null) {
			callBack.registerOk("0000");
		}
	}

	@Override
	public void updateResponseError(String serialNumber, HttpResponse respone, String bundle) {
		// Both failure paths reset reQueting and report 999 without checking the serial number.
		setReQueting(false);
		if (this.callBack != null) {
			callBack.registerOk("999");
		}
	}

	@Override
	public void updateHttpFail(String serialNumber) {
		setReQueting(false);
		if (this.callBack != null) {
			callBack.registerOk("999");
		}
	}

	public boolean isReQueting() {
		return reQueting;
	}

	public void setReQueting(boolean reQueting) {
		this.reQueting = reQueting;
	}

}
