/*
 * Each call to iterator() returns the one shared EmptyIterator instance.
 */
package unnamed;

import java.util.Iterator;

final class EmptyIterable implements Iterable<Object> {
    @Override
    public final Iterator<Object> iterator() {
        return EmptyIterator.INSTANCE;
    }

}
