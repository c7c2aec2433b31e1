// Stands in for androidx LifecycleOwner.
package androidx.lifecycle;

public interface w_2 {
}
