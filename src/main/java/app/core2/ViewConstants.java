/*
 * Constant dp metrics for list screens, partly reused from ActionConfig.
 */
package app.core2;

/** Layout metrics of list screens, in dp. */
public final class ViewConstants {

    private ViewConstants() {
    }

    /**
     * Copied from ActionConfig, so list screens keep the same corner radius and padding.
     */
    public static final float cornerRadius = ActionConfig.cornerRadius;
    public static final int horizontalPadding = ActionConfig.horizontalPadding;
    public static final int horizontalGutter = 10;
    public static final float footerHeight = 56.0f;
}
