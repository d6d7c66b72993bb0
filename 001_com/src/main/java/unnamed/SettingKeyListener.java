/*
 * Key listener for a settings dialog that reports every key as handled except key code 3
 * (KeyEvent.KEYCODE_HOME). As a result, keys such as Back never reach the dialog's default
 * handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.briririo.justfit.client.business.setting.SettingActivity;

public class SettingKeyListener implements DialogInterface.OnKeyListener {
    final SettingActivity  activity;

    public SettingKeyListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode != 3;
    }
}
