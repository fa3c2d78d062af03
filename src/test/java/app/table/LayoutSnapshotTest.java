/*
 * Tests LayoutSnapshot on a GraphView in which a is a child of group node p, which is drawn with a
 * GroupShape. The tests cover saving and restoring group bounds around a move of the child,
 * selecting a node together with its ancestors, and replacing the selection from a node item.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import java.awt.geom.Rectangle2D;

import app.diagram.group.GroupShape;
import app.diagram.group.LayoutGraph;
import app.graph.ModelNode;

class LayoutSnapshotTest {
	private final GraphView view = new GraphView();
	private final ModelNode p = view.createNode();
	private final ModelNode a = view.createNode();
	private final ModelNode b = view.createNode();
	private final GroupShape group = new GroupShape();
	private final LayoutSnapshot snapshot = new LayoutSnapshot();

	LayoutSnapshotTest() {
		// Makes p the parent of a; b stays outside the group.
		new LayoutGraph(view).setParent(a, p);
		view.setShape(p, group);
	}

	@Test
	void keepsGroupBoundsAcrossARelayout() {
		view.getNodeItem(a).setFrame(10, 10, 100, 80);
		group.revalidate();
		Rectangle2D before = group.getBounds();
		// Taken after the group was revalidated for a's first frame. The restore must bring back
		// those bounds even though a then moves and the group is revalidated again.
		snapshot.saveBounds(view, a);
		view.getNodeItem(a).setFrame(20, 30, 60, 40);
		group.revalidate();
		snapshot.restoreBounds(view);

		assertEquals(before, new Rectangle2D.Double(group.getX(), group.getY(), group.getWidth(), group.getHeight()));
	}

	@Test
	void selectsANodeWithItsAncestors() {
		snapshot.selectSubtree(view, a);

		// a and its ancestor p read state 0; the unrelated b reads 1.
		assertEquals(0, view.getNodeItem(a).state);
		assertEquals(0, view.getNodeItem(p).state);
		assertEquals(1, view.getNodeItem(b).state);
	}

	@Test
	void aLabelSelectionReplacesTheSelection() {
		ViewBinder binder = new ViewBinder();
		binder.bind(view);
		view.getNodeItem(b).setState(GraphView.SELECTED);

		// b was set SELECTED beforehand, yet afterwards a and p read 0 and b reads 1, the same
		// result selectSubtree gives.
		snapshot.applyElementState(binder, new NodeItem(a));

		assertEquals(0, view.getNodeItem(a).state);
		assertEquals(0, view.getNodeItem(p).state);
		assertEquals(1, view.getNodeItem(b).state);
	}
}
