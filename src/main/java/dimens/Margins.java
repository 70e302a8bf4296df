package dimens;

/**
 * Margins shared by list rows, in dp.
 */
public final class Margins {
    /** Space between a row's content and the left and right edges of its card. */
    public static final float HORIZONTAL = 20.0f;

    private Margins() {
    }
}
