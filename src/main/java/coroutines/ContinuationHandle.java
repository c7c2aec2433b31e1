package coroutines;

// The same continuation under the name AdsBridgeHost uses.
public interface ContinuationHandle extends continuation.ResumeHandle {
}
