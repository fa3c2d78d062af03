package app.table;

import java.awt.BorderLayout;
import java.awt.event.KeyListener;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

/**
 * An overview of a graph view; with the client property "Overview.AllowKeyboardNavigation" set
 * to Boolean.TRUE, keys zoom and pan the view.
 */
class OverviewPanel extends JPanel {
	final ViewBinder graphView;

	OverviewPanel(ViewBinder graphView) {
		super(new BorderLayout());
		this.graphView = graphView;
		add(graphView, BorderLayout.CENTER);
		setFocusable(true);
		// Keys reach whichever of the two has the focus.
		KeyListener keys = new OverviewKeyHandler(this);
		addKeyListener(keys);
		graphView.addKeyListener(keys);
	}

	/** Centres the view on (x, y), animated when duration is positive. */
	void scrollTo(double x, double y, double duration) {
		double zoom = graphView.getZoom();
		graphView.zoomTo(zoom, new Point2D.Double(x - graphView.getWidth() / (2 * zoom),
				y - graphView.getHeight() / (2 * zoom)), duration > 0);
		graphView.updateView();
	}
}
