package scale;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * Scale types that image contents fall back to.
 */
public final class ScaleDefaults {
    /** Used when a copy drops the scale type. */
    public static final ScalingUtils.ScaleType defaultScale = ScalingUtils.ScaleType.CENTER_CROP;
    /** Used when the defaults mask asks for the default scale type. */
    public static final ScalingUtils.ScaleType fallbackScale = ScalingUtils.ScaleType.CENTER_CROP;
    /** Used by the defaults-mask constructor when the scale type is given. */
    public static final ScalingUtils.ScaleType alternateScale = ScalingUtils.ScaleType.FIT_CENTER;

    private ScaleDefaults() {
    }
}
