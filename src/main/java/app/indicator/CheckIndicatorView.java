/*
 * Draws a pill-shaped toggle with an optional centred label and a check mark. A single progress
 * value runs from 0 (unchecked) to 1 (checked). animateChecked either sets progress at once or
 * starts a ValueAnimator from the current value. draw reads progress to blend the fill and text
 * colours over the first half and to grow the check mark over the second half. onMeasure sizes the
 * view from the label width and caches the stroke-inset pill bounds that draw uses. The attached
 * flag, kept by the window callbacks, decides whether animation is allowed.
 */
package app.indicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import animators.ViewAnimatorUpdater;

import app.core.DensityUtils;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import app.render.pipeline.IndicatorDefaults;
import kotlin.jvm.internal.Intrinsics;


public final class CheckIndicatorView extends View {
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used as both the view height and the pill's corner diameter, so the ends are fully round.
     */
    public final int indicatorSize = DensityUtils.dpToPx(28);
    public final int horizontalPadding = DensityUtils.dpToPx(22);
    public final int textGap = DensityUtils.dpToPx(8);
    public final RectF bounds = new RectF();
    public boolean attached;
    public IndicatorStyle style = IndicatorDefaults.defaultStyle();
    public String text;
    /**
     * Width that bounds were last computed for; it starts at 0, so the first measure with a
     * nonzero width fills bounds.
     */
    public int lastWidth;
    public int checkedColor;
    public int accentColor;
    public int uncheckedColor;
    /**
     * 0 means unchecked and 1 means checked; draw splits the range at 0.5.
     */
    public float progress;
    public ValueAnimator animator;

    public CheckIndicatorView(final Context context) {
        super(context);

        textPaint.setTextSize(DensityUtils.dpToPx(14));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(FontLoader.getTypeface(FontWeight.Medium));

        strokePaint.setStrokeWidth(DensityUtils.dpToPxF(1.5F));
        strokePaint.setStyle(Paint.Style.STROKE);

        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setStrokeWidth(DensityUtils.dpToPx(2));
    }

    public final void animateChecked(final boolean ischecked, final boolean animated) {
        // Without a window, or when animation isn't requested, the state jumps straight to the end
        // value and only a redraw is asked for.
        if (attached && animated) {
            if (animator != null) {
                // Listeners are dropped before cancel so the old animator's cancel and end
                // callbacks don't reach them.
                animator.removeAllListeners();
            }
            if (animator != null) {
                animator.cancel();
            }
            // Starting from the current progress lets a reversal mid-animation, e.g. from 0.7 back
            // to 0, continue without a jump.
            final var newAnimator = ValueAnimator.ofFloat(progress, ischecked ? 1 : 0);
            newAnimator.addUpdateListener(new ViewAnimatorUpdater(19, this));
            newAnimator.setDuration(300);
            newAnimator.start();
            animator = newAnimator;
        } else {
            progress = ischecked ? 1.0F : 0.0F;
            invalidate();
        }
    }

