/*
 * Backs a read-only random-access list with a private copy of the constructor's array, so later
 * writes to the caller's array don't show through. AbstractList's mutators throw, and listIterator
 * returns a SequenceIterator.
 */
package collect;

import java.util.AbstractList;
import java.util.RandomAccess;

// A list that cannot change after it is built, as Guava's ImmutableList.
public class ImmutableSequence extends AbstractList implements RandomAccess {
    private final Object[] items;

    public ImmutableSequence(Object... items) {
        this.items = items.clone();
    }

    public static ImmutableSequence of(Object element) {
        return new ImmutableSequence(element);
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public SequenceIterator listIterator(int index) {
        return new SequenceIterator(this, index);
    }
}
