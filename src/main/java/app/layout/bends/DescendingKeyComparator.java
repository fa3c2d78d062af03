/*
 * Orders KeyedItem objects by key in reverse, negating BendUtil.compareValues on the two keys so
 * its result is flipped.
 */
package app.layout.bends;

import app.geom.KeyedItem;

import java.util.Comparator;

    class DescendingKeyComparator implements Comparator
    {
    	private final BendRouter router;
    
    	DescendingKeyComparator(BendRouter router){
    		this.router=router;
    	}
    	public int compare(Object o1, Object o2) {
    		return -BendUtil.compareValues(((KeyedItem)o1).getKey(),((KeyedItem)o2).getKey());
    	}
    	
    }
