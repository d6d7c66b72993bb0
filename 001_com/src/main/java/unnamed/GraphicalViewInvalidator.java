/*
 * Runnable that asks the whole chart view to redraw when run, so the request can be handed to
 * anything that accepts a Runnable.
 */
package unnamed;

import org.myachartengine.GraphicalView;

public class GraphicalViewInvalidator implements Runnable {

    final GraphicalView graphicalView;

    public GraphicalViewInvalidator(GraphicalView graphicalView) {
        this.graphicalView = graphicalView;
    }

    @Override
    public void run(){
        graphicalView.invalidate();
    }
}
