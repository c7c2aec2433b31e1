package collect;

// An immutable list of overlays; size is read as a field.
public class OverlayList extends ImmutableSequence {
    public final int size;

    public OverlayList(Object... overlays) {
        super(overlays);
        size = overlays.length;
    }
}
