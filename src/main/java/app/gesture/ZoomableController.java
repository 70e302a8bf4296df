package app.gesture;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Pinch-to-zoom and pan state of an image: transform maps the image as laid out (view
 * coordinates at scale 1) to where it is drawn. The scale stays within minScale..maxScale, and a
 * zoomed image cannot be panned away from the view's edges.
 */
public class ZoomableController {
    public final Matrix transform = new Matrix();
    /** The same matrix as transform. */
    public final Matrix scale = this.transform;
    public final RectF imageBounds = new RectF();
    public final RectF viewBounds = new RectF();
    public float minScale = 1.0f;
    public float maxScale = 2.0f;
    public boolean enabled = true;
    /** Told after every change of transform. */
    public Runnable listener;
    private final float[] values = new float[9];
    private final PointF lastFocus = new PointF();
    private float lastSpan;
    private int lastPointerCount;

    public final float getScale(Matrix matrix) {
        matrix.getValues(this.values);
        return this.values[Matrix.MSCALE_X];
    }

    public final float currentScale(Matrix matrix) {
        return getScale(matrix);
    }

    public final void setImageBounds(RectF bounds) {
        this.imageBounds.set(bounds);
    }

    public final void setViewBounds(RectF bounds) {
        this.viewBounds.set(bounds);
    }

    /**
     * Maps a point in view coordinates to the image as laid out.
     */
    public final PointF toContent(PointF viewPoint) {
        Matrix inverse = new Matrix();
        this.transform.invert(inverse);
        float[] point = {viewPoint.x, viewPoint.y};
        inverse.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    public void reset() {
        this.transform.reset();
        onTransformChanged();
    }

    /**
     * One finger pans, two pinch; returns whether the event was used.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.enabled) {
            return false;
        }
        int action = event.getActionMasked();
        int count = event.getPointerCount();
        boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL;
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0.0f;
        float sumY = 0.0f;
        int used = 0;
        for (int i = 0; i < count; i++) {
            if (i != skip) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                used++;
            }
        }
        if (used == 0) {
            this.lastPointerCount = 0;
            return true;
        }
        float focusX = sumX / used;
        float focusY = sumY / used;
        float span = 0.0f;
        for (int i = 0; i < count; i++) {
            if (i != skip) {
                span += Math.hypot(event.getX(i) - focusX, event.getY(i) - focusY);
            }
        }
        span /= used;
        if (action == MotionEvent.ACTION_MOVE && used == this.lastPointerCount) {
            this.transform.postTranslate(focusX - this.lastFocus.x, focusY - this.lastFocus.y);
            if (used > 1 && this.lastSpan > 0.0f) {
                float current = getScale(this.transform);
                float factor = span / this.lastSpan;
                float target = Math.max(this.minScale, Math.min(this.maxScale, current * factor));
                this.transform.postScale(target / current, target / current, focusX, focusY);
            }
            limitTranslation(this.transform);
            onTransformChanged();
        }
        this.lastFocus.set(focusX, focusY);
        this.lastSpan = span;
        this.lastPointerCount = up && action != MotionEvent.ACTION_POINTER_UP ? 0 : used;
        return true;
    }

    /**
     * Keeps the transformed image covering the view where it is larger than the view, and
     * centred where it is smaller.
     */
    public final void limitTranslation(Matrix matrix) {
        RectF mapped = new RectF(this.imageBounds.isEmpty() ? this.viewBounds : this.imageBounds);
        matrix.mapRect(mapped);
        float dx = offset(mapped.left, mapped.right, this.viewBounds.left, this.viewBounds.right);
        float dy = offset(mapped.top, mapped.bottom, this.viewBounds.top, this.viewBounds.bottom);
        matrix.postTranslate(dx, dy);
    }

    private static float offset(float start, float end, float limitStart, float limitEnd) {
        float size = end - start;
        float limit = limitEnd - limitStart;
        if (size < limit) {
            return (limitStart + limitEnd) / 2.0f - (start + end) / 2.0f;
        }
        if (start > limitStart) {
            return limitStart - start;
        }
        if (end < limitEnd) {
            return limitEnd - end;
        }
        return 0.0f;
    }

    public final void onTransformChanged() {
        Runnable changed = this.listener;
        if (changed != null) {
            changed.run();
        }
    }
}
