package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import app.diagram.group.LayoutGraph;
import app.diagram.group.Layoutable;
import app.geom.Insets2;
import app.graph.ModelNode;

class LayoutSnapshotTest {
	/** A group shape that keeps the insets it is given. */
	static class GroupBox extends BaseShape implements Layoutable {
		Insets2 insets;

		public void setInsets(Insets2 insets) {
			this.insets = insets;
		}
	}

	private final GraphView view = new GraphView();
	private final ModelNode p = view.createNode();
	private final ModelNode a = view.createNode();
	private final ModelNode b = view.createNode();
	private final GroupBox group = new GroupBox();
	private final LayoutSnapshot snapshot = new LayoutSnapshot();

	LayoutSnapshotTest() {
		new LayoutGraph(view).setParent(a, p);
		view.setShape(p, group);
	}

	@Test
	void keepsGroupBoundsAcrossARelayout() {
		group.setFrame(10, 10, 100, 80);
		snapshot.saveBounds(view, a);
		group.setFrame(20, 20, 80, 60);
		snapshot.restoreBounds(view);

		assertEquals(10, group.insets.top);
		assertEquals(10, group.insets.left);
		assertEquals(10, group.insets.bottom);
		assertEquals(10, group.insets.right);
	}

	@Test
	void selectsANodeWithItsAncestors() {
		snapshot.selectSubtree(view, a);

		assertEquals(0, view.getNodeItem(a).state);
		assertEquals(0, group.state);
		assertEquals(1, view.getNodeItem(b).state);
	}

	@Test
	void aLabelSelectionReplacesTheSelection() {
		ViewBinder binder = new ViewBinder();
		binder.bind(view);
		view.getNodeItem(b).setState((byte) 0);

		snapshot.applyElementState(binder, new NodeItem(a));

		assertEquals(0, view.getNodeItem(a).state);
		assertEquals(0, group.state);
		assertEquals(1, view.getNodeItem(b).state);
	}
}
