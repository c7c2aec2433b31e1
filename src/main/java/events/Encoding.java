package events;

// The name of a payload encoding, such as "json".
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
