/*
 * Builds the swipe menu for each row of the body data list. It adds one delete item with a solid
 * colour background, a width of toPx(fragment, 90) and the delete icon.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.bodyweight.curvechart.frag.ListFragNew;
import com.swipemenulist.lib.SwipeMenu;
import com.swipemenulist.lib.SwipeMenuCreator;
import com.swipemenulist.lib.SwipeMenuItem;

public class DeleteMenuCreator implements SwipeMenuCreator {
    final ListFragNew fragment;

    public DeleteMenuCreator(ListFragNew lfn) {
        this.fragment = lfn;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem item = new SwipeMenuItem(fragment.getActivity());
        item.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        item.setWidth(ListFragNew.toPx(fragment, 90));
        item.setIcon(R.drawable.icon_delete);
        // As the only item added, it has menu index 0, which is the index
        // DeleteMenuItemClickListener acts on.
        menu.addMenuItem(item);

    }
}
