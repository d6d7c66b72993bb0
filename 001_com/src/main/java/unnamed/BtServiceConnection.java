package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.bluetooth.BtConnService$LocalBinder;

/**
 * Hands the bound BtConnService to STApplication, and takes it back when the binding is lost. A
 * binder that is not the service's LocalBinder (or none) leaves the service unset.
 */
public class BtServiceConnection implements ServiceConnection {
    final STApplication application;

    public BtServiceConnection(STApplication application) {
        this.application = application;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder instanceof BtConnService$LocalBinder) {
            STApplication.setmService(((BtConnService$LocalBinder) binder).getService());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        STApplication.setmService(null);
    }
}
