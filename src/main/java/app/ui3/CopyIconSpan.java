/*
 * Draws a 16dp copy icon inline in text. It reserves the icon's width plus a 3dp gap and places
 * the icon against the bottom of the line. If the drawable does not load, the span takes no width
 * and draws nothing.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import com.tonorganizationae.wallet.R;

import app.core.DensityUtils;
import app.core.ResourceDrawables;
import kotlin.jvm.internal.Intrinsics;

public final class CopyIconSpan extends ReplacementSpan {

    public final Drawable icon;

    public CopyIconSpan(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.icon = ResourceDrawables.getDrawable(context, R.drawable.ic_copy_16);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Drawable drawable = this.icon;
        if (drawable == null) {
            return;
        }
        canvas.save();
        // The vertical offset is the line bottom, minus the icon's bounds bottom and the font
        // descent, then moved 2dp down. For example, bottom 40, bounds bottom 16, descent 5 and
        // 2dp as 4px give 23.
        float drawableCenterY = ((bottom - drawable.getBounds().bottom) - paint.getFontMetricsInt().descent) + DensityUtils.dpToPx(2.0f);
        // The 3dp shift matches the gap that getSize counts before the icon.
        canvas.translate(x + DensityUtils.dpToPxInt(3), drawableCenterY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Drawable drawable = this.icon;
        if (drawable == null) {
            return 0;
        }
        // fontMetricsInt is left untouched, so the icon adds width but never changes the line
        // height.
        int iconWidth = drawable.getMinimumWidth();
        return DensityUtils.dpToPxInt(3) + iconWidth;
    }
}
