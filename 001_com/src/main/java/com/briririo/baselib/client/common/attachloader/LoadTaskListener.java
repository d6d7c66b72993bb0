/*
 * Callbacks a load task reports through: queued, progress percentage, and completion with result
 * and paths.
 */
package com.briririo.baselib.client.common.attachloader;

/**
 * Task的回调接口
 */
public interface LoadTaskListener{

	public void onWatiting();
	
	public void onSizeChanged(int percentage);
	
	public void onPostDowned(boolean ret,String oldPath,String path);

}
