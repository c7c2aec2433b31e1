/*
 * Holds a shared default UUID, built once as a static constant.
 */
package mediacore;

import java.util.UUID;

public final class Constants {
    public static final UUID DEFAULT_UUID = new UUID(0, 0);
}
