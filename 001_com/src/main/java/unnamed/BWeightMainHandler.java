/*
 * Runs on the looper of the thread that created it and turns result codes from the weight page's
 * background work into view updates on the fragment. Codes 1 and 2 pass the latest measurement, or
 * null when none exists, to the fragment's display routine. Code 3 stores the matched health
 * assessment record and shows its text with the bottom bar. Code 4 shows the bottom bar with a
 * weight-gain line only for gender code 6 data, and hides the bar otherwise;
 * HealthCertQueryRunnable sends codes 3 and 4.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbHealthCert;
import com.briririo.justfit.client.business.setting.UnitUtil;
import com.briririo.justfit.client.business.workbench.frag.BWeightMainFrag;

import java.text.DecimalFormat;

public class BWeightMainHandler extends Handler {
    final BWeightMainFrag frag;
    public BWeightMainHandler(BWeightMainFrag frag) {
        this.frag = frag;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // 测量记录查询完成
            TbBodyMeasrue measureResult = (TbBodyMeasrue) msg.obj;
            BWeightMainFrag.callShowMeasureValue(frag, measureResult);
        } else if (msg.what == 3) {
            // 根据type和gender查找为指定范围的健康评估信息
            BWeightMainFrag.setHealthCert(frag, (TbHealthCert) msg.obj);
            // The text is read back through the getter just set, so it always comes from the
            // record carried in msg.obj.
            BWeightMainFrag.getHealthStateView(frag).setText(BWeightMainFrag.getHealthCert(frag).getDetype());
            // 查找健康评估表成功才显示底栏
            BWeightMainFrag.getBottomLayout(frag).setVisibility(View.VISIBLE);
        } else if(msg.what == 2){
            // 无测量记录
            BWeightMainFrag.callShowMeasureValue(frag, null);
        } else if (msg.what == 4) {
            // Gender is compared as text, so any gender value that prints as 6 matches; with no
            // measurement loaded the bar is hidden.
            if (BWeightMainFrag.getBodyMeasure(frag) != null
                    && "6".equals("" + BWeightMainFrag.getBodyMeasure(frag).getGender())) {
                // 准妈妈数据
                BWeightMainFrag.getBottomLayout(frag).setVisibility(View.VISIBLE);
                DecimalFormat df = new DecimalFormat("##.#");
                // The amount shown is the current weight minus getFmpreweight() of the session's
                // family parsed as a float, e.g. 62.5 and "58" give 4.5 before it is formatted
                // with the user's weight unit.
                BWeightMainFrag.getHealthStateView(frag).setText(
                                frag.getString(R.string.body_healthassess_prenant_sliding_up,
                                                UnitUtil.getWeightValueWithUnit(frag.getActivity(),
                                            BWeightMainFrag.getBodyMeasure(frag).getWeight()
                                        - Float.valueOf(STSession.getTbFamily().getFmpreweight()))));
            } else {
                BWeightMainFrag.getBottomLayout(frag).setVisibility(View.GONE);
            }
        }
    }
}
