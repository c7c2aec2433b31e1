package audio;

// The chain slot that skips silent stretches of PCM.
public class SilenceSkippingProcessor implements common.AudioProcessor {
}
