/*
 * Click handler that expands or collapses one body-measurement row in the list and then sets the
 * row's hint text to match the state it ends up in.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bodyweight.curvechart.adapter.ListFragAdapterNew;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;

public class BodyItemToggleAltListener implements View.OnClickListener {
    public BodyItemToggleAltListener(ListFragAdapterNew adapter, TbBodyMeasrue data, ListFragAdapterNew.NewItemViewHolder holder) {
        this.adapter = adapter;
        this.measure = data;
        this.holder = holder;
    }

    final ListFragAdapterNew adapter;
    final ListFragAdapterNew.NewItemViewHolder holder;
    final TbBodyMeasrue measure;

    @Override
    public void onClick(View v) {
        // The section is refilled on every click, before toggling, so it holds the captured
        // measurement whenever it opens.
        ListFragAdapterNew.fillHealthItem(this.adapter, this.measure, this.holder.collapsableLayout);
        this.holder.collapsableLayout.toggle();
        // Checked after toggle, so the label follows the new state: the up text when expanded, the
        // down text when collapsed.
        if (this.holder.collapsableLayout.isExpanded()) {
            this.holder.slideDownText.setText(R.string.body_bodydata_list_item_up);
        } else {
            this.holder.slideDownText.setText(R.string.body_bodydata_list_item_down);
        }
    }

}
