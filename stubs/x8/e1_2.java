// Stands in for Guava's empty ImmutableList.
package x8;

import java.util.AbstractList;
import java.util.RandomAccess;

public class e1_2 extends AbstractList<Object> implements RandomAccess {
    public static final e1_2 w = new e1_2();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
