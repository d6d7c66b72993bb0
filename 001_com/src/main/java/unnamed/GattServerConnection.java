/*
 * Links Android service binding to a BluetoothGattServer. On connect it wraps the binder as an
 * IBluetoothGatt and stores it through a; on disconnect it stores null. In both cases it then
 * passes the event, with profile id 8, to the object d returns, if that object is not null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.broadcom.bt.gatt.BluetoothGattServer;
import com.broadcom.bt.gatt.IBluetoothGatt;

public class GattServerConnection implements ServiceConnection {
    final BluetoothGattServer server;

    public GattServerConnection(BluetoothGattServer server){
        this.server = server;
    }

    @Override
    public void onServiceConnected(ComponentName comp, IBinder service) {
        Log.d("BluetoothGattServer", "Proxy object connected");
        // asInterface returns the local object when the binder is in the same process, and
        // otherwise returns a proxy.
        BluetoothGattServer.a(server, IBluetoothGatt.Stub.asInterface(service));
        // The interface is stored before this notification, so the callee can already use it.
        if (BluetoothGattServer.d(server) != null) {
            // 8 is the GATT server profile id
            BluetoothGattServer.d(server).onServiceConnected(
                    8, server);
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName comp) {
        Log.d("BluetoothGattServer", "Proxy object disconnected");
        // Cleared first so that code reading it afterwards does not use a binder whose service has
        // gone.
        BluetoothGattServer.a(server, null);
        if (BluetoothGattServer.d(server) != null) {
            BluetoothGattServer.d(server).onServiceDisconnected(
                    8);
        }
    }
}
