// Small replacement of the outside chart library org.myachartengine for this app: one series of
// (x, y) points, kept in the order they were added.
package org.myachartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
    private final String title;
    private final List<double[]> points = new ArrayList<double[]>();

    public XYSeries(String title) {
        this.title = title;
    }

    public synchronized void add(double x, double y) {
        points.add(new double[]{x, y});
    }

    public String getTitle() {
        return title;
    }

    public synchronized int getItemCount() {
        return points.size();
    }

    public synchronized double getX(int index) {
        return points.get(index)[0];
    }

    public synchronized double getY(int index) {
        return points.get(index)[1];
    }
}
