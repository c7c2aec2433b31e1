package tags;

// One decoded ID3 frame: text and URL frames give a String value, others their bytes.
public final class Id3Frame {
    public final String id;
    public final String description;
    public final Object value;

    public Id3Frame(String id, String description, Object value) {
        this.id = id;
        this.description = description;
        this.value = value;
    }
}
