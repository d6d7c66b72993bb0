/*
 * Packages a context and a SentBody so that PushDataManager.request runs later, on whichever
 * thread executes this runnable, instead of when the task is created.
 */
package unnamed;

import android.content.Context;

import com.briririo.justfit.client.business.nio.PushDataManager;
import com.galvanix.cim.nio.mutual.SentBody;

public class PushSendTask implements Runnable {
    final PushDataManager manager;

    final Context context;

    final SentBody body;

    public PushSendTask(PushDataManager manager, Context context, SentBody body) {
        this.manager = manager;
        this.context = context;
        this.body = body;
    }

    @Override
    public void run() {
        this.manager.request(this.context, this.body);
    }
}
