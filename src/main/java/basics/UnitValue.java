package basics;

// The same "no value" result under the name AdsBridgeHost uses.
public final class UnitValue {
    public static final unit.UnitValue INSTANCE = unit.UnitValue.INSTANCE;
}
