/*
 * Reacts to Bluetooth on/off notifications that arrive over Binder by starting or ending a service
 * binding for the given BluetoothMap. The bind and unbind decisions run while holding the map's
 * monitor. When Bluetooth comes up, it binds only if c reports 0; it records 1 before calling
 * bindService and resets to 0 if bindService returns false. When Bluetooth goes down, it calls f
 * first, then acts on c: nothing for 0, a(map, true) for 1, and for any other value it resets to 0
 * and unbinds. A failed unbind stores 2.
 */
package unnamed;

import android.bluetooth.IBluetoothStateChangeCallback;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.broadcom.bt.map.BluetoothMap;
import com.broadcom.bt.map.IBluetoothMap;

public class BluetoothStateCallback extends IBluetoothStateChangeCallback.Stub {
    final BluetoothMap map;
    public BluetoothStateCallback(BluetoothMap map){
        this.map = map;
    }
        public void onBluetoothStateChange(boolean up) throws RemoteException {
            if (up) {
                Log.d("BtMap.BluetoothMap", "onBluetoothStateChange(on)");
                // Holding the map's lock makes the check of c and the write through a one step, so
                // two concurrent on-notifications cannot both reach bindService.
                synchronized (map) {
                    if (BluetoothMap.c(map) != 0) {
                        Log.d("BtMap.BluetoothMap", "onBluetoothStateChange(on): bind state is not " + " BIND_STATE_UNBOUND..Skipping bind...");
                        return;
                    }
                    // Written before bindService so that an off-notification running after this
                    // block, while the value is still 1, takes the deferred branch instead of
                    // unbinding.
                    BluetoothMap.a(map, 1);
                    Log.d("BtMap.BluetoothMap", "onBluetoothStateChange(on): binding to MapService...");
                    Log.e("BtMap.BluetoothMap", "mConnection=" + BluetoothMap.d(map));
                    try {
                        if (!BluetoothMap.e(map).bindService(new Intent(IBluetoothMap.class.getName()), BluetoothMap.d(map), 0)) {
                            // A false return means nothing was bound, so the value returns to 0
                            // and a later on-notification can try again.
                            BluetoothMap.a(map, 0);
                            Log.e("BtMap.BluetoothMap", "Could not bind to Bluetooth Map Service");
                        }
                    } catch (Throwable t) {
                        // Errors are only logged, so no exception goes back to the Binder caller.
                        Log.e("BtMap.BluetoothMap", "Error binding to connection", t);
                        Log.e("BtMap.BluetoothMap", "mConnection=" + BluetoothMap.d(map));
                        Log.e("BtMap.BluetoothMap", "mContext=" +  BluetoothMap.e(map));
                    }
                }
            } else {
                Log.d("BtMap.BluetoothMap", "onBluetoothStateChange(off)...");
                BluetoothMap.f(map);
                synchronized (map) {
                    try {
                        if (BluetoothMap.c(map) == 0) {
                            Log.d("BtMap.BluetoothMap", "onBluetoothStateChange(off): state = BIND_STATE_UNBOUND.." + " Skipping unbind..");
                        } else if ( BluetoothMap.c(map) == 1) {
                            Log.d("BtMap.BluetoothMap", "onBluetoothStateChange(off): state = BIND_STATE_BINDING.." + " Setting mPendingClose..");
                            BluetoothMap.a(map, true);
                        } else {
                            BluetoothMap.a(map, 0);
                            BluetoothMap.e(map).unbindService( BluetoothMap.d(map));
                            // Cleared after unbindService, which still needs the value that d
                            // returned.
                            BluetoothMap.a(map, null);
                        }
                    } catch (Throwable t) {
                        Log.e("BtMap.BluetoothMap", "Error unbinding from connection", t);
                        BluetoothMap.a(map, 2);
                    }
                }
            }
        }
    }
