/*
 * The device conditions that an upload config can require in its flags set.
 */
package scheduling;

public enum Flag {
    NETWORK_UNMETERED,
    DEVICE_CHARGING,
    DEVICE_IDLE
}
