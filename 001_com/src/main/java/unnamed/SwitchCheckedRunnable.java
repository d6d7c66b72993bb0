/*
 * Deferred call that sets a switch button's checked state to the value captured at construction,
 * so the change can be posted to run later.
 */
package unnamed;

import com.briririo.justfit.client.business.workbench.view.UISwitchButton;

public class SwitchCheckedRunnable implements Runnable {
    final UISwitchButton button;
    final boolean checked;
    public SwitchCheckedRunnable(UISwitchButton button, boolean checked) {
        this.button = button;
        this.checked = checked;
    }
    @Override
    public void run() {
        button.setChecked(checked);
    }
}
