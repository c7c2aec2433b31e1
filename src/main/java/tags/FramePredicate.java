package tags;

// Picks the ID3 frames to decode by version and id characters (id3 is 0 for three-char ids).
public interface FramePredicate {
    boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
}
