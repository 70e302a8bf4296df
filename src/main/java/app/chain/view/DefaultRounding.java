package app.chain.view;

/**
 * Rounding that makes the image a circle.
 */
public final class DefaultRounding extends Rounding {
    public static final DefaultRounding INSTANCE = new DefaultRounding();

    private DefaultRounding() {
    }

    @Override
    public final String toString() {
        return "Default";
    }
}
