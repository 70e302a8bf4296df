package drawables;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

/**
 * A determinate progress bar. state.fraction is the filled part of the track (0..1), set through
 * PropertyAccessor kind 2; state.level (0..1) is how far the indicator is raised: it rises while
 * the fraction is inside 0.1..0.9 and sinks at the ends, animated by levelAnimator (kind 5 of
 * ViewAnimatorUpdater).
 */
public final class IndicatorDrawable extends Drawable {

    /** The values drawn: the filled fraction and the indicator level. */
    public static final class IndicatorState {
        public float fraction;
        public float level;
    }

    /** Whether the system animates at all (the developer setting "animator duration scale"). */
    public static final class AnimatorSettings {
        private final Context context;

        public AnimatorSettings(Context context) {
            this.context = context;
        }

        public boolean areAnimatorsEnabled(boolean fallback) {
            try {
                return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) != 0.0f;
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    public final Context context;
    public final IndicatorState state = new IndicatorState();
    public final AnimatorSettings animatorSettings;
    public ValueAnimator levelAnimator;
    public TimeInterpolator showInterpolator;
    public TimeInterpolator hideInterpolator;
    public TimeInterpolator activeInterpolator;
    public float targetLevel;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorDrawable(Context context, int trackColor, int indicatorColor) {
        this.context = context;
        this.animatorSettings = new AnimatorSettings(context);
        this.trackPaint.setColor(trackColor);
        this.indicatorPaint.setColor(indicatorColor);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float height = bounds.height();
        float radius = height / 2.0f;
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, radius, radius, trackPaint);
        float end = bounds.left + bounds.width() * state.fraction;
        // A raised indicator fills the track's height; a lowered one shrinks to half of it.
        float inset = height * 0.25f * (1.0f - state.level);
        canvas.drawRoundRect(bounds.left, bounds.top + inset, end, bounds.bottom - inset, radius, radius, indicatorPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        trackPaint.setAlpha(alpha);
        indicatorPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        trackPaint.setColorFilter(colorFilter);
        indicatorPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
