/*
 * Runnable that redraws only one fixed rectangle of a chart view. The bounds are copied as ints at
 * construction, so later changes to the caller's variables have no effect.
 */
package unnamed;

import org.myachartengine.GraphicalView;

public class GraphicalViewRegionInvalidator implements Runnable {

    final GraphicalView graphicalView;

    final int left, top, right, bottom;

    public GraphicalViewRegionInvalidator(GraphicalView gv, int left, int top, int right, int bottom) {
        graphicalView = gv;

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void run(){
        graphicalView.invalidate(left, top, right, bottom);
    }
}
