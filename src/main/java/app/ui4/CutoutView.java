/*
 * Paints a dim layer over the whole view and erases a rounded transparent hole at cutoutRect. Each
 * onDraw rebuilds clipPath as the rounded cutout and resets cutoutPath. addCutout then adds to
 * cutoutPath the parts of the top and bottom blur anchors that overlap the hole, minus a rounded
 * edge strip on each. Those parts are subtracted from clipPath, so they stay dimmed. The paths,
 * rects and location arrays are fields reused on every draw, and addCutout relies on onDraw having
 * reset cutoutPath before it runs.
 */
package app.ui4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import app.core.ColorUtils;
import app.core.DensityUtils;
import app.core2.ActionConfig;
import kotlin.jvm.internal.Intrinsics;

public final class CutoutView extends View
{
    public final float[] bottomRadii;
    public final BlurBackgroundView bottomAnchor;
    public final Paint backgroundPaint;
    public final Paint clearPaint;
    public final Path clipPath;
    public final Path cutoutPath;
    public final RectF cutoutRect;
    public final float cornerRadius;
    public final BlurOverlayView topAnchor;
    public final int[] windowLocation;
    public final int[] ownLocation;
    public final RectF childRect;
    public final RectF cutRect;
    public final Path tmpPath;
    public final float[] topRadii;

    /**
     * cutoutRect may be null, in which case onDraw paints only the dim layer; either anchor may be
     * null, and addCutout then skips it.
     */
    public CutoutView(final Context context, final RectF cutoutRect, final float cornerRadius, final BlurOverlayView topAnchor, final BlurBackgroundView bottomAnchor) {
        super(context);
        this.windowLocation = new int[] { 0, 0 };
        this.ownLocation = new int[] { 0, 0 };
        Intrinsics.checkNotNullParameter(context, "context");
        this.cutoutRect = cutoutRect;
        this.cornerRadius = cornerRadius;
        this.topAnchor = topAnchor;
        this.bottomAnchor = bottomAnchor;
        this.setId(View.generateViewId());
        // Layer type 1 is the software layer, giving the view its own offscreen buffer so that the
        // CLEAR paint below erases only this view's pixels.
        this.setLayerType(1, (Paint)null);

        final Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(ColorUtils.withAlpha(Color.BLACK, 76));
        this.backgroundPaint = backgroundPaint;

        final Paint clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clearPaint = clearPaint;
        this.clipPath = new Path();
        this.cutoutPath = new Path();
        this.tmpPath = new Path();
        this.childRect = new RectF();
        this.cutRect = new RectF();
        // Radii arrays hold x/y pairs in Path.addRoundRect order (top-left, top-right,
        // bottom-right, bottom-left), so topRadii rounds only the top corners and bottomRadii only
        // the bottom ones.
        this.topRadii = new float[] { DensityUtils.toPx(ActionConfig.edgeRadius), DensityUtils.toPx(ActionConfig.edgeRadius), DensityUtils.toPx(ActionConfig.edgeRadius), DensityUtils.toPx(ActionConfig.edgeRadius), 0.0f, 0.0f, 0.0f, 0.0f };
        this.bottomRadii = new float[] { 0.0f, 0.0f, 0.0f, 0.0f, DensityUtils.toPx(ActionConfig.edgeRadius), DensityUtils.toPx(ActionConfig.edgeRadius), DensityUtils.toPx(ActionConfig.edgeRadius), DensityUtils.toPx(ActionConfig.edgeRadius) };
    }

    // Adds the part of the anchor view that overlaps the cutout, minus its rounded edge strip, to cutoutPath
    public final void addCutout(final BaseBlurView baseBlurView, final boolean isTop) {
        // Anchors that are null, not VISIBLE (0) or not yet laid out with a positive size add
        // nothing.
        if (baseBlurView == null || baseBlurView.getVisibility() != 0 || baseBlurView.getWidth() <= 0 || baseBlurView.getHeight() <= 0) {
            return;
        }
        final int[] windowLocation = this.windowLocation;
        baseBlurView.getLocationInWindow(windowLocation);
        final int[] ownLocation = this.ownLocation;
        this.getLocationInWindow(ownLocation);
        Intrinsics.checkNotNullParameter(windowLocation, "<this>");
        Intrinsics.checkNotNullParameter(ownLocation, "<this>");
        final float rectLeft;
        // Converts the anchor's window position into this view's coordinates; for example, an
        // anchor at window y 900 over this view at window y 100 gives top 800.
        final float left = (float)(rectLeft = (float)(windowLocation[0] - ownLocation[0]));
        final float rectTop;
        final float top = (float)(rectTop = (float)(windowLocation[1] - ownLocation[1]));
        final float width = (float)baseBlurView.getWidth();
        final float height = (float)baseBlurView.getHeight();
        final float rectRight;
        final float right = rectRight = width + left;
        final float rectBottom = height + top;
        final float radius = DensityUtils.toPx(ActionConfig.edgeRadius);
        final float startHorizontalPadding = baseBlurView.getStartHorizontalPadding();
        final float endHorizontalPadding = baseBlurView.getEndHorizontalPadding();
        final RectF childRect = this.childRect;
        childRect.set(rectLeft, rectTop, rectRight, rectBottom);
        if (!RectF.intersects(this.cutoutRect, childRect)) {
            return;
        }
        final Path tmpPath = this.tmpPath;
        tmpPath.reset();
        tmpPath.addRect(childRect, Path.Direction.CW);
        // A top anchor loses its bottom band, radius px high, and a bottom anchor loses its top
        // band; for example, top=800, height=200, radius=16 gives 984..1000 for a top anchor and
        // 800..816 for a bottom one.
        final float cutTop = isTop ? (top + height - radius) : top;
        final float cutBottom = isTop ? (height + top) : (top + radius);
        float[] radii;
        if (isTop) {
            radii = this.topRadii;
        }
        else {
            radii = this.bottomRadii;
        }
        final RectF cutRect = this.cutRect;
        // The paddings narrow the strip, so anchor columns outside it stay in cutoutPath and keep
        // the dim layer.
        cutRect.set(left + startHorizontalPadding, cutTop, right - endHorizontalPadding, cutBottom);
        final Path path = new Path();
        path.addRoundRect(cutRect, radii, Path.Direction.CCW);
        // Removing the strip from the anchor area leaves that strip in clipPath, so where it lies
        // inside cutoutRect it is still cleared.
        tmpPath.op(path, Path.Op.DIFFERENCE);
        // UNION lets both anchors accumulate into one path; without the reset in onDraw, pieces
        // from earlier frames would remain.
        this.cutoutPath.op(tmpPath, Path.Op.UNION);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        final RectF cutoutRect = this.cutoutRect;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The dim layer goes down first, because the CLEAR draw at the end can only erase pixels
        // that are already present.
        canvas.drawRect(0.0f, 0.0f, (float)this.getWidth(), (float)this.getHeight(), this.backgroundPaint);
        if (cutoutRect == null) {
            return;
        }
        final Path clipPath = this.clipPath;
        clipPath.reset();
        clipPath.addRoundRect(cutoutRect, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        this.cutoutPath.reset();
        this.addCutout(this.topAnchor, true);
        this.addCutout(this.bottomAnchor, false);
        // When no anchor contributed, the plain rounded hole is cleared unchanged.
        if (!this.cutoutPath.isEmpty()) {
            clipPath.op(this.cutoutPath, Path.Op.DIFFERENCE);
        }
        canvas.drawPath(clipPath, this.clearPaint);
    }
}
