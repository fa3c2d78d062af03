package app.table;

import app.diagram.group.Layoutable;
import app.graph.ModelNode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The drawn shape of a node: a filled rectangular frame with labels. The first label is the main
 * label.
 */
public class BaseShape implements Element {
    protected double shapeX, shapeY, shapeWidth = 30, shapeHeight = 30;

    private Color fillColor = new Color(204, 204, 255);
    private List styles = new ArrayList();
    private ModelNode node;
    byte state = 1;

    public BaseShape() {
    }

    /**
     * Copies the frame, the fill and the labels of another BaseShape. The labels are cloned and
     * owned by the new shape.
     */
    public BaseShape(Element src) {
        if (src instanceof BaseShape) {
            BaseShape s = (BaseShape) src;
            shapeX = s.shapeX;
            shapeY = s.shapeY;
            shapeWidth = s.shapeWidth;
            shapeHeight = s.shapeHeight;
            fillColor = s.fillColor;
            for (int i = 0; i < s.styles.size(); i++) {
                ShapeStyle copy = (ShapeStyle) ((ShapeStyle) s.styles.get(i)).clone();
                copy.setOwner(this);
                styles.add(copy);
            }
        }
    }

    public Element createCopy(Element copyTo) {
        return new BaseShape(copyTo);
    }

    /**
     * The first label; it is created on first use.
     */
    public ShapeStyle getMainStyle() {
        if (styles.isEmpty()) {
            ShapeStyle s = new ShapeStyle();
            s.setOwner(this);
            styles.add(s);
        }
        return (ShapeStyle) styles.get(0);
    }

    public int getStyleCount() {
        return styles.size();
    }

    /**
     * The node this shape draws; set by the graph that holds the shape.
     */
    public ModelNode getNode() {
        return node;
    }

    public void setNode(ModelNode node) {
        this.node = node;
    }

    /**
     * The shape's own size constraints, if it has any.
     */
    public ParentShape getParentShape() {
        return this instanceof ParentShape ? (ParentShape) this : null;
    }

    public void setFrame(double x, double y, double w, double h) {
        shapeX = x;
        shapeY = y;
        setSize(w, h);
    }

    public void setSize(double w, double h) {
        shapeWidth = w;
        shapeHeight = h;
        for (int i = 0; i < styles.size(); i++)
            ((ShapeStyle) styles.get(i)).refresh();
    }

    public void setLocation(double x, double y) {
        shapeX = x;
        shapeY = y;
    }

    public double getX() {
        return shapeX;
    }

    public double getY() {
        return shapeY;
    }

    public double getWidth() {
        return shapeWidth;
    }

    public double getHeight() {
        return shapeHeight;
    }

    public double getCenterX() {
        return shapeX + shapeWidth / 2;
    }

    public double getCenterY() {
        return shapeY + shapeHeight / 2;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color c) {
        fillColor = c;
    }

    /**
     * Paints the frame, then the labels.
     */
    public void paint(Graphics2D g) {
        paintShape(g);
        for (int i = 0; i < styles.size(); i++)
            ((ShapeStyle) styles.get(i)).paint(g);
    }

    /**
     * Fills the frame with the fill colour, if any, and outlines it in black; the graphics colour
     * is restored.
     */
    protected void paintShape(Graphics2D g) {
        Color old = g.getColor();
        Rectangle2D frame = new Rectangle2D.Double(shapeX, shapeY, shapeWidth, shapeHeight);
        if (fillColor != null) {
            g.setColor(fillColor);
            g.fill(frame);
        }
        g.setColor(Color.black);
        g.draw(frame);
        g.setColor(old);
    }

    /**
     * The frame; labels are not included.
     */
    public Rectangle2D.Double getBoundingBox() {
        return new Rectangle2D.Double(shapeX, shapeY, shapeWidth, shapeHeight);
    }

    /** A copy of the frame. */
    public Rectangle2D getBounds() {
        return getBoundingBox();
    }

    /** This shape when it lays itself out around its content, else null. */
    public Layoutable getLayoutable() {
        return this instanceof Layoutable ? (Layoutable) this : null;
    }

    /** The selection state: 0 selected, 1 plain. */
    public void setState(byte state) {
        this.state = state;
    }

    public boolean contains(double x, double y) {
        return x >= shapeX && y >= shapeY && x <= shapeX + shapeWidth && y <= shapeY + shapeHeight;
    }

    public boolean intersects(double x, double y, double w, double h) {
        return new Rectangle2D.Double(shapeX, shapeY, shapeWidth, shapeHeight).intersects(x, y, w, h);
    }

    /**
     * Where the segment from (x1,y1) to (x2,y2) crosses the outline, when one end is inside and the
     * other outside. The crossing is stored in result.
     */
    public boolean findIntersection(double x1, double y1, double x2, double y2, Point2D result) {
        return crossing(new Rectangle2D.Double(shapeX, shapeY, shapeWidth, shapeHeight), x1, y1, x2, y2, result);
    }

    /**
     * As findIntersection, for the bounding box.
     */
    public boolean findBoundsIntersection(double x1, double y1, double x2, double y2, Point2D result) {
        return crossing(getBoundingBox(), x1, y1, x2, y2, result);
    }

    private static boolean crossing(Rectangle2D r, double x1, double y1, double x2, double y2, Point2D result) {
        boolean in1 = inside(r, x1, y1);
        if (in1 == inside(r, x2, y2))
            return false;
        double lo = 0, hi = 1;
        for (int i = 0; i < 50; i++) {
            double mid = (lo + hi) / 2;
            if (inside(r, x1 + mid * (x2 - x1), y1 + mid * (y2 - y1)) == in1)
                lo = mid;
            else
                hi = mid;
        }
        result.setLocation(x1 + lo * (x2 - x1), y1 + lo * (y2 - y1));
        return true;
    }

    private static boolean inside(Rectangle2D r, double x, double y) {
        return x >= r.getMinX() && y >= r.getMinY() && x <= r.getMaxX() && y <= r.getMaxY();
    }

    /**
     * Adds the bounding box to r. An r of negative width holds nothing yet and is replaced.
     */
    public void addBoundsTo(Rectangle2D r) {
        Rectangle2D.Double box = getBoundingBox();
        if (r.getWidth() < 0)
            r.setFrame(box);
        else
            r.add(box);
    }

    public void writeState(ObjectOutputStream out) throws IOException {
        out.writeDouble(shapeX);
        out.writeDouble(shapeY);
        out.writeDouble(shapeWidth);
        out.writeDouble(shapeHeight);
        out.writeObject(fillColor);
        out.writeInt(styles.size());
        for (int i = 0; i < styles.size(); i++)
            out.writeObject(styles.get(i));
    }

    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        shapeX = in.readDouble();
        shapeY = in.readDouble();
        shapeWidth = in.readDouble();
        shapeHeight = in.readDouble();
        fillColor = (Color) in.readObject();
        styles.clear();
        for (int i = in.readInt(); i > 0; i--) {
            ShapeStyle s = (ShapeStyle) in.readObject();
            s.setOwner(this);
            styles.add(s);
        }
    }

    /**
     * Called by a label of this shape after one of its properties changed.
     */
    protected void onStyleChanged(ShapeStyle changed) {
    }
}
