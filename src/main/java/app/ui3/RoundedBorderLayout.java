package app.ui3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import app.core.DensityUtils;

public final class RoundedBorderLayout extends ViewGroup {

    public final Paint paint;
    public final Path path;
    public final RectF bounds;
    public float radius;
    public float borderWidth;

    public RoundedBorderLayout(Context context) {
        super(context);
        setId(View.generateViewId());
        // A software layer gives this view its own bitmap, so the CLEAR paint punches transparent
        // pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);

        // --- Default visual settings ---
        this.radius = 20f;
        this.borderWidth = DensityUtils.dp(1.5f);

        // --- Paint for clearing the rounded rectangle ---
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR erases everything under the drawn shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // --- Reusable drawing objects ---
        path = new Path();
        bounds = new RectF();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // --- Measure every child at this layout's size, which onLayout gives it ---
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0, count = getChildCount(); i < count; i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // --- Position and size all child views to match this layout's dimensions ---
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            // Every child fills the whole layout, whatever size it measured.
            child.layout(0, 0, getWidth(), getHeight());
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // --- Draw child views normally first ---
        super.dispatchDraw(canvas);

        final float w = getWidth();
        final float h = getHeight();
        // With no size there is nothing to draw or clear.
        if (w <= 0f || h <= 0f) return;

        final float inset = borderWidth;

        // --- Define the inner rectangle by insetting the bounds ---
        bounds.set(
            inset,
            inset,
            w - inset,
            h - inset
        );

        // --- Create a rounded rectangle path clipped by the inset ---
        path.reset();
        // The inner curve shrinks by the border width to follow the outer one. For example, radius
        // 20 and inset 4.5 give 15.5. It stops at 0 when the border is wider than the radius.
        float clampedRadius = Math.max(0, radius - inset);

        path.addRoundRect(
            bounds,
            clampedRadius,
            clampedRadius,
            Path.Direction.CW
        );

        // --- Clear the rounded area, showing the border around it ---
        canvas.drawPath(path, paint);
    }

    /**
     * Sets the corner radius for the rounded rectangle.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        // Redraw so the new shape takes effect.
        invalidate();
    }

    /**
     * Returns the current corner radius.
     */
    public float getRadius() {
        return radius;
    }

    /**
     * Sets the width of the border in pixels.
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    /**
     * Returns the current border width in pixels.
     */
    public float getBorderWidth() {
        return borderWidth;
    }
}
