package app.table;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import app.geom.Position;

/**
 * The magnifier mode: a round lens over the view that follows the mouse.
 */
class TableView extends ViewMode {
	ViewBinder canvas;
	private MagnifierView magnifier;

	@Override
	public void attach(ViewBinder view) {
		super.attach(view);
		canvas = view;
		if (magnifier == null) {
			magnifier = new MagnifierView(this, new ViewBinder());
		}
	}

	GraphView getGraphView() {
		return canvas.getGraphView();
	}

	static MagnifierView getMagnifier(TableView mode) {
		return mode.magnifier;
	}

	/** Centres the lens on the world point under the mouse. */
	@Override
	public void mouseMoved(MouseEvent e) {
		Point2D c = canvas.getCenter();
		double zoom = canvas.getZoom();
		magnifier.setCenter(new Position(c.getX() + (e.getX() - canvas.getWidth() / 2.0) / zoom,
				c.getY() + (e.getY() - canvas.getHeight() / 2.0) / zoom));
		canvas.addDrawable(magnifier);
		canvas.updateView();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		canvas.draw(magnifier);
		canvas.updateView();
	}
}
