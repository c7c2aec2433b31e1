/*
 * A mutable count of holders for one registry entry.
 */
package output;

public class RefCountedEntry {
    public int refCount;
}
