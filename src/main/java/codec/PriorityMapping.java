package codec;

import events.Priority;

// The stored int code of each priority; it goes into job ids, queries and job extras.
public final class PriorityMapping {
    public static int toValue(Priority priority) {
        if (priority == Priority.DEFAULT) return 0;
        throw new IllegalArgumentException("Unknown priority " + priority);
    }
}
