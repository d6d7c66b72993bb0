/*
 * Query callback that shows the returned body measurements in the list fragment by building a new
 * adapter for them and attaching it to the fragment's list view.
 */
package unnamed;

import com.briririo.justfit.client.business.bodyweight.QryDbBodyDataTask;
import com.briririo.justfit.client.business.bodyweight.curvechart.adapter.ListFragAdapter;
import com.briririo.justfit.client.business.bodyweight.curvechart.frag.ListFrag;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;

import java.util.List;

public class ListFragBodyDataCallback implements QryDbBodyDataTask.QryDbBodyDataCallBack {
    public ListFragBodyDataCallback(ListFrag fragment) {
        this.fragment = fragment;
    }

    final ListFrag fragment;

    /**
     * The adapter is stored on the fragment first and then read back for the list view. Reversing
     * that order would attach the previous adapter.
     */
    @Override
    public void bodyDataReturn(List<TbBodyMeasrue> list) {
        // 设置适配器
        ListFrag.setAdapter(this.fragment, new ListFragAdapter(this.fragment.getActivity(), list));
        // 设置ListView
        ListFrag.getListView(this.fragment).setAdapter(ListFrag.getAdapter(this.fragment));
    }

}
