/*
 * Iterator over exactly one object: the first next returns the item, after which hasNext is false
 * and a further next throws NoSuchElementException. remove is never supported, and a null item is
 * returned like any other.
 */
package app.table;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 *只返回单一元素的迭代器
 */
class SingleElementIterator implements Iterator {

    private final Object item;
    private boolean hasMore;

    public SingleElementIterator(final Object item) {

        this.item = item;
        this.hasMore = true;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public Object next() {
        if (!this.hasMore) {
            throw new NoSuchElementException();
        } else {
            this.hasMore = false;
            return this.item;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
