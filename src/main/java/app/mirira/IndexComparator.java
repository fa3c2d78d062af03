package app.mirira;

import app.graph.EdgeRef;
import app.util.Comparisons;
import java.util.Comparator;

/**
 * Compares two elements by their relative stored integer order.
 * 
 */
final class IndexComparator implements Comparator {

	final int indices[ ];

	/**
	 * The array is stored as given, not copied, and is indexed by EdgeRef.index().
	 */
	IndexComparator(final int[ ] indices) {
		this.indices = indices;
	}

	/**
	 * Positions of 0 or below count as unset and sort after every set one; two unset edges compare
	 * equal. Positions 4 and 0 put the 4 first.
	 */
	public int compare(final Object o1, final Object o2) {
		final int ipos1 = indices[ ((EdgeRef)o1).index( )];
		final int ipos2 = indices[ ((EdgeRef)o2).index( )];
		return ipos1 <= 0 ? ipos2 <= 0 ? 0 : 1 : ipos2 <= 0 ? -1 : Comparisons.compare( ipos1,
				ipos2);
	}
}
