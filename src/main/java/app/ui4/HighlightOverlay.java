/*
 * Overlay view that paints shapes over the on-screen positions of a list of other views.
 * setHighlights supplies those views and optional per-index corner radii. onDraw maps each shown
 * view's screen location into this view's coordinates and draws a rounded or plain rectangle with
 * highlightPaint. startAnimation and stopAnimation switch visibility and run or cancel a repeating
 * ValueAnimator that updates through ViewAnimatorUpdater. applyTheme picks three colours from dark
 * mode and forcedLight.
 */
package app.ui4;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import animators.ViewAnimatorUpdater;
import app.core.DensityUtils;
import app.core2.ActionConfig;
import app.ui3.ThemeAware;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import java.util.HashMap;
import java.util.List;

public final class HighlightOverlay extends View implements ThemeAware {
    public final boolean forcedLight;
    /**
     * Three ARGB stops: transparent at both ends, with the highlight colour in the middle. They
     * are replaced on each applyTheme.
     */
    public int[] gradientColors;
    public ValueAnimator animator;
    public boolean animating;
    public final float cornerRadius;
    public final Paint highlightPaint;
    /**
     * Maps an index in highlightViews to a corner radius; a null map or a missing key gives that
     * index the default shape.
     */
    public HashMap highlightRadii;
    /**
     * Reused buffers for getLocationOnScreen, so onDraw allocates no location arrays per frame.
     */
    public final int[] overlayLocation;
    public final int[] viewLocation;
    public List highlightViews;
    public final boolean vertical;

    public HighlightOverlay(Context context, boolean vertical, boolean forcedLight) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.vertical = vertical;
        this.forcedLight = forcedLight;
        this.highlightPaint = new Paint();
        this.gradientColors = new int[0];
        this.overlayLocation = new int[]{0, 0};
        this.viewLocation = new int[]{0, 0};
        setId(View.generateViewId());
        setFocusable(false);
        // The view starts invisible; startAnimation makes it visible.
        setVisibility(View.INVISIBLE);
        // Runs after forcedLight is assigned, because applyTheme reads it.
        applyTheme();
        this.cornerRadius = DensityUtils.dpToPx(ActionConfig.CORNER_RADIUS);
        this.highlightViews = EmptyList.INSTANCE;
    }

    public HighlightOverlay(Context context, int i) {
        // Bit 2 of i selects vertical; forcedLight is always false on this path.
        this(context, (i & 2) != 0, false);
    }

    @Override
    public final void applyTheme() {
        // Light or forced-light gives transparent white, white at alpha 0x44, then transparent
        // white. Dark gives transparent, the resolved Background colour, then transparent.
        if (this.forcedLight || !ColorResolver.isDarkMode()) {
            this.gradientColors = new int[]{0x00FFFFFF, 0x44FFFFFF, 0x00FFFFFF};
        } else {
            List palette = ThemeColors.palette;
            this.gradientColors = new int[]{0, ColorResolver.resolve(ColorRole.Background), 0};
        }
    }

    public final void setHighlights(List views, HashMap radii) {
        Intrinsics.checkNotNullParameter(views, "views");
        this.highlightViews = views;
        this.highlightRadii = radii;
    }

    public final void startAnimation() {
        // This guard stops a second animator from starting while one is already running.
        if (this.animating) {
            return;
        }
        setVisibility(View.VISIBLE);
        this.animating = true;
        // Vertical mode uses the height, otherwise the larger side is used. The value runs from
        // -20% to 120% of that extent, so an extent of 500 animates from -100 to 600, past both
        // ends.
        int extent = this.vertical ? getHeight() : Math.max(getWidth(), getHeight());
        ValueAnimator animator = ValueAnimator.ofFloat(-extent * 0.2f, extent * 1.2f);
        animator.setDuration(2000L);
        // Repeat count -1 loops each 2000 ms pass until stopAnimation cancels it.
        animator.setRepeatCount(-1);
        animator.addUpdateListener(new ViewAnimatorUpdater(24, this));
        animator.start();
        this.animator = animator;
    }

    public final void stopAnimation() {
        if (!this.animating) {
            return;
        }
        this.animating = false;
        setVisibility(View.GONE);
        ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        this.animator = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        int[] loc = this.overlayLocation;
        // This view's own screen position, which is subtracted from each target's position below
        // to get local drawing coordinates.
        getLocationOnScreen(loc);
        canvas.save();
        int index = 0;
        for (Object obj : this.highlightViews) {
            int index2 = index + 1;
            View pair = (View) obj;
            if (pair.isShown()) {
                int[] locOnScreen = this.viewLocation;
                pair.getLocationOnScreen(locOnScreen);
                Intrinsics.checkNotNullParameter(locOnScreen, "<this>");
                // Targets that report a screen location of exactly (0, 0) are skipped.
                if (locOnScreen[0] != 0 || locOnScreen[1] != 0) {
                    Intrinsics.checkNotNullParameter(loc, "<this>");
                    // Example: a target at screen (120, 300), an overlay at (20, 100) and a size
                    // of 80x40 give the rectangle (100, 200) to (180, 240).
                    float left = locOnScreen[0] - loc[0];
                    float top = locOnScreen[1] - loc[1];
                    float right = left + pair.getWidth();
                    float bottom = top + pair.getHeight();

                    HashMap radii = this.highlightRadii;
                    Float radius = radii != null ? (Float) radii.get(index) : null;

                    Paint highlightPaint = this.highlightPaint;

                    // Index 0, and any index that has a radius, gets a rounded path; every other
                    // index gets a plain rectangle.
                    if (index == 0 || radius != null) {
                        // Without an explicit radius only the top corners are rounded.
                        Path clipPath = new Path();
                        float defaultRadius = this.cornerRadius;
                        float topLeftX = radius != null ? ((float) radius) : defaultRadius;
                        float topLeftY = radius != null ? ((float) radius) : defaultRadius;
                        float topRightX = radius != null ? ((float) radius) : defaultRadius;
                        float topRightY = radius != null ? ((float) radius) : defaultRadius;
                        float bottomRightX = radius != null ? ((float) radius) : 0.0f;
                        float bottomRightY = radius != null ? ((float) radius) : 0.0f;
                        float bottomLeftX = radius != null ? ((float) radius) : 0.0f;
                        float bottomLeftY = radius != null ? ((float) radius) : 0.0f;
                        clipPath.addRoundRect(
                                left,
                                top,
                                right,
                                bottom,
                                new float[]{
                                        topLeftX, topLeftY, topRightX, topRightY,
                                        bottomRightX, bottomRightY, bottomLeftX, bottomLeftY
                                },
                                Path.Direction.CW
                                                );
                        canvas.drawPath(clipPath, highlightPaint);
                    } else {
                        canvas.drawRect(left, top, right, bottom, highlightPaint);
                    }
                }
            }
            // The index advances for every entry, including skipped ones, so radius keys always
            // match list positions.
            index = index2;
        }
        canvas.restore();
    }

    public final void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public final boolean getForcedLight() {
        return forcedLight;
    }
}
