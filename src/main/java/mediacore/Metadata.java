package mediacore;

import java.util.List;

// The decoded entries of a metadata tag, in tag order.
public final class Metadata {
    public final List entries;

    public Metadata(List entries) {
        this.entries = entries;
    }
}
