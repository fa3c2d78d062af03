package app.table;

import app.geom.Point;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import javax.swing.Icon;

/**
 * A node label: text and icon placed on its owner shape. The label model (getShape) and the anchor
 * (getPosition) choose the place, the fit mode (getFitMode) the size: 0 content, 1 node width,
 * 2 node height, 3 node size, 4 the size as set.
 */
public class ShapeStyle implements SelectableItem, Cloneable, Serializable {
    private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

    private transient BaseShape owner;
    private String text = "";
    private Icon icon;
    private String fontName = "Dialog";
    private int fontSize = 12;
    private int fontStyle = Font.PLAIN;
    private Color color = Color.black;
    private Color fill;
    private Color outline;
    private byte alignment = 1;
    private byte orientation;
    private byte position = 100;
    private byte shape = 1;
    private byte fitMode;
    private double distance = 4;
    private double rotationAngle;
    private String configuration;
    private boolean underlineText;
    private boolean visible = true;
    private Object userData;
    private double contentWidth, contentHeight;

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }

    public void setOwner(BaseShape owner) {
        this.owner = owner;
        refresh();
    }

    /**
     * Re-measures, then tells the owner.
     */
    private void changed() {
        recalculateSize();
        if (owner != null)
            owner.onStyleChanged(this);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        changed();
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
        changed();
    }

    public String getFontName() {
        return fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int size) {
        fontSize = size;
        changed();
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(int style) {
        fontStyle = style;
        changed();
    }

    public Color getColor() {
        return color;
    }

    public void setTextColor(Color c) {
        color = c;
        changed();
    }

    public Color getFill() {
        return fill;
    }

    public void setBackgroundColor(Color c) {
        fill = c;
        changed();
    }

    public Color getOutline() {
        return outline;
    }

    public void setOutline(Color c) {
        outline = c;
        changed();
    }

    public byte getAlignment() {
        return alignment;
    }

    /**
     * 0 left, 1 center, 2 right.
     */
    public void setAlignment(byte a) {
        alignment = a;
        changed();
    }

    public void setOrientation(byte o) {
        orientation = o;
        changed();
    }

    public double getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(double a) {
        rotationAngle = a;
        changed();
    }

    public String getConfiguration() {
        return configuration;
    }

    public void setConfiguration(String c) {
        configuration = c;
        changed();
    }

    public boolean isUnderlineText() {
        return underlineText;
    }

    public void setUnderlineText(boolean u) {
        underlineText = u;
        changed();
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object data) {
        userData = data;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean v) {
        visible = v;
        changed();
    }

    public byte getPosition() {
        return position;
    }

    public byte getAnchor() {
        return position;
    }

    public void setPosition(byte p) {
        position = p;
        changed();
    }

    /**
     * The label model: 0 corners, 1 internal, 2 sandwich, 3 sides, 4 free, 5 eight_pos,
     * 6 edge_opposite.
     */
    public byte getShape() {
        return shape;
    }

    public byte getLayoutModel() {
        return shape;
    }

    public void setShape(byte model) {
        shape = model;
        changed();
    }

    public byte getFitMode() {
        return fitMode;
    }

    public byte getAutoSizePolicy() {
        return fitMode;
    }

    /**
     * Only sets the mode; the size follows on the next re-measure.
     */
    public void setFitMode(byte m) {
        fitMode = m;
    }

    public double getBorderDistance() {
        return distance;
    }

    public void setDistance(double d) {
        distance = d;
        changed();
    }

    public double getContentWidth() {
        return contentWidth;
    }

    public double getContentHeight() {
        return contentHeight;
    }

    public void setContentSize(double w, double h) {
        contentWidth = w;
        contentHeight = h;
    }

    public double getWidth() {
        return contentWidth;
    }

    public double getHeight() {
        return contentHeight;
    }

    private Font font() {
        return new Font(fontName, fontStyle, fontSize);
    }

    /**
     * Measures text and icon, side by side, then takes the owner's width or height as the fit mode
     * says. Fit mode 4 keeps the size as set.
     */
    public void recalculateSize() {
        if (fitMode == 4)
            return;
        double w = 0, h = 0;
        if (text != null && text.length() > 0) {
            Font f = font();
            w = f.getStringBounds(text, FRC).getWidth();
            h = f.getLineMetrics(text, FRC).getHeight();
        }
        if (icon != null) {
            w += icon.getIconWidth() + (w > 0 ? 2 : 0);
            h = Math.max(h, icon.getIconHeight());
        }
        if (owner != null) {
            if (fitMode == 1 || fitMode == 3)
                w = owner.shapeWidth;
            if (fitMode == 2 || fitMode == 3)
                h = owner.shapeHeight;
        }
        contentWidth = w;
        contentHeight = h;
    }

    /**
     * Follows a resize of the owner: the fit modes that take the owner's size re-measure.
     */
    public void refresh() {
        if (fitMode >= 1 && fitMode <= 3)
            recalculateSize();
    }

    /**
     * The upper left corner of the label box. Anchors l, tl, bl (and r, tr, br; t, tl, tr; b, bl, br)
     * put the box inside the owner's frame at that side, n, s, e, w and the corners nw, ne, se, sw
     * outside of it, each the border distance away. Other anchors center the box.
     */
    public Point getLocation() {
        if (owner == null)
            return new Point(0, 0);
        double x = owner.shapeX, y = owner.shapeY, w = owner.shapeWidth, h = owner.shapeHeight;
        double lw = getWidth(), lh = getHeight(), d = distance;
        double lx, ly;
        switch (position) {
            case 115: case 117: case 119: lx = x + d; break;
            case 116: case 118: case 120: lx = x + w - lw - d; break;
            case 111: case 104: case 107: lx = x - lw - d; break;
            case 110: case 105: case 106: lx = x + w + d; break;
            default: lx = x + (w - lw) / 2;
        }
        switch (position) {
            case 102: case 117: case 118: ly = y + d; break;
            case 101: case 119: case 120: ly = y + h - lh - d; break;
            case 108: case 104: case 105: ly = y - lh - d; break;
            case 109: case 106: case 107: ly = y + h + d; break;
            default: ly = y + (h - lh) / 2;
        }
        return new Point(lx, ly);
    }

    /**
     * Paints the background, the icon on the left and the text aligned in the rest of the box.
     */
    public void paint(Graphics2D g) {
        if (!visible) return;
        Point p = getLocation();
        double w = getWidth(), h = getHeight();
        Color oldColor = g.getColor();
        Font oldFont = g.getFont();
        if (fill != null) {
            g.setColor(fill);
            g.fill(new Rectangle2D.Double(p.x, p.y, w, h));
        }
        double x = p.x;
        if (icon != null) {
            icon.paintIcon(null, g, (int) x, (int) (p.y + (h - icon.getIconHeight()) / 2));
            x += icon.getIconWidth() + 2;
        }
        if (text != null && text.length() > 0) {
            Font f = font();
            LineMetrics lm = f.getLineMetrics(text, FRC);
            double free = p.x + w - x - f.getStringBounds(text, FRC).getWidth();
            double tx = x + (alignment == 0 ? 0 : alignment == 2 ? free : free / 2);
            g.setFont(f);
            g.setColor(color);
            g.drawString(text, (float) tx, (float) (p.y + (h - lm.getHeight()) / 2 + lm.getAscent()));
        }
        g.setColor(oldColor);
        g.setFont(oldFont);
    }
}
