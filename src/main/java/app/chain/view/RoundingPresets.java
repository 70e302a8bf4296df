package app.chain.view;

/**
 * Roundings shared by several screens.
 */
public final class RoundingPresets {
    /** Token images are circles. */
    public static final Rounding tokenRounding = DefaultRounding.INSTANCE;
    /** Site and dapp icons are rounded squares. */
    public static final Rounding iconRounding = new RadiusRatioModel();

    private RoundingPresets() {
    }
}
