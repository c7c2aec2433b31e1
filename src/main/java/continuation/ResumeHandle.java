package continuation;

// A coroutine continuation; it is only passed through.
public interface ResumeHandle {
}
