/*
 * Limits how long a write waits: it polls mCheckTimeout every 100 ms and, if the flag is not
 * cleared in time, sets isWrote so the waiting writer leaves its loop.
 */
package com.zenmerel.sdk.ble.client;

import com.zenmerel.sdk.framework.util.log.LogUtil;

class TimeoutRunnable implements Runnable{

    	final AbsBleSdkService service;
    	
    	
    	TimeoutRunnable(AbsBleSdkService service) {
			this.service=service;
		}

		@Override
		public void run() {
		
		    // Reset at each start, so every write gets a full window.
		    service.mElapsed = 0;  
		    
		    try{
	        	do{ 
	        		  // Checked before each sleep, so once clearTimeoutThread clears the flag the
	        		  // thread exits within one sleep.
	        		  if(!service.mCheckTimeout) return;
	        		  Thread.sleep(100);  
	                  service.mElapsed++; 
	                  // 50 ticks of 100ms
	                  if(service.mElapsed > 50)
	                  {  
	                	  service.isWrote=true;//表示请求失败了 
	                	  LogUtil.i(service.TAG_LOG,"====写入超时====");
	                	  return;  
	                  } 
	            }while(true); 
	        }
		    
	        catch (InterruptedException e)  
	        {  
	            // An interrupt ends the thread without setting isWrote.
	            e.printStackTrace();  
	        }
		}  	
}
