/*
 * Posted by searchBlueTooch for 10 s; if a scan is still running it stops it and reports
 * SEARCH_FAIL, and in every case it clears isScanning.
 */
package com.zenmerel.sdk.ble.client;

class SearchTimeoutRunnable implements Runnable {
    	
    	final BlueSearchManager manager;
    	
    	SearchTimeoutRunnable(BlueSearchManager manager) {
   		 this.manager = manager;
   	 	}
    	
    	@Override
    	public void run() {
    		if(manager.isScanning){
    			 manager.iBle.stopScan();
    			 manager.writeLog( "device not found" );
                 manager.mCallBack.searchResult(manager.SEARCH_FAIL, "device not found",null);
    		}
            manager.isScanning = false;
         }
}
