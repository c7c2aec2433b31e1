package parsers;

// The success value of the ad client's task.
public class LoadResult {
}
