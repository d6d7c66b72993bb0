/*
 * Background query that picks the health assessment record for a gender and type and reports the
 * outcome to the weight fragment's handler. Gender code 6 skips the database and sends code 4.
 * Otherwise the first row matching both gender and type is sent as code 3, and no match or a
 * database error sends code 4. BWeightMainHandler turns code 3 into the assessment text and code 4
 * into the weight-gain line or a hidden bottom bar.
 */
package unnamed;

import android.os.Message;

import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.entities.TbHealthCert;
import com.briririo.justfit.client.business.workbench.frag.BWeightMainFrag;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;
import com.galvanix.cim.client.android.log.LogUtil;

import java.util.List;

public class HealthCertQueryRunnable implements Runnable {

    final BWeightMainFrag frag;
    final int gender;
    final String type;

    public HealthCertQueryRunnable(BWeightMainFrag frag, int gender, String type) {
        this.frag = frag;
        this.gender = gender;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        try {
            // Obtaining the message from the fragment's handler makes that handler its target, so
            // the result is delivered on the handler's thread rather than this one.
            Message message = BWeightMainFrag.getHandler(frag).obtainMessage();
            if ("6".equals("" + gender)) {
                // 准妈妈数据
                message.what = 4;
                BWeightMainFrag.getHandler(frag).sendMessage(message);
            } else {
                List<TbHealthCert> healthCerts = STApplication.getDbUtils().findAll(
                    Selector.from(TbHealthCert.class).where(
                                    WhereBuilder.b("gender", "=", "" + gender).and("type", "=", type)));
                if (healthCerts == null || healthCerts.isEmpty()) {
                    message.what = 4;
                    BWeightMainFrag.getHandler(frag).sendMessage(message);
                } else {
                    message.what = 3;
                    // Only the first of several matches is used, and the query sets no order, so
                    // which row wins among duplicates is not fixed.
                    message.obj = healthCerts.get(0);
                    BWeightMainFrag.getHandler(frag).sendMessage(message);
                }
            }
        } catch (DbException e) {
            // A database error is reported like no match, so the view does not keep stale state.
            LogUtil.e(BWeightMainFrag.getLogTag(), e.getMessage());
            BWeightMainFrag.getHandler(frag).sendEmptyMessage(4);
        }

    }
}
