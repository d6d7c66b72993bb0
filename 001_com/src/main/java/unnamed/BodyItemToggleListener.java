/*
 * Expands or collapses a body-measurement row on click and then updates the row's hint label for
 * the resulting state.
 */
package unnamed;

import android.view.View;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bodyweight.curvechart.adapter.ListFragAdapterNew;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;

public class BodyItemToggleListener implements View.OnClickListener {
    public BodyItemToggleListener(ListFragAdapterNew adapter, TbBodyMeasrue data, ListFragAdapterNew.NewItemViewHolder holder) {
        this.adapter = adapter;
        this.measure = data;
        this.holder = holder;
    }

    final ListFragAdapterNew adapter;
    final ListFragAdapterNew.NewItemViewHolder holder;
    final TbBodyMeasrue measure;

    @Override
    public void onClick(View v) {
        // The measurement is written into the collapsable section before each toggle, so the
        // content is in place when the section opens.
        ListFragAdapterNew.fillHealthItem(this.adapter, this.measure, holder.collapsableLayout);
        holder.collapsableLayout.toggle();
        // Read after toggling: expanded shows the up text and collapsed shows the down text.
        if (holder.collapsableLayout.isExpanded()) {
            holder.slideDownText.setText(R.string.body_bodydata_list_item_up);
        } else {
            holder.slideDownText.setText(R.string.body_bodydata_list_item_down);
        }
    }

}
