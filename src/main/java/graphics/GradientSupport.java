package graphics;

/**
 * Called by the drawables before they build a gradient shader. The shaders need no shared set-up
 * on the Android versions the app runs on, so prepare() has nothing to do; loading the class is
 * all the first call costs.
 */
public final class GradientSupport {
    public static final GradientSupport INSTANCE = new GradientSupport();

    private GradientSupport() {
    }

    public static void prepare() {
    }
}
