package logging;

/** Lookup tables for switches over the logging enums. */
public abstract class SwitchMaps {
    /**
     * Indexed by LogVisibility ordinal: PUBLIC gives 1 (write the text), REDACTED gives 2 (write
     * "<redacted>").
     */
    public static final int[] categoryIndex;

    static {
        int[] map = new int[LogVisibility.values().length];
        try {
            map[LogVisibility.PUBLIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[LogVisibility.REDACTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        categoryIndex = map;
    }
}
