/*
 * A rectangular routing cell on a layer with a per-instance attribute map, where the penalties
 * store per-cell lists and indices under PenaltyKeys. Each cell takes the next value of a static
 * counter as its id, so ids are unique only until resetIds sets it back to 0. getSide maps a Side
 * to a Segment along one border of the rectangle.
 */
package app.layout.penalty;

import app.geom.Rect;

import java.util.HashMap;

public class RouteCell {
	private static int idCounter = 0;
	private final int nodeId;
	private final Layer layer;
	private final Rect bounds;
	private final HashMap attributes;
	private CellOwner owner;
	private HashMap data;

	public RouteCell(double x, double y, double w, double h, Layer layer) {
		this(new Rect(x, y, w, h), layer);
	}

	public RouteCell(Rect rect, Layer layer) {
		this.bounds = rect;
		// After resetIds, new cells reuse ids from 0, so they can repeat ids of cells made before
		// the reset.
		this.nodeId = idCounter++;
		this.layer = layer;
		this.attributes = new HashMap();
	}

	public Object put(Object key, Object value) {
		return this.attributes.put(key, value);
	}

	public Object get(Object key) {
		return this.attributes.get(key);
	}

	public Object remove(Object key) {
		return this.attributes.remove(key);
	}

	public void clear() {
		this.attributes.clear();
	}

	CellOwner getOwner() {
		return this.owner;
	}

	void setOwner(CellOwner owner) {
		this.owner = owner;
	}

	HashMap getData() {
		return this.data;
	}

	void setData(HashMap data) {
		this.data = data;
	}

	public Layer getLayer() {
		return this.layer;
	}

	public int getNodeId() {
		return this.nodeId;
	}

	static void resetIds() {
		idCounter = 0;
	}

	public Rect getBounds() {
		return this.bounds;
	}

	public double getMinX() {
		return this.bounds.getX();
	}

	public double getMinY() {
		return this.bounds.getY();
	}

	public double getMaxX() {
		return this.bounds.getX() + this.bounds.getWidth();
	}

	public double getMaxY() {
		return this.bounds.getY() + this.bounds.getHeight();
	}

	public double getWidth() {
		return this.bounds.getWidth();
	}

	public double getHeight() {
		return this.bounds.getHeight();
	}

	/**
	 * LEFT and RIGHT span min to max x at minY and maxY, BOTTOM and TOP span min to max y at minX
	 * and maxX, with the last argument true only for these two; other values give null. A 10 x 5
	 * cell at (0, 0) gives LEFT as 0..10 at y 0.
	 */
	public Segment getSide(Side side) {
		if (side == Side.LEFT) {
			return new Segment(this.getMinX(), this.getMaxX(), this.getMinY(), false);
		} else if (side == Side.RIGHT) {
			return new Segment(this.getMinX(), this.getMaxX(), this.getMaxY(), false);
		} else if (side == Side.BOTTOM) {
			return new Segment(this.getMinY(), this.getMaxY(), this.getMinX(), true);
		} else {
			return side == Side.TOP ? new Segment(this.getMinY(), this.getMaxY(), this.getMaxX(), true) : null;
		}
	}
}
