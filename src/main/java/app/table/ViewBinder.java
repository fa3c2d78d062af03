package app.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;

/**
 * The Swing view of a {@link GraphView}: it shows the graph at a zoom around a world point at its
 * centre, paints drawables and overlays over it, and hands its mouse events to the attached
 * {@link ViewMode}s. Fires the property changes "Zoom", "ViewPoint" and "Bounds".
 */
public class ViewBinder extends JComponent implements ViewChangeEvent, ViewCanvas {
	private static final int ANIMATION_STEPS = 10;

	private GraphView graph;
	private double zoom = 1;
	private double centerX;
	private double centerY;
	private final List drawables = new ArrayList();
	private final List overlays = new ArrayList();
	private final Renderer renderer = new ImageRenderer();

	public ViewBinder() {
		setBackground(Color.WHITE);
		setOpaque(true);
		setFocusable(true);
	}

	public GraphView getGraphView() {
		return graph;
	}

	/** Shows the given graph; null shows nothing. */
	public void bind(GraphView graph) {
		this.graph = graph;
		repaint();
	}

	/** The component that fires this view's property changes. */
	public JComponent getCanvas() {
		return this;
	}

	/** A single view is its own current view and never switches to another. */
	public void addViewListener(ModeListener listener) {
	}

	public void removeViewListener(ModeListener listener) {
	}

	public ViewChangeEvent getCurrentView() {
		return this;
	}

	public void attachMode(ViewMode mode) {
		addMouseListener(mode);
		addMouseMotionListener(mode);
		addMouseWheelListener(mode);
	}

	/** AWT ignores a null listener, so a null mode detaches nothing. */
	public void detachMode(ViewMode mode) {
		removeMouseListener(mode);
		removeMouseMotionListener(mode);
		removeMouseWheelListener(mode);
	}

	public double getZoom() {
		return zoom;
	}

	public void setZoom(double zoom) {
		double old = this.zoom;
		this.zoom = zoom;
		firePropertyChange("Zoom", old, zoom);
	}

	public double getScale() {
		return zoom;
	}

	public void setScale(double scale) {
		setZoom(scale);
	}

	/** The world point shown at the centre of the view. */
	public Point2D getCenter() {
		return new Point2D.Double(centerX, centerY);
	}

	public void setCenter(double x, double y) {
		Point2D old = getViewPoint();
		centerX = x;
		centerY = y;
		firePropertyChange("ViewPoint", old, getViewPoint());
	}

	/** The world point shown at the upper left corner of the view. */
	public Point2D getViewPoint() {
		return new Point2D.Double(centerX - getWidth() / (2 * zoom), centerY - getHeight() / (2 * zoom));
	}

	public Dimension getViewSize() {
		return getSize();
	}

	/** Sets zoom and view point; when animating on screen, the frames between are painted first. */
	public void zoomTo(double zoom, Point2D viewPoint, boolean animate) {
		double x = viewPoint.getX() + getWidth() / (2 * zoom);
		double y = viewPoint.getY() + getHeight() / (2 * zoom);
		if (animate && isShowing()) {
			double z0 = this.zoom, x0 = centerX, y0 = centerY;
			for (int i = 1; i < ANIMATION_STEPS; i++) {
				double f = (double) i / ANIMATION_STEPS;
				setZoom(z0 + (zoom - z0) * f);
				setCenter(x0 + (x - x0) * f, y0 + (y - y0) * f);
				paintImmediately(0, 0, getWidth(), getHeight());
			}
		}
		setZoom(zoom);
		setCenter(x, y);
	}

	/** Zooms and scrolls so that the graph's bounds fill the view. */
	public void fitContent(boolean animate) {
		Rectangle b = graph == null ? null : graph.getViewBounds();
		if (b == null || b.isEmpty() || getWidth() <= 0 || getHeight() <= 0) {
			return;
		}
		double z = Math.min(getWidth() / b.getWidth(), getHeight() / b.getHeight());
		zoomTo(z, new Point2D.Double(b.getCenterX() - getWidth() / (2 * z), b.getCenterY() - getHeight() / (2 * z)), animate);
	}

	public void updateView() {
		repaint();
	}

	public void fireUpdate(int kind) {
		repaint();
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		Rectangle old = getBounds();
		super.setBounds(x, y, width, height);
		firePropertyChange("Bounds", old, getBounds());
	}

	/** Adds d on top of the drawables, or moves it there; a view repaints on updateView. */
	public void addDrawable(Drawable d) {
		drawables.remove(d);
		drawables.add(d);
	}

	/** Adds d on top of the overlays, or moves it there. */
	public void addOverlay(Drawable d) {
		overlays.remove(d);
		overlays.add(d);
	}

	public Collection getDrawables() {
		return drawables;
	}

	public void attach(Drawable d) {
		addDrawable(d);
	}

	/** Takes d off this view once it has been drawn. */
	public void draw(Drawable d) {
		drawables.remove(d);
		overlays.remove(d);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		if (isOpaque()) {
			g2.setColor(getBackground());
			g2.fillRect(0, 0, getWidth(), getHeight());
		}
		g2.translate(getWidth() / 2.0, getHeight() / 2.0);
		g2.scale(zoom, zoom);
		g2.translate(-centerX, -centerY);
		if (graph != null) {
			renderer.paint(g2, graph);
		}
		paintDrawables(g2, drawables);
		if (graph != null) {
			renderer.paintOverlay(g2, graph);
		}
		paintDrawables(g2, overlays);
		g2.dispose();
	}

	/** Paints a copy of the list, since a drawable may move itself while painted; each on its own Graphics. */
	private static void paintDrawables(Graphics2D g, List list) {
		Object[] ds = list.toArray();
		for (int i = 0; i < ds.length; i++) {
			Graphics2D dg = (Graphics2D) g.create();
			((Drawable) ds[i]).paint(dg);
			dg.dispose();
		}
	}
}
