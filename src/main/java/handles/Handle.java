package handles;

// An output handle, the key under which a registry key is held.
public class Handle {
}
