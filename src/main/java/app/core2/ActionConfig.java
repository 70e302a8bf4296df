package app.core2;

/**
 * Shared layout metrics in dp (the callers convert them with DensityUtils), plus the few values
 * the window updates at runtime (wideScreenMargin and tabletHeaderOffset in px, activeCount).
 */
public final class ActionConfig {

    private ActionConfig() {
    }

    // Corner radii of cards, rows and sheets.
    public static final float cornerRadius = 16.0f;
    public static final float CORNER_RADIUS = cornerRadius;
    public static final float topCornerRadius = cornerRadius;
    public static final float cornerRadiusDp = 24.0f;
    public static final float edgeRadius = cornerRadius;
    public static final float skeletonRadius = 8.0f;
    public static final float spacingLarge = cornerRadius;
    public static final float spacingSmall = 4.0f;
    public static final int RADIUS = 12;
    public static final int radius = RADIUS;
    public static final int dimenRes = 12;

    // Paddings and margins.
    public static final int horizontalPadding = 16;
    public static final int PADDING = horizontalPadding;
    public static final int padding = horizontalPadding;
    public static final int horizontalMargin = horizontalPadding;
    public static final int HORIZONTAL_INSET = horizontalPadding;
    public static final int sideMargin = horizontalPadding;
    public static final int SIDE_MARGIN = sideMargin;
    public static final int DEFAULT_MARGIN = sideMargin;
    public static final int margin = horizontalPadding;
    public static final int spacingC = horizontalPadding;
    public static final int spacing = 10;
    public static final int SPACING = spacing;
    public static final int SPACING_SMALL = spacing;
    public static final int SPACING_LARGE = 20;
    public static final int gap = spacing;
    public static final int offset = spacing;
    public static final int OFFSET = spacing;
    public static final int bottomOffset = spacing;
    public static final int DRAG_OFFSET = spacing;
    public static final int topPadding = 56;
    public static final int c = 16;
    public static final int d = 0;
    public static final float spacingA = 4.0f;
    public static final float spacingB = 2.0f;
    public static final float insetDp = 0.5f;

    // Sizes.
    public static final float iconSize = 44.0f;
    public static final float size = 44.0f;
    public static final float height = 56.0f;
    public static final float barHeight = 64.0f;

    /** Extra margin, in px, while the window is in wide-screen mode; 0 otherwise. */
    public static int wideScreenMargin;
    /** Top offset, in px, of the header on tablets; 0 otherwise. */
    public static int tabletHeaderOffset;
    /** Number of running edge fades; FadeEdgeDrawable fades its left edge while it is positive. */
    public static int activeCount;
}
