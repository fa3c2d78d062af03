/*
 * A read-only view of a label's text, colors, font, layout and sizing. In ShapeStyle,
 * getAutoSizePolicy returns the fit mode and getAlignment returns 0 for left, 1 for center and 2
 * for right.
 */
package app.table;

import java.awt.Color;

/**
 * The base properties of a label.
 */
public interface SelectableItem {
    String getText();

    Color getOutline();

    Color getFill();

    Color getColor();

    int getFontSize();

    int getFontStyle();

    String getFontName();

    byte getAlignment();

    double getRotationAngle();

    String getConfiguration();

    byte getAutoSizePolicy();

    double getContentWidth();

    double getContentHeight();

    Object getUserData();

    boolean isUnderlineText();

    boolean isVisible();
}
