/*
 * Uses the first toolbar button of a NavigationPanel as a fit-content toggle on a view of two
 * nodes whose frames together span 0..1000 by 0..500.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Point2D;

import javax.swing.JButton;
import javax.swing.JToolBar;

import org.junit.jupiter.api.Test;

class FitContentActionTest {

	@Test
	void buttonTogglesFitAndForgetsOnOutsideZoom() {
		GraphView graph = new GraphView();
		graph.getNodeItem(graph.createNode()).setFrame(0, 0, 100, 100);
		graph.getNodeItem(graph.createNode()).setFrame(900, 400, 100, 100);
		ViewBinder view = new ViewBinder();
		view.bind(graph);
		view.setSize(500, 250);
		view.setCenter(250, 125);
		NavigationPanel panel = new NavigationPanel(view);
		JButton button = (JButton) ((JToolBar) panel.getComponent(0)).getComponentAtIndex(0);
		assertEquals("Toggle Fit Content", button.getToolTipText());

		// Fitting the 1000 by 500 content into the 500 by 250 view gives zoom 0.5, centred at 500,
		// 250. The second click restores the earlier zoom 1 and view point 0, 0.
		button.doClick(0);
		assertEquals(0.5, view.getZoom(), 1e-9);
		assertEquals(new Point2D.Double(500, 250), view.getCenter());
		button.doClick(0);
		assertEquals(1, view.getZoom(), 1e-9);
		assertEquals(new Point2D.Double(0, 0), view.getViewPoint());

		button.doClick(0);
		// A zoom made outside the button clears the toggle, so the next click fits again instead
		// of restoring.
		view.setZoom(3);
		button.doClick(0);
		assertEquals(0.5, view.getZoom(), 1e-9);
	}
}
