/*
 * Walks a list with a cursor that sits between elements. next returns the element at the cursor
 * and then advances; previous steps back and then returns. So calling next and then previous
 * yields the same element. nextIndex is the cursor, and previousIndex is one less, which is -1 at
 * the start.
 */
package collect;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

// A read-only iterator over a list; writes throw UnsupportedOperationException.
public class SequenceIterator implements ListIterator {
    private final List list;
    private int index;

    public SequenceIterator(List list, int index) {
        this.list = list;
        this.index = index;
    }

    public boolean hasNext() {
        return index < list.size();
    }

    public Object next() {
        // Checks before reading, so running past the end throws NoSuchElementException rather than
        // an index error from the list.
        if (!hasNext()) throw new NoSuchElementException();
        return list.get(index++);
    }

    public boolean hasPrevious() {
        return index > 0;
    }

    public Object previous() {
        if (!hasPrevious()) throw new NoSuchElementException();
        return list.get(--index);
    }

    public int nextIndex() {
        return index;
    }

    public int previousIndex() {
        return index - 1;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
