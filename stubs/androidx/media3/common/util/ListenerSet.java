// Stands in for media3's ListenerSet: each listener once, in the order added.
package androidx.media3.common.util;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet<T> extends CopyOnWriteArraySet<T> {
}
