package app.table;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import app.layout.Layouter;
import app.model.GraphModel;

/**
 * A traversal over the region below a set of root nodes of the source view.
 */
abstract class RegionBase extends ScopedTraversal {
	/** The root nodes of the region. */
	final Set roots = new LinkedHashSet();

	RegionBase(GraphView source, GraphModel model, GraphView root) {
		super(source, model, root);
	}

	/** Collects the region below the given root nodes into a new scope. */
	public void collect(Collection roots) {
		this.roots.clear();
		this.roots.addAll(roots);
		impl.reset();
		collectReachable();
	}

	/** The layout for the collected region, or null for none. */
	protected abstract Layouter createPolicy();

	/** Collects the region below the roots into the scope. */
	protected abstract void collectReachable();
}
