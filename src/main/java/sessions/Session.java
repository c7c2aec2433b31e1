package sessions;

// A DRM session.
public interface Session {
}
