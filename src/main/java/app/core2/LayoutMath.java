package app.core2;

/** Interpolation of layout sizes. */
public final class LayoutMath {

    private LayoutMath() {
    }

    /** The height at the given progress (0..1) between the collapsed and the expanded height. */
    public static int resolveHeight(float progress, int collapsedHeight, int expandedHeight) {
        return MathUtils.roundToInt(collapsedHeight + (expandedHeight - collapsedHeight) * progress);
    }
}
