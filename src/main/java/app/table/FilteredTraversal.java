package app.table;

import app.graph.EdgeRef;
import app.graph.ItemCursor;
import app.graph.ModelNode;

/**
 * Walks the edges of one node, passing unvisited non-bridge edges to the owner, and pauses as soon
 * as the owner's queue has work.
 */
final class FilteredTraversal implements NodeIterator {
	private final ItemCursor iterator;
	private final RegionTraversal owner;
	
	FilteredTraversal(RegionTraversal owner, ModelNode node) {
		this.owner = owner;
		iterator = node.openCursor();
		iterator.rewind();
	}
	
	/**
	 * Visits edges until the owner's queue has work;
	 * returns whether the cursor is exhausted.
	 */
	@Override
	public boolean prepareNext() {
		final boolean debug = DebugFlags.enabled;
		while (iterator.hasNext()) {
			final boolean queueEmpty = owner.queue.isEmpty();
			if (debug)
				return !queueEmpty;
			if (!queueEmpty)
				break;
			EdgeRef e = iterator.current();
			// We only need to visit
			// encountered nodes once.
			if(!e.isBridge() && !owner.visited.get(e.getEnd().getIndex()))
				owner.visit(e);
			iterator.advance();
		}
		
		// False while edges remain, so the caller can resume after draining the queue.
		return !iterator.hasNext();
	}
}
