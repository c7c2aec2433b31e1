package common;

// An audio processor; the chain built by the audio role is an array of them.
public interface AudioProcessor {
}
