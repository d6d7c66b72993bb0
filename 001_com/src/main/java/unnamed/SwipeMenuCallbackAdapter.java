/*
 * Swipe menu adapter that passes menu creation and menu-item clicks on to objects obtained from
 * its SwipeMenuListView. Any step whose object is null is skipped.
 */
package unnamed;

import android.content.Context;
import android.widget.ListAdapter;

import com.swipemenulist.lib.SwipeMenu;
import com.swipemenulist.lib.SwipeMenuAdapter;
import com.swipemenulist.lib.SwipeMenuListView;
import com.swipemenulist.lib.SwipeMenuView;

public class SwipeMenuCallbackAdapter extends SwipeMenuAdapter {
	public SwipeMenuCallbackAdapter(SwipeMenuListView swipeMenuLv, Context context, ListAdapter adapter) {
		super(context, adapter);

        this.swipeMenuListView = swipeMenuLv;
	}

	final SwipeMenuListView swipeMenuListView;

	@Override
	public void createMenu(SwipeMenu menu) {
		// Nothing is added to the menu when a returns null.
		if(SwipeMenuListView.a(this.swipeMenuListView) != null){
			SwipeMenuListView.a(this.swipeMenuListView).create(menu);
		}
	}

	@Override
	public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
		// A true result from onMenuItemClick keeps the menu open. A false result, or a null from
		// b, lets the menu close smoothly when c is non-null.
		boolean consumed = false;
		if(SwipeMenuListView.b(this.swipeMenuListView) != null){
			consumed = SwipeMenuListView.b(this.swipeMenuListView).onMenuItemClick(view.getPosition(), menu, index);
		}

		if(SwipeMenuListView.c(this.swipeMenuListView) != null && !consumed){
			SwipeMenuListView.c(this.swipeMenuListView).smoothCloseMenu();
		}
	}}
