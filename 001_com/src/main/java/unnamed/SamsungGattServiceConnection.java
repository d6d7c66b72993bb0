/*
 * Relays service connect and disconnect events to the BluetoothGatt given at construction, first
 * through BluetoothGatt.a and then to whatever BluetoothGatt.d returns.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.sdk.bt.gatt.BluetoothGatt;
import com.samsung.android.sdk.bt.gatt.IBluetoothGatt$Stub;

public final class SamsungGattServiceConnection implements ServiceConnection {
	
	private BluetoothGatt gatt;
	
	public SamsungGattServiceConnection(BluetoothGatt gatt) {
		this.gatt = gatt;
	}
	 
    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
	    Log.d("BtGatt.BluetoothGatt", "Proxy object connected");
      
	    // The raw binder is wrapped with IBluetoothGatt$Stub.asInterface before it is passed on;
	    // on disconnect, null is passed in its place.
	    BluetoothGatt.a(this.gatt, IBluetoothGatt$Stub.asInterface(binder));
      
	    // Forwarding is skipped when BluetoothGatt.d gives null, so the event is only logged.
	    if (BluetoothGatt.d(this.gatt) != null)
	    {
	    	BluetoothGatt.d(this.gatt).onServiceConnected(7, this.gatt);
	    }
    }
    
    @Override
    public final void onServiceDisconnected(ComponentName name)
	{
	    Log.d("BtGatt.BluetoothGatt", "Proxy object disconnected");
	    BluetoothGatt.a(this.gatt, null);
	
	    if (BluetoothGatt.d(this.gatt) != null)
	    {
	    	BluetoothGatt.d(this.gatt).onServiceDisconnected(7);
	    }
	}
}
