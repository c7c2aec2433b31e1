package videoframe;

// Provides the GL objects of a frame chain.
public interface ObjectsProvider {
}
