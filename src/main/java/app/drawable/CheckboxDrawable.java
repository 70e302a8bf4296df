/*
 * Draws an animated round checkbox whose state lives in progress: 0 means unchecked and 1 means
 * checked. setChecked either animates progress over 200 ms through ValueAnimator listeners or sets
 * it at once and calls the listener; draw reads progress on every frame. The first half of
 * progress grows a filled disc inside the ring, and the second half fades and stretches in a check
 * mark. At 0.5 the disc is full and the mark is not yet visible.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import animation2.AnimatorEndListener;
import animators.ViewAnimatorUpdater;
import app.core.Dimens;
import functions.Action;

public final class CheckboxDrawable extends Drawable {
    public final Action listener;
    public float progress;
    public boolean checked;
    public ValueAnimator animator;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint ringPaint;
    public final Paint clearPaint;
    public final Path checkPath;
    public int checkedColor;
    public int uncheckedColor;
    public final int checkMarkColor;

    public CheckboxDrawable(final Action listener) {
        this.listener = listener;
        this.fillPaint = new Paint(1);
        (this.strokePaint = new Paint(1)).setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeWidth(Dimens.dp(1.9f));
        (this.ringPaint = new Paint(1)).setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(Dimens.dp(1.2f));
        (this.clearPaint = new Paint(1)).setColor(0);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.checkPath = new Path();
        this.checkedColor = -16745729;
        this.uncheckedColor = -3026474;
        this.checkMarkColor = -1;
    }

    public final void setChecked(final boolean checked, final boolean updated) {
        // Repeating the current state returns before touching the animator or the listener.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        final ValueAnimator animator = this.animator;
        if (animator != null) {
            // Cancels any running animation so two animators never write progress at the same
            // time.
            animator.cancel();
        }
        float progress = 0.0f;
        if (updated) {
            if (checked) {
                progress = 1.0f;
            }
            // Starts from the current progress rather than from 0 or 1, so toggling mid-animation
            // reverses smoothly from where the disc stands.
            final ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[] { this.progress, progress });
            ofFloat.setDuration(200L);
            ofFloat.setInterpolator(new DecelerateInterpolator());
            ofFloat.addUpdateListener(new ViewAnimatorUpdater(28, this));
            ofFloat.addListener(new AnimatorEndListener(10, this));
            ofFloat.start();
            this.animator = ofFloat;
        }
        else {
            if (checked) {
                progress = 1.0f;
            }
            // Without animation, progress jumps straight to its end value and the listener, if
            // any, is called right away.
            this.progress = progress;
            this.invalidateSelf();
            final Action listener = this.listener;
            if (listener != null) {
                listener.invoke();
            }
            this.invalidateSelf();
        }
    }

    public void draw(final Canvas canvas) {
        final Paint fillPaint = this.fillPaint;
        final Rect bounds = this.getBounds();
        final float n = bounds.centerX();
        final float n2 = bounds.centerY();
        final int width = bounds.width();
        final int height = bounds.height();
        float n3;
        if (width > height) {
            n3 = (float)height;
        }
        else {
            n3 = (float)width;
        }
        // The radius is half the shorter side minus 1 dp, so the 1.2 dp ring stroke stays inside
        // the bounds.
        final float n4 = n3 / 2.0f - Dimens.dp(1.0f);
        final float progress = this.progress;
        float n5;
        if (progress >= 0.5f) {
            n5 = 1.0f;
        }
        else {
            // n5 is the disc phase: progress 0.25 gives 0.5.
            n5 = progress / 0.5f;
        }
        float n6;
        if (progress < 0.5f) {
            n6 = 0.0f;
        }
        else {
            // n6 is the mark phase: progress 0.75 gives 0.5, and any progress of 0.5 or less gives
            // 0.
            n6 = (progress - 0.5f) / 0.5f;
        }
        // The ring switches to the checked colour as soon as progress leaves 0, so it stays
        // coloured for the whole animation in either direction.
        final int color = (progress > 0.0f) ? this.checkedColor : this.uncheckedColor;
        final Paint ringPaint = this.ringPaint;
        ringPaint.setColor(color);
        canvas.drawCircle(n, n2, n4, ringPaint);
        if (n5 > 0.0f) {
            final int save = canvas.save();
            try {
                // The offscreen layer, padded by 1 dp, confines the CLEAR hole below to the disc.
                // Without it, the hole would erase whatever is already on the canvas beneath the
                // checkbox.
                canvas.saveLayerAlpha(n - n4 - Dimens.dp(1.0f), n2 - n4 - Dimens.dp(1.0f), n + n4 + Dimens.dp(1.0f), n2 + n4 + Dimens.dp(1.0f), 255);
                fillPaint.setColor(this.checkedColor);
                fillPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(n, n2, n4 - Dimens.dp(0.5f), fillPaint);
                if (n5 < 1.0f) {
                    // Punches a hole of radius n4·(1−n5). At n5 = 0.5 the disc shows as a band
                    // half the radius wide, closing to solid at 1.
                    canvas.drawCircle(n, n2, n4 * (1.0f - n5), this.clearPaint);
                }
            }
            finally {
                canvas.restoreToCount(save);
            }
        }
        if (n6 > 0.0f) {
            final int checkMarkColor = this.checkMarkColor;
            final Paint strokePaint = this.strokePaint;
            strokePaint.setColor(checkMarkColor);
            // Fades the mark in: n6 = 0.5 gives alpha 127. This replaces any alpha that setAlpha
            // gave the stroke paint.
            strokePaint.setAlpha((int)(255.0f * n6));
            final float a = Dimens.dp(9.0f);
            final float n7 = 0.85f;
            // The full arms are 85% of 9 dp and of 4.5 dp, i.e. 7.65 dp and 3.825 dp. Both are
            // scaled by n6, so the mark grows out of its corner.
            final float n8 = a * 0.85f * n6;
            final float a2 = Dimens.dp(4.5f);
            final float a3 = a2 * n7 * n6;
            // The vertex sits 1.5 dp left of and 3 dp below the centre.
            final float n9 = n - Dimens.dp(1.5f);
            final float n10 = n2 + Dimens.dp(3.0f);
            final Path checkPath = this.checkPath;
            checkPath.reset();
            // sqrt(len²/2) is both the x and the y offset of a 45° segment of that length. The
            // short arm runs up-left from the vertex and the long arm runs up-right.
            final float n11 = (float)Math.sqrt(a3 * a3 / 2.0f);
            checkPath.moveTo(n9 - n11, n10 - n11);
            checkPath.lineTo(n9, n10);
            final float n12 = (float)Math.sqrt(n8 * n8 / 2.0f);
            checkPath.lineTo(n9 + n12, n10 - n12);
            canvas.drawPath(checkPath, strokePaint);
        }
    }

    public void setAlpha(final int alpha) {
        this.fillPaint.setAlpha(alpha);
        this.strokePaint.setAlpha(alpha);
        this.ringPaint.setAlpha(alpha);
    }

    public void setColorFilter(final ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
        this.strokePaint.setColorFilter(colorFilter);
        this.ringPaint.setColorFilter(colorFilter);
    }

    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    public int getIntrinsicWidth() {
        return Dimens.dpInt(20);
    }

    public int getIntrinsicHeight() {
        return Dimens.dpInt(20);
    }
}
