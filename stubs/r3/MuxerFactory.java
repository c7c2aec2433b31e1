// Stands in for media3's Muxer.Factory.
package r3;

import java.util.List;

public interface MuxerFactory {
    List<String> a(int trackType);
}
