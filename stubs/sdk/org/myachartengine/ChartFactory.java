// Small replacement of the outside chart library org.myachartengine for this app: makes the chart
// views.
package org.myachartengine;

import android.content.Context;

import org.myachartengine.model.XYMultipleSeriesDataset;
import org.myachartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    private ChartFactory() {
    }

    /** A line chart of the dataset's series, styled by the renderer. */
    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
                                                 XYMultipleSeriesRenderer renderer) {
        return new GraphicalView(context, dataset, renderer);
    }
}
