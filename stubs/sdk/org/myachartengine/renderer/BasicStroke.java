// Small replacement of the outside chart library org.myachartengine for this app: line strokes.
package org.myachartengine.renderer;

public enum BasicStroke {
    SOLID
}
