/*
 * Runnable that calls a(0) on the held drag helper when it runs.
 */
package unnamed;

import com.briririo.justfit.client.business.feedback.view.ViewDragHelper;

public class ViewDragHelperSettleRunnable implements Runnable {

    final ViewDragHelper viewdraghelper;

    public ViewDragHelperSettleRunnable(ViewDragHelper viewdraghelper1) {
        viewdraghelper = viewdraghelper1;
    }

    @Override
    public void run() {
        viewdraghelper.a(0);
    }
}
