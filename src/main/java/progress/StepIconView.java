/*
 * Draws a fixed-size step indicator whose look depends on a StepState: a grey dot for WAITING, a
 * drawable spinner for IN_PROGRESS, a green disc with a white check for DONE and a red dot for
 * ERROR. setState records the old and new state and starts a 500 ms ValueAnimator that writes the
 * shared progress field from 0 to 1 and invalidates. onDraw picks a branch by the (state,
 * previousState) pair and blends the two looks using progress. setState builds the check path and
 * its PathMeasure before any frame that draws the check, and drawCheckSegment reads them. The
 * map's fill paints are shared, so each branch sets a paint's alpha before drawing with it.
 */
package progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

import app.drawable.SpinnerDrawable;

import interpolator.EaseInterpolator;

import java.util.Map;
import java.util.Objects;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import theme.ColorResolver;
import theme.ColorRole;

import app.core.DensityUtils;

public final class StepIconView extends View {
    public final SpinnerDrawable icon;
    /**
     * Length in milliseconds of each transition animation.
     */
    public final long duration = 500;
    public ValueAnimator animator;

    /**
     * Fill paints keyed by StepState. IN_PROGRESS has no entry, so a lookup for it returns null.
     * The map is typed as Object, so each use casts it back to Map<StepState, Paint>. Colours are
     * resolved once, when the view is created.
     */
    public final Object paints = MapsKt.mapOf(
            new Pair<>(
                    StepState.WAITING,
                    new Paint(Paint.ANTI_ALIAS_FLAG) {{
                        setColor(ColorResolver.resolve(ColorRole.SecondaryText));
                        setStyle(Style.FILL);
                    }}
            ),
            new Pair<>(
                    StepState.ERROR,
                    new Paint(Paint.ANTI_ALIAS_FLAG) {{
                        setColor(ColorResolver.resolve(ColorRole.Error));
                        setStyle(Style.FILL);
                    }}
            ),
            new Pair<>(
                    StepState.DONE,
                    new Paint(Paint.ANTI_ALIAS_FLAG) {{
                        setColor(ColorResolver.resolve(ColorRole.Green));
                        setStyle(Style.FILL);
                    }}
            )
    );

