/*
 * Click handler that closes the Wi-Fi password dialog activity by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.client.business.bluetooth.WifipwSetDialogActivity;

public class WifipwSetDialogCancelListener implements View.OnClickListener {
    public WifipwSetDialogCancelListener(WifipwSetDialogActivity activity) {
        this.activity = activity;
    }

    final WifipwSetDialogActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
