/*
 * Receives the body measurement records loaded by QryDbBodyDataTask and shows them in ListFragNew.
 * It builds an adapter over the records, attaches it to the list view and binds the swipe menu. It
 * then shows or hides a model banner, chosen from the first record's gender code.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bodyweight.QryDbBodyDataTask;
import com.briririo.justfit.client.business.bodyweight.curvechart.adapter.ListFragAdapterNew;
import com.briririo.justfit.client.business.bodyweight.curvechart.frag.ListFragNew;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;

import java.util.List;

public class BodyDataLoadCallback implements QryDbBodyDataTask.QryDbBodyDataCallBack {
    final ListFragNew fragment;

    public BodyDataLoadCallback(ListFragNew lfn) {
        this.fragment = lfn;
    }

    @Override
    public void bodyDataReturn(List<TbBodyMeasrue> receiveBodyDatas) {
        // A new adapter is made on every callback and stored in the fragment, and the list view
        // then reads it back through getAdapter.
        ListFragNew.setAdapter(fragment, new ListFragAdapterNew(fragment.getActivity(), receiveBodyDatas));
        ListFragNew.getListView(fragment).setAdapter(ListFragNew.getAdapter(fragment));
        ListFragNew.bindMenu(fragment, receiveBodyDatas);

        // With zero records the banner is hidden, and the gender checks below, which read element
        // 0, are skipped.
        if (0 >= receiveBodyDatas.size()) {
            ListFragNew.getModelLayout(fragment).setVisibility(View.GONE);
            return;
        }

        // Concatenating with "" compares the gender as text. A code of 6 selects the prenant_model
        // string and icon, 4 or 5 select the child_model ones, and any other code hides the
        // banner.
        if ("6".equals("" + receiveBodyDatas.get(0).getGender())) {
            ListFragNew.getModelText(fragment).setText(R.string.body_bodydata_list_prenant_model);
            ListFragNew.getModelPicView(fragment).setBackground(fragment.getResources().getDrawable(R.drawable.icon_prenant_model));
            ListFragNew.getModelLayout(fragment).setVisibility(View.VISIBLE);
        } else {
            if ("4".equals("" + receiveBodyDatas.get(0).getGender())
                    || "5".equals("" + receiveBodyDatas.get(0).getGender())) {
                //儿童
                ListFragNew.getModelText(fragment).setText(R.string.body_bodydata_list_child_model);
                ListFragNew.getModelPicView(fragment).setBackground(fragment.getResources().getDrawable(R.drawable.icon_child_model));
                ListFragNew.getModelLayout(fragment).setVisibility(View.VISIBLE);
            } else {
                ListFragNew.getModelLayout(fragment).setVisibility(View.GONE);
            }
        }
    }
}
