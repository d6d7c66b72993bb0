/*
 * Reacts to a swipe menu tap by removing the tapped row from the list given at construction, then
 * redrawing through the fragment's adapter.
 */
package unnamed;

import com.briririo.justfit.client.business.bodyweight.curvechart.frag.ListFragNew;
import com.swipemenulist.lib.SwipeMenu;
import com.swipemenulist.lib.SwipeMenuListView;

import java.util.List;

public class DeleteMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final ListFragNew fragment;
    final List items;

    public DeleteMenuItemClickListener(ListFragNew lfn, List bodyDatas) {
        this.fragment = lfn;
        this.items = bodyDatas;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            // Index 0 is the delete item added by DeleteMenuCreator, and taps on any other index
            // change nothing. The method returns false in every case.
            case 0:
                items.remove(position);
                ListFragNew.getAdapter(fragment).notifyDataSetChanged();
        }
        return false;
    }
}
