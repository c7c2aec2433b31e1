package loading;

import java.io.IOException;

/**
 * A task that performs its load, possibly throwing IOException.
 */
public interface Loadable {
    void load() throws IOException;
}
