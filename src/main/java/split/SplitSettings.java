package split;

/**
 * How animated text is cut into runs: MODE_CODE_POINT gives one run per code point.
 */
public final class SplitSettings {
    public static final int MODE_CODE_POINT = 0;
    public static int mode = MODE_CODE_POINT;

    private SplitSettings() {
    }
}
