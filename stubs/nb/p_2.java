// Stands in for Kotlin's EmptyList; the same empty immutable list as Guava's.
package nb;

public final class p_2 extends x8.e1_2 {
    public static final p_2 s = new p_2();
}
