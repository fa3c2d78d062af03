/*
 * Puts a view binder in a border-layout panel. A tool bar at the top holds one "Fit" action built
 * on this panel, and the view fills the center.
 */
package app.table;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * A view with a tool bar of navigation actions.
 */
class NavigationPanel extends JPanel {
	final ViewBinder graphView;

	NavigationPanel(ViewBinder graphView) {
		super(new BorderLayout());
		this.graphView = graphView;
		JToolBar bar = new JToolBar();
		Action fit = new FitContentAction(this, null);
		fit.putValue(Action.NAME, "Fit");
		bar.add(fit);
		add(bar, BorderLayout.NORTH);
		add(graphView, BorderLayout.CENTER);
	}
}
