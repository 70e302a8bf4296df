package app.ui.factory;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import app.core.DensityUtils;
import theme.ColorResolver;
import theme.ColorRole;

/**
 * The frame around the pages of a segmented pager. While its corners are shown it paints the two
 * top corners of its content away in the background colour, so the pages look like a card with
 * rounded top corners under the tab strip.
 */
public final class ReversedCornerView extends FrameLayout {
    public final float radius = DensityUtils.dp(16);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public boolean cornersShown;
    /** 0 when the corners are hidden, 1 when shown; animates between the two. */
    public float cornerFraction;

    public ReversedCornerView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public final void showCorners() {
        animate().cancel();
        if (this.cornersShown && this.cornerFraction == 1.0f) {
            return;
        }
        this.cornersShown = true;
        this.cornerFraction = 1.0f;
        invalidate();
    }

    public final void hideCorners(boolean animated) {
        if (!this.cornersShown) {
            return;
        }
        this.cornersShown = false;
        if (!animated) {
            this.cornerFraction = 0.0f;
            invalidate();
            return;
        }
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(this.cornerFraction, 0.0f);
        animator.setDuration(200L);
        animator.addUpdateListener(animation -> {
            if (!this.cornersShown) {
                this.cornerFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.cornerFraction <= 0.0f) {
            return;
        }
        float r = this.radius * this.cornerFraction;
        float w = getWidth();
        this.paint.setColor(ColorResolver.resolve(ColorRole.SecondaryBackground));
        this.path.reset();
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo(r, 0.0f);
        this.path.arcTo(new RectF(0.0f, 0.0f, 2 * r, 2 * r), 270.0f, -90.0f);
        this.path.close();
        this.path.moveTo(w, 0.0f);
        this.path.lineTo(w, r);
        this.path.arcTo(new RectF(w - 2 * r, 0.0f, w, 2 * r), 0.0f, -90.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
    }
}
