// Small replacement of the outside chart library org.myachartengine for this app: point styles.
package org.myachartengine.chart;

public enum PointStyle {
    /** The point is drawn as the series renderer's picture (setPicId). */
    PIC
}
