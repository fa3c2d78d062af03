package app.table;

import java.awt.geom.Rectangle2D;

import app.diagram.group.Layoutable;

/**
 * The shape of a node in a graph view: a frame and a selection state.
 */
public class BaseShape {
	private final Rectangle2D.Double frame = new Rectangle2D.Double();
	byte state = 1;

	public void setFrame(double x, double y, double width, double height) {
		frame.setFrame(x, y, width, height);
	}

	/** A copy of the frame. */
	public Rectangle2D getBounds() {
		return (Rectangle2D) frame.clone();
	}

	/** This shape when it lays itself out around its content, else null. */
	public Layoutable getLayoutable() {
		return this instanceof Layoutable ? (Layoutable) this : null;
	}

	public void setState(byte state) {
		this.state = state;
	}
}