    @Override
    public final void draw(final Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.draw(canvas);

        final var progress = this.progress;
        final var fillPaint = this.fillPaint;
        final var textPaint = this.textPaint;
        float fraction;
        // Over the first half, fraction = progress / 0.5, so progress 0.25 gives 0.5. An unchecked
        // red of 40 and a checked red of 200 then blend to 40 + 80 = 120. The fill goes from
        // unchecked to checked, and the text from checked to accent.
        if (progress <= 0.5F) {
            fraction = this.progress / 0.5F;
            final var transRed = (int) ((Color.red(checkedColor) - Color.red(uncheckedColor)) * fraction);
            final var transGreen = (int) ((Color.green(checkedColor) - Color.green(uncheckedColor)) * fraction);
            final var transBlue = (int) ((Color.blue(checkedColor) - Color.blue(uncheckedColor)) * fraction);
            final var transColor = Color.rgb(
                    Color.red(uncheckedColor) + transRed,
                    Color.green(uncheckedColor) + transGreen,
                    Color.blue(uncheckedColor) + transBlue);
            fillPaint.setColor(transColor);

            final var textRed = (int) ((Color.red(accentColor) - Color.red(checkedColor)) * fraction);
            final var textGreen = (int) ((Color.green(accentColor) - Color.green(checkedColor)) * fraction);
            final var textBlue = (int) ((Color.blue(accentColor) - Color.blue(checkedColor)) * fraction);
            final var textColor = Color.rgb(
                    Color.red(checkedColor) + textRed,
                    Color.green(checkedColor) + textGreen,
                    Color.blue(checkedColor) + textBlue);
            textPaint.setColor(textColor);
        } else {
            // Past the midpoint the colours are final and fraction is 1, so the label sits fully
            // shifted.
            textPaint.setColor(accentColor);
            fillPaint.setColor(checkedColor);

            fraction = 1.0F;
        }

        final var centerX = getMeasuredWidth() >> 1;
        final var centerY = getMeasuredHeight() >> 1;
        final var strokePaint = this.strokePaint;
        strokePaint.setColor(checkedColor);

        // The fill is drawn before the outline so the stroke stays on top.
        canvas.drawRoundRect(bounds, (float) indicatorSize / 2, (float) indicatorSize / 2, fillPaint);
        canvas.drawRoundRect(bounds, (float) indicatorSize / 2, (float) indicatorSize / 2, strokePaint);

        if (text != null) {
            // The label slides right by up to textGap as fraction rises, making room for the mark;
            // with centre alignment this x is the text's middle.
            final var textOriginX = (float) centerX + (textGap * fraction);
            // Adding 0.35 of the text size lowers the baseline so the glyphs look vertically
            // centred.
            final var textOriginY = (float) centerY + textPaint.getTextSize() * 0.35F;
            canvas.drawText(text, textOriginX, textOriginY, textPaint);
        }

        // iconProgress falls from 1 at progress 0.5 to 0 at progress 1, so (1 - iconProgress)
        // grows from 0 to 1 while the mark is shown.
        final var iconProgress = 2 - (this.progress / 0.5F);
        canvas.save();
        final var r = DensityUtils.dpToPxF(7.0F);
        // Shrinks the mark to 90% around (7dp, centerY), then moves its origin 12dp from the left
        // and 9dp above centre; restore undoes both transforms.
        canvas.scale(0.9F, 0.9F, r, (float) centerY);
        canvas.translate(DensityUtils.dpToPx(12), (float) centerY - DensityUtils.dpToPx(9));

        if (this.progress > 0.5F) {
            iconPaint.setColor(accentColor);
            final var startX1 = DensityUtils.dpToPxF(7.0F);
            // The short stroke runs from (7dp, 13dp) up and left by 4dp times the growth, reaching
            // (3dp, 9dp) at progress 1.
            final var endX1 = (int) (startX1 - DensityUtils.dpToPx(4) * (1.0F - iconProgress));
            final var startY1 = DensityUtils.dpToPxF(13.0F);
            final var endY1 = (int) (startY1 - DensityUtils.dpToPx(4) * (1.0F - iconProgress));
            canvas.drawLine(DensityUtils.dpToPxF(7.0F), DensityUtils.dpToPxF(13.0F), endX1, endY1, iconPaint);

            // The long stroke runs from the same corner up and right by 8dp times the growth,
            // reaching (15dp, 5dp) to finish the tick.
            final var startX2 = (int) (DensityUtils.dpToPxF(7.0F) + DensityUtils.dpToPx(8) * (1.0F - iconProgress));
            final var startY2 = (int) (DensityUtils.dpToPxF(13.0F) - DensityUtils.dpToPx(8) * (1.0F - iconProgress));
            canvas.drawLine(DensityUtils.dpToPxF(7.0F), DensityUtils.dpToPxF(13.0F), startX2, startY2, iconPaint);
        }
        canvas.restore();
    }

    public final IndicatorStyle getStyle() {
        return style;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final var textWidth = text == null ?
                0 :
                (int) textPaint.measureText(text);
        // Width is the label width plus padding on both sides; e.g. a 100px label at 2px per dp
        // gives 100 + 88 = 188px.
        final var measuredWidth = textWidth + (horizontalPadding << 1);
        setMeasuredDimension(measuredWidth, indicatorSize);

        // Height is fixed, so bounds only need recomputing when the width changes.
        if (getMeasuredWidth() != lastWidth) {
            lastWidth = getMeasuredWidth();
            bounds.set(0.0F, 0.0F, getMeasuredWidth(), getMeasuredHeight());

            // Insetting by half the stroke width keeps the whole outline inside the view rather
            // than clipped at its edges.
            final var strokeInset = strokePaint.getStrokeWidth() / 2.0F;
            bounds.inset(strokeInset, strokeInset);
        }
    }

    public final void setChecked(final boolean ischecked) {
        // Always asks for animation; animateChecked still changes instantly when the view is
        // detached.
        animateChecked(ischecked, true);
    }

    public final void setStyle(final IndicatorStyle indicatorStyle) {
        Intrinsics.checkNotNullParameter(indicatorStyle, "value");
        style = indicatorStyle;
        // onMeasure doesn't read the style, so a redraw is enough.
        invalidate();
    }

    public final void setText(final String text) {
        this.text = text;
        // The label sets the measured width, so a new layout is needed, which also refreshes
        // bounds.
        requestLayout();
    }
}
