/*
 * Draws a soft drop shadow and thin edge strokes around a rounded rectangle that follows another
 * view, the anchor. alignToAnchor sizes this view to the anchor plus shadowPadding on every side
 * and fits bounds inside that padding. When both views share a parent, it also copies the anchor's
 * position, pivot, scale, alpha and visibility. onDraw builds the rounded path from bounds and the
 * corner radii, draws it with the shadow paint, then strokes a top highlight and a bottom edge
 * clipped to the corner strips. updateShadow and onDraw read the theme, so refresh re-applies
 * colours after a theme change.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import app.compat.ClipCanvas;
import app.core.DensityUtils;
import theme.ColorResolver;
import kotlin.jvm.internal.Intrinsics;

public final class RoundedShadowView extends View implements Refreshable {
    public static final int INITIAL_VALUE = 0;
    /**
     * Stroke width in dp, converted to pixels once in the constructor.
     */
    private static final float STROKE_WIDTH_PX = 0.4f;
    public final Paint shadowPaint;
    public final Paint strokePaint;
    public final RectF bounds;
    public final Path fillPath;
    public final Path innerPath;
    public final Path borderClipPath;
    /**
     * Shared eight-value radius buffer for Path.addRoundRect, reused by every buildCornerRadii
     * call.
     */
    public final float[] cornerRadii = new float[8];
    /**
     * Pixels, from 6 dp, added around the anchor on each side to leave room for the shadow's 2.667
     * dp blur and its 0.85 dp drop.
     */
    public final float shadowPadding;
    public float bottomInset = 0.0f;
    /**
     * topCornerRadius and hasBorder are written directly and do not trigger a redraw, so
     * invalidate or refresh must follow a change.
     */
    public float topCornerRadius = 0.0f;
    /**
     * When null, the bottom corners reuse topCornerRadius.
     */
    public Float bottomCornerRadiusOverride = null;
    public boolean hasBorder = false;
    /**
     * Stays false until alignToAnchor sees a non-zero anchor size; onDraw draws nothing before
     * then.
     */
    public boolean boundsValid = false;
    /**
     * View whose geometry this shadow follows. Null makes alignToAnchor return at once.
     */
    public View anchorView = null;

    public RoundedShadowView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved corners.
        this.shadowPaint = new Paint(1);
        this.strokePaint = new Paint(1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(DensityUtils.dpToPx(STROKE_WIDTH_PX));
        this.bounds = new RectF();
        this.fillPath = new Path();
        this.innerPath = new Path();
        this.borderClipPath = new Path();
        this.shadowPadding = DensityUtils.dpToPx(6.0f);
        setId(View.generateViewId());
        setClickable(false);
        setFocusable(false);
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, which keeps this view out of accessibility
        // services.
        setImportantForAccessibility(2);
        // Layer type 1 is software. Paint.setShadowLayer on non-text drawing needs it where
        // hardware acceleration does not render shadow layers.
        setLayerType(1, null);
        // Configures the shadow paint before the first draw.
        updateShadow();
    }

    private final float getBottomCornerRadius() {
        Float f = this.bottomCornerRadiusOverride;
        return f != null ? f.floatValue() : this.topCornerRadius;
    }

    @Override
    public final void refresh() {
        updateShadow();
        invalidate();
    }

    /**
     * Path.addRoundRect reads x and y radius pairs for top-left, top-right, bottom-right and
     * bottom-left, so slots 0 to 3 take top and slots 4 to 7 take bottom. The returned array is
     * the shared buffer, so each result must be used before the next call overwrites it.
     */
    public final float[] buildCornerRadii(float top, float bottom) {
        this.cornerRadii[0] = top;
        this.cornerRadii[1] = top;
        this.cornerRadii[2] = top;
        this.cornerRadii[3] = top;
        this.cornerRadii[4] = bottom;
        this.cornerRadii[5] = bottom;
        this.cornerRadii[6] = bottom;
        this.cornerRadii[7] = bottom;
        return this.cornerRadii;
    }

    public final void updateShadow() {
        boolean darkTheme = ColorResolver.isDarkTheme();
        // Picks the shadow colour by theme.
        int shadowColor = darkTheme ? Integer.MIN_VALUE : 536870912;
        // Colour 0 is fully transparent. The filled path itself stays invisible, and only the
        // shadow layer it casts shows.
        this.shadowPaint.setColor(0);
        float offsetY = DensityUtils.dpToPx(0.85f);
        // Blur radius 2.667 dp, no horizontal offset and a 0.85 dp downward offset, so the shadow
        // falls mostly below the shape.
        this.shadowPaint.setShadowLayer(DensityUtils.dpToPx(2.667f), DensityUtils.dpToPx(0.0f), offsetY, shadowColor);
    }

    public final void setBottomCornerRadius(Float radius) {
        Float original = this.bottomCornerRadiusOverride;
        // Null-aware equality. An unchanged value returns early to avoid a redundant redraw; the
        // size does not depend on the corners, so alignToAnchor is not needed.
        boolean isEqual = original == null ? radius == null : radius != null && original.floatValue() == radius.floatValue();
        if (isEqual) {
            return;
        }
        this.bottomCornerRadiusOverride = radius;
        invalidate();
    }

    public final void setBottomInset(float inset) {
        if (this.bottomInset == inset) {
            return;
        }
        this.bottomInset = inset;
        // Bounds depend on bottomInset, so they are recomputed before the redraw.
        alignToAnchor();
        invalidate();
    }

    public final void alignToAnchor() {
        View anchor = this.anchorView;
        if (anchor == null) {
            return;
        }
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        // Truncated to whole pixels for the int layout size, while the bounds below use the float
        // value.
        int i = (int) this.shadowPadding;
        // A zero width or height means the anchor is not laid out yet. Size and bounds then keep
        // their old values, but the position copying below still runs.
        boolean isAnchorMeasured = anchorWidth != 0 && anchorHeight != 0;
        if (isAnchorMeasured) {
            int shadowWidth = anchorWidth + (i * 2);
            int shadowHeight = anchorHeight + (i * 2);
            // Layout params must already exist, which means this view is in a parent, once the
            // anchor has a size. setLayoutParams runs only when the size differs, avoiding a
            // layout request on every call.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams.width != shadowWidth || layoutParams.height != shadowHeight) {
                layoutParams.width = shadowWidth;
                layoutParams.height = shadowHeight;
                setLayoutParams(layoutParams);
            }
            // Example: a 100×40 anchor with shadowPadding 12 px gives a 124×64 view and bounds
            // (12, 12, 112, 52). With bottomInset 5 the bottom becomes 47.
            float left = this.shadowPadding;
            float padding = this.shadowPadding;
            float right = anchorWidth + padding;
            float top = this.shadowPadding;
            float bottom = (anchorHeight + top) - this.bottomInset;
            // Including boundsValid forces the first set, even when the new bounds equal the
            // initial empty rect.
            boolean boundsChanged = this.bounds.left != left || this.bounds.top != top || this.bounds.right != right || this.bounds.bottom != bottom || !this.boundsValid;
            if (boundsChanged) {
                this.bounds.set(left, top, right, bottom);
                this.boundsValid = true;
                invalidate();
            }
        }

        ViewParent parent = getParent();
        ViewGroup parentView = null;
        if (parent instanceof ViewGroup) {
            parentView = (ViewGroup) parent;
        }
        
        // Coordinates are only comparable within one parent; otherwise nothing is copied.
        // Offsetting by shadowPadding lines bounds up with the anchor. Shifting the pivot by the
        // same amount makes both views scale about the same screen point.
        if (anchor.getParent() == parentView) {
            setX(anchor.getX() - this.shadowPadding);
            setY(anchor.getY() - this.shadowPadding);
            setPivotX(anchor.getPivotX() + this.shadowPadding);
            setPivotY(anchor.getPivotY() + this.shadowPadding);
            setScaleX(anchor.getScaleX());
            setScaleY(anchor.getScaleY());
            setAlpha(anchor.getAlpha());
            setVisibility(anchor.getVisibility());
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Nothing is drawn before the first successful alignToAnchor, or when bottomInset
        // collapses bounds to empty.
        if (this.boundsValid && !this.bounds.isEmpty()) {
            float top = this.topCornerRadius;
            float bottom = getBottomCornerRadius();
            this.fillPath.reset();
            // Used by addRoundRect at once, before the next buildCornerRadii call reuses the
            // buffer.
            float[] radii = buildCornerRadii(top, bottom);
            this.fillPath.addRoundRect(this.bounds, radii, Path.Direction.CW);
            boolean hasBorder = this.hasBorder;
            // With a border, the shadow is clipped out of an area inset by one full stroke width,
            // so only the part outside that inner rounded rect is drawn.
            if (hasBorder) {
                float strokeW = this.strokePaint.getStrokeWidth();
                this.borderClipPath.reset();
                float clipLeft = this.bounds.left + strokeW;
                float clipTop = this.bounds.top + strokeW;
                float clipRight = this.bounds.right - strokeW;
                float clipBottom = this.bounds.bottom - strokeW;
                // Inner radii shrink by the inset and are clamped at 0, so a corner smaller than
                // the stroke becomes square rather than negative.
                float clipTopRadius = top - strokeW;
                boolean isClipTopOk = !(clipTopRadius < 0.0f);
                if (!isClipTopOk) {
                    clipTopRadius = 0.0f;
                }
                float clipBotRadius = bottom - strokeW;
                boolean isClipBotOk = !(clipBotRadius < 0.0f);
                if (!isClipBotOk) {
                    clipBotRadius = 0.0f;
                }
                float[] clipRadii = buildCornerRadii(clipTopRadius, clipBotRadius);
                this.borderClipPath.addRoundRect(clipLeft, clipTop, clipRight, clipBottom, clipRadii, Path.Direction.CW);
                canvas.save();
                int currentSdk = Build.VERSION.SDK_INT;
                boolean isOreoOrHigher = currentSdk >= 26;
                // clipOutPath exists from API 26; on earlier releases clipPath with
                // Region.Op.DIFFERENCE gives the same exclusion.
                if (isOreoOrHigher) {
                    ClipCanvas.clipOutPath(canvas, this.borderClipPath);
                } else {
                    Region.Op exclude = Region.Op.DIFFERENCE;
                    canvas.clipPath(this.borderClipPath, exclude);
                }
                canvas.drawPath(this.fillPath, this.shadowPaint);
                // Drops the exclusion clip so the strokes below are not clipped by it.
                canvas.restore();
            } else {
                canvas.drawPath(this.fillPath, this.shadowPaint);
            }
            boolean darkTheme = ColorResolver.isDarkTheme();
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // stroke inside bounds. The radii shrink by the same amount and are clamped at 0.
            float halfStroke = this.strokePaint.getStrokeWidth() / 2.0f;
            float innerTopRadius = top - halfStroke;
            boolean isInnerTopOk = !(innerTopRadius < 0.0f);
            if (!isInnerTopOk) {
                innerTopRadius = 0.0f;
            }
            float innerBottomRadius = bottom - halfStroke;
            boolean isInnerBotOk = !(innerBottomRadius < 0.0f);
            if (!isInnerBotOk) {
                innerBottomRadius = 0.0f;
            }
            float[] innerRadii = buildCornerRadii(innerTopRadius, innerBottomRadius);
            this.innerPath.reset();
            this.innerPath.addRoundRect(
                    this.bounds.left + halfStroke,
                    this.bounds.top + halfStroke,
                    this.bounds.right - halfStroke,
                    this.bounds.bottom - halfStroke,
                    innerRadii,
                    Path.Direction.CW
            );
            
            // The theme picks the top stroke colour. A colour with alpha 0, or a square top corner
            // (radius 0), skips this stroke.
            int whiteColor = darkTheme ? 117440511 : 285212672;
            int whiteAlpha = Color.alpha(whiteColor);
            boolean hasWhiteHighlight = whiteAlpha > 0;
            if (hasWhiteHighlight && top > 0.0f) {
                // strokePaint is shared by both strokes, so its colour is set before each one.
                this.strokePaint.setColor(whiteColor);
                float highlightClipLeft = this.bounds.left;
                float highlightClipTop = this.bounds.top;
                float highlightClipRight = this.bounds.right;
                int saveCount = canvas.save();
                // Clips to a strip as tall as the top radius, so only the rounded top section of
                // the outline is stroked. Example: bounds.top 12 and radius 8 stroke only y 12 to
                // 20.
                canvas.clipRect(highlightClipLeft, highlightClipTop, highlightClipRight, highlightClipTop + top);
                try {
                    canvas.drawPath(this.innerPath, this.strokePaint);
                } finally {
                    // restoreToCount in finally undoes the clip even if drawing throws.
                    canvas.restoreToCount(saveCount);
                }
            }

            // Same approach for the bottom edge, with its own theme colour and the bottom radius.
            int blackColor = darkTheme ? 301989887 : 536870912;
            int blackAlpha = Color.alpha(blackColor);
            boolean hasBlackShadow = blackAlpha > 0;
            if (hasBlackShadow && bottom > 0.0f) {
                this.strokePaint.setColor(blackColor);
                float shadowClipLeft = this.bounds.left;
                float shadowClipBottom = this.bounds.bottom;
                float shadowClipRight = this.bounds.right;
                int saveCount = canvas.save();
                // The strip runs from bounds.bottom minus the bottom radius down to bounds.bottom.
                float clipTopY = shadowClipBottom - bottom;
                canvas.clipRect(shadowClipLeft, clipTopY, shadowClipRight, shadowClipBottom);
                try {
                    canvas.drawPath(this.innerPath, this.strokePaint);
                } finally {
                    canvas.restoreToCount(saveCount);
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Always returns false, so touches fall through to views beneath.
        return false;
    }
}
