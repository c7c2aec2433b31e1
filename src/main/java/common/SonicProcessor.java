package common;

// The Sonic speed and pitch processor, last in the chain.
public class SonicProcessor implements AudioProcessor {
    public SonicProcessor(boolean keepPitch) {
    }
}
