/*
 * Defers DateChangeRec's reminder update for the held receiver until this runnable is executed.
 */
package unnamed;

import com.briririo.justfit.client.business.setting.DateChangeRec;

public class DateChangeTask implements Runnable {
    final DateChangeRec  rec;

    public DateChangeTask(DateChangeRec rec) {
        this.rec = rec;
    }

    @Override
    public void run() {
        DateChangeRec.runUpdateReminders(this.rec);
    }
}