    /**
     * Eased animation fraction: 0 at the start of a transition and 1 at its end. onDraw reads it
     * for every blend.
     */
    public float progress;
    /**
     * setState changes this only when the new value differs, so it equals state only until the
     * first change.
     */
    public StepState previousState;
    public StepState state;
    /**
     * White stroke for the check. Its width is 3 pixels, not scaled by density, and round joins
     * and caps soften the corner and the ends.
     */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setColor(Color.WHITE);
        setStyle(Style.STROKE);
        setStrokeWidth(3f);
        setStrokeJoin(Join.ROUND);
        setStrokeCap(Cap.ROUND);
    }};
    public final Path checkPath = new Path();
    /**
     * Measures checkPath so drawCheckSegment can cut a leading part of it. setState sets its path
     * once.
     */
    public final PathMeasure pathMeasure = new PathMeasure();
    /**
     * Reused buffer for the drawn part of the check, reset on each call so drawing allocates no
     * new path.
     */
    public final Path segmentPath  = new Path();

    public StepIconView(Context context) {
        super(context);
        setId(View.generateViewId());

        // Starting with both fields WAITING makes the first frame a plain grey dot.
        previousState = state = StepState.WAITING;
        icon = new SpinnerDrawable(DensityUtils.dpToPx(12.0F), DensityUtils.dpToPx(0.5F));
        icon.setColor(ColorResolver.resolve(ColorRole.SecondaryText));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and is always DensityUtils.dp(24) square. The check
        // coordinates built in setState assume this size.
        setMeasuredDimension(DensityUtils.dp(24), DensityUtils.dp(24));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = (float) getWidth() / 2;
        float centerY = (float) getHeight() / 2;

        // The outer switch picks the look being entered and the inner switch the look being left.
        // At progress 1, a transition between two different states shows only the target look.
        switch (this.state) {
            case WAITING: {
                Paint dotPaint = (Paint) Objects.requireNonNull(((Map<StepState, Paint>) paints).get(StepState.WAITING));

                switch (previousState) {
                    case WAITING:
                        dotPaint.setAlpha(255);
                        canvas.drawCircle(centerX, centerY, DensityUtils.dp(4), dotPaint);
                        break;

                    // The spinner shrinks about the centre while fading. At progress 0.25 it is
                    // drawn at 75% size with alpha 191, and the grey dot at alpha 63.
                    case IN_PROGRESS: {
                        canvas.save();
                        canvas.scale(1 - this.progress, 1 - this.progress, centerX, centerY);
                        // Bounds dp(6) to dp(18) give a 12dp square inset 6dp on every side of the
                        // 24dp view, so the spinner sits centred.
                        icon.setBounds(DensityUtils.dp(6), DensityUtils.dp(6), DensityUtils.dp(18), DensityUtils.dp(18));
                        icon.setAlpha((int) (255 * (1 - this.progress)));
                        icon.draw(canvas);
                        canvas.restore();
                        int alpha = (int) (255 * this.progress);
                        dotPaint.setAlpha(alpha);
                        canvas.drawCircle(centerX, centerY, DensityUtils.dp(4), dotPaint);
                        break;
                    }
                    // Cross-fades the previous look out as the grey dot fades in. DONE fades out
                    // the 8dp disc and the whole check, ERROR its 4dp red dot.
                    case ERROR:
                    case DONE: {
                        Paint previousPaint = (Paint) Objects.requireNonNull(((Map<StepState, Paint>) paints).get(previousState));
                        int alpha = (int) (255 * (1 - this.progress));
                        int alpha2 = (int) (255 * this.progress);

                        if (previousState == StepState.DONE) {
                            Paint successPaint = (Paint) Objects.requireNonNull(((Map<StepState, Paint>) paints).get(StepState.DONE));
                            successPaint.setAlpha(alpha);
                            canvas.drawCircle(centerX, centerY, DensityUtils.dp(8), successPaint);
                            drawCheckSegment(canvas, 1, alpha);
                        } else {
                            previousPaint.setAlpha(alpha);
                            canvas.drawCircle(centerX, centerY, DensityUtils.dp(4), previousPaint);
                        }
                        dotPaint.setAlpha(alpha2);
                        canvas.drawCircle(centerX, centerY, DensityUtils.dp(4), dotPaint);
                        break;
                    }
                }
                break;
            }
            case IN_PROGRESS: {
                // Each half of the animation runs its own 0..1 progress.
                float normalizedProgress = this.progress < 0.5f ? this.progress * 2 : (this.progress - 0.5f) * 2;

                // For example, progress 0.3 gives 0.6 in the first half, and progress 0.8 also
                // gives 0.6 in the second half.
                switch (this.previousState) {
                    case DONE: {
                        // The first half fades out the green disc and full check, and the second
                        // half fades the spinner in, so the two never overlap.
                        if (this.progress < 0.5f) {
                            int alpha = (int) (255 * (1 - normalizedProgress));
                            Paint successPaint = (Paint) Objects.requireNonNull(((Map<StepState, Paint>) paints).get(StepState.DONE));
                            successPaint.setAlpha(alpha);
                            canvas.drawCircle(centerX, centerY, DensityUtils.dp(8), successPaint);
                            drawCheckSegment(canvas, 1.0f, alpha);
                            return;
                        }

                        icon.setAlpha((int) (255 * normalizedProgress));
                        icon.setBounds(DensityUtils.dp(6), DensityUtils.dp(6), DensityUtils.dp(18), DensityUtils.dp(18));
                        icon.draw(canvas);
                        // Calling invalidate inside onDraw requests another frame, which keeps the
                        // spinner redrawing after the 500 ms animator has finished.
                        invalidate();
                        return;
                    }
                    case IN_PROGRESS: {
                        icon.setBounds(DensityUtils.dp(6), DensityUtils.dp(6), DensityUtils.dp(18), DensityUtils.dp(18));
                        icon.draw(canvas);
                        invalidate();
                        return;
                    }
                    case WAITING:
                    case ERROR: {
                        // previousState is WAITING or ERROR here, and both have map entries, so
                        // requireNonNull does not throw.
                        Paint dotPaint = (Paint) Objects.requireNonNull(((Map<StepState, Paint>) this.paints).get(this.previousState));
                        if (this.progress < 0.5f) {
                            dotPaint.setAlpha((int) (255 * (1 - normalizedProgress)));
                            canvas.drawCircle(centerX, centerY, DensityUtils.dp(4), dotPaint);
                            return;
                        }

                        icon.setAlpha((int) (255 * normalizedProgress));
                        icon.setBounds(DensityUtils.dp(6), DensityUtils.dp(6), DensityUtils.dp(18), DensityUtils.dp(18));
                        icon.draw(canvas);
                        invalidate();
                        return;
                    }
                }
                break;
            }
            case DONE: {
                float normalizedProgress = this.progress < 0.5f ? this.progress * 2 : (this.progress - 0.5f) * 2;

                switch (this.previousState) {
                    case IN_PROGRESS: {
                        // The first half shrinks and fades the spinner to nothing. The second half
                        // fades in the disc while the check is drawn from its start.
                        if (this.progress < 0.5f) {
                            canvas.save();
                            canvas.scale(1 - normalizedProgress, 1 - normalizedProgress, centerX, centerY);
                            icon.setAlpha((int) (255 * (1 - normalizedProgress)));
                            icon.setBounds(DensityUtils.dp(6), DensityUtils.dp(6), DensityUtils.dp(18), DensityUtils.dp(18));
                            icon.draw(canvas);
                            canvas.restore();
                            return;
                        }

                        Paint successPaint = (Paint) Objects.requireNonNull(((Map<StepState, Paint>) paints).get(StepState.DONE));
                        int alpha = (int) (255 * normalizedProgress);
                        successPaint.setAlpha(alpha);
                        canvas.drawCircle(centerX, centerY, DensityUtils.dp(8), successPaint);

                        // The same normalizedProgress sets how much of the check is drawn, so the
                        // stroke reaches its end just as the disc becomes opaque.
                        drawCheckSegment(canvas, normalizedProgress, alpha);
                        return;
                    }
                    case DONE: {
                        Paint successPaint = (Paint) Objects.requireNonNull(((Map<StepState, Paint>) paints).get(StepState.DONE));
                        successPaint.setAlpha(255);
                        canvas.drawCircle(centerX, centerY, DensityUtils.dp(8), successPaint);
                        canvas.drawPath(this.checkPath, strokePaint);
                        return;
                    }
                    case WAITING:
                    case ERROR: {
                        Paint dotPaint = (Paint) Objects.requireNonNull(((Map<StepState, Paint>) this.paints).get(this.previousState));
                        if (this.progress < 0.5f) {
                            dotPaint.setAlpha((int) (255 * (1 - normalizedProgress)));
                            canvas.drawCircle(centerX, centerY, DensityUtils.dp(4), dotPaint);
                            return;
                        }

                        Paint successPaint = (Paint) Objects.requireNonNull(((Map<StepState, Paint>) paints).get(StepState.DONE));
                        int alpha = (int) (255 * normalizedProgress);
                        successPaint.setAlpha(alpha);
                        canvas.drawCircle(centerX, centerY, DensityUtils.dp(8), successPaint);
                        drawCheckSegment(canvas, normalizedProgress, alpha);
                        return;
                    }
                }
                break;
            }
            case ERROR: {
                Paint errorPaint = (Paint) Objects.requireNonNull(((Map<StepState, Paint>) paints).get(StepState.ERROR));
                // IN_PROGRESS has no map entry, so this lookup can return null and then falls back
                // to the red paint.
                Paint dotPaint = ((Map<StepState, Paint>) paints).get(this.previousState);
                if (dotPaint == null) {
                    dotPaint = errorPaint;
                }

                switch (previousState) {
                    // Same cross-fade as in the WAITING target, but it ends on a 4dp red dot.
                    case WAITING:
                    case DONE: {
                        int alpha = (int) (255 * (1 - this.progress));
                        int alpha2 = (int) (255 * this.progress);

                        if (previousState == StepState.DONE) {
                            Paint successPaint = (Paint) Objects.requireNonNull(((Map<StepState, Paint>) paints).get(StepState.DONE));
                            successPaint.setAlpha(alpha);
                            canvas.drawCircle(centerX, centerY, DensityUtils.dp(8), successPaint);
                            drawCheckSegment(canvas, 1, alpha);
                        } else {
                            dotPaint.setAlpha(alpha);
                            canvas.drawCircle(centerX, centerY, DensityUtils.dp(4), dotPaint);
                        }
                        errorPaint.setAlpha(alpha2);
                        canvas.drawCircle(centerX, centerY, DensityUtils.dp(4), errorPaint);
                        return;
                    }
                    case IN_PROGRESS: {
                        canvas.save();
                        canvas.scale(1 - this.progress, 1 - this.progress, centerX, centerY);
                        icon.setBounds(DensityUtils.dp(6), DensityUtils.dp(6), DensityUtils.dp(18), DensityUtils.dp(18));
                        icon.setAlpha((int) (255 * (1 - this.progress)));
                        icon.draw(canvas);
                        canvas.restore();

                        int alpha3 = (int) (255 * this.progress);
                        errorPaint.setAlpha(alpha3);
                        canvas.drawCircle(centerX, centerY, DensityUtils.dp(4), errorPaint);
                        return;
                    }
                    // Covers previousState ERROR: a solid red dot.
                    default:
                        errorPaint.setAlpha(255);
                        canvas.drawCircle(centerX, centerY, DensityUtils.dp(4), errorPaint);
                }
                break;
            }
        }
    }

    /**
     * Draws the first progress fraction of the check's length. At 24dp the legs are about 4.24dp
     * and 7.81dp, about 12.05dp in total. So progress 0.5 stops about 6.03dp along, roughly 1.78dp
     * into the second leg past the corner. The true argument starts the segment with a moveTo, so
     * the prefix is drawn as its own contour.
     */
    public void drawCheckSegment(Canvas canvas, float progress, int alpha) {
        strokePaint.setAlpha(alpha);
        segmentPath.reset();
        pathMeasure.getSegment(0, pathMeasure.getLength() * progress, segmentPath, true);
        canvas.drawPath(this.segmentPath, strokePaint);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Jumps to the final frame and stops updates that would keep invalidating a view no
        // longer attached.
        if (animator != null) animator.end();
        // Clearing the field means a later setState skips the cancel call.
        animator = null;
    }

    public StepState getState() {
        return state;
    }

    public void setState(StepState value) {
        // Setting the current value again is ignored, so it neither restarts the animation nor
        // changes previousState.
        if (state != value) {
            previousState = state;
            state = value;
            // Cancelling stops the old listener from writing progress. previousState already holds
            // the interrupted target, so a change mid-flight blends from that target's look, not
            // from the partly blended frame.
            if (animator != null) animator.cancel();

            // The check is built once, from the fixed 24dp size at the first change into or out of DONE,
            // and is never rebuilt. At 24dp it runs from (8, 12) through (11, 15) to (16, 9) in
            // dp.
            if (checkPath.isEmpty() && (state == StepState.DONE || previousState == StepState.DONE)) {
                float centerX = (float) DensityUtils.dp(24) / 2;
                float centerY = (float) DensityUtils.dp(24) / 2;
                checkPath.moveTo(centerX - DensityUtils.dp(4), centerY);
                checkPath.lineTo(centerX - DensityUtils.dp(1), centerY + DensityUtils.dp(3));
                checkPath.lineTo(centerX + DensityUtils.dp(4), centerY - DensityUtils.dp(3));
                pathMeasure.setPath(checkPath, false);
            }

            // Each change gets a new animator from 0 to 1 over duration. Each update stores the
            // value in progress and requests a redraw.
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(duration);
            animator.setInterpolator(new EaseInterpolator(1));
            animator.addUpdateListener(animation -> {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
    }

}
