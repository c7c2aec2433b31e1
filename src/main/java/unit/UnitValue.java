package unit;

// The single "no value" result of a finished call, as Kotlin's Unit.
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
}
