/*
 * Links the outcome of a GATT service binding to a BluetoothGatt instance. On connect the binder
 * is wrapped as an IBluetoothGatt proxy and passed with the instance to BluetoothGatt.a; on
 * disconnect null is passed instead. Each event is then forwarded to the object returned by
 * BluetoothGatt.d, but only when that is non-null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.broadcom.bt.gatt.BluetoothGatt;
import com.broadcom.bt.gatt.IBluetoothGatt;

public class BroadcomGattServiceConnection implements ServiceConnection {
    final BluetoothGatt gatt;
    public BroadcomGattServiceConnection(BluetoothGatt gatt) {
        this.gatt = gatt;
    }
    @Override
    public void onServiceConnected(ComponentName className,IBinder service) {
        Log.d("BtGatt.BluetoothGatt", "Proxy object connected");
        // asInterface turns the raw binder into a typed IBluetoothGatt proxy before it is handed
        // on.
        BluetoothGatt.a(gatt, IBluetoothGatt.Stub.asInterface(service));
        if (BluetoothGatt.d(gatt) != null){
            BluetoothGatt.d(gatt).onServiceConnected(7, gatt);
        }
    }
    @Override
    public void onServiceDisconnected(ComponentName className) {
        Log.d("BtGatt.BluetoothGatt", "Proxy object disconnected");
        BluetoothGatt.a(gatt, null);
        if (BluetoothGatt.d(gatt) != null) {
            BluetoothGatt.d(gatt).onServiceDisconnected(7);
        }
    }
}
