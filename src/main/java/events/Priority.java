/*
 * An enum with a single value, DEFAULT.
 */
package events;

public enum Priority {
    DEFAULT
}
