/*
 * Connects Android service binding events to a BluetoothGattServer. On connect, it wraps the
 * binder with IBluetoothGatt$Stub.asInterface and passes it to the server. On disconnect, it
 * clears the server's services and passes null instead. In both cases it then notifies the object
 * returned by BluetoothGattServer.d, if that object is non-null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.sdk.bt.gatt.BluetoothGattServer;
import com.samsung.android.sdk.bt.gatt.IBluetoothGatt$Stub;

public final class GattServerServiceConnection implements ServiceConnection {
    /**
     * The server that both callbacks act on; the constructor sets it once.
     */
    private BluetoothGattServer gattServer;

    public GattServerServiceConnection(final BluetoothGattServer gattServer) {
        this.gattServer = gattServer;
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder binder) {
        Log.d("BluetoothGattServer", "Proxy object connected");
        BluetoothGattServer.a(this.gattServer, IBluetoothGatt$Stub.asInterface(binder));
        // BluetoothGattServer.d is called again on the next line, so this check covers only the
        // value returned here.
        if (BluetoothGattServer.d(this.gattServer) != null) {
            BluetoothGattServer.d(this.gattServer).onServiceConnected(8, this.gattServer);
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        Log.d("BluetoothGattServer", "Proxy object disconnected");
        // Services are cleared while the server still holds the old reference, before null is
        // passed to it.
        this.gattServer.clearServices();
        BluetoothGattServer.a(this.gattServer, null);
        if (BluetoothGattServer.d(this.gattServer) != null) {
            BluetoothGattServer.d(this.gattServer).onServiceDisconnected(8);
        }
    }
}
