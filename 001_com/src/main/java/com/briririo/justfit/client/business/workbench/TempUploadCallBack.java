/*
 * Callback for an upload result, carrying a total string and the returned TbTemp list.
 */
package com.briririo.justfit.client.business.workbench;

import com.briririo.justfit.client.business.entities.TbTemp;

import java.util.List;

/**
 * 上传数据后的回调
 * 
 */
public interface TempUploadCallBack {

	void requestReturn(String total, List<TbTemp> temps);
}
