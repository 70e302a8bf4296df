/*
 * Draws the shared centerDrawable of the host RevokeChainView as a fixed-size square centered in
 * this view, and claims that drawable as its own for invalidation only while the view is visible.
 */
package app.permissions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.core.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CenteredDrawableView extends View {
    public final RevokeChainView host;
    public final int size;

    public CenteredDrawableView(Context context, RevokeChainView center) {
        super(context);
        host = center;
        final int sizeDp = 28;
        // The 28 dp side is converted to pixels once, at construction, so a later density change
        // is not picked up.
        final int sizePx = DensityUtils.dp(sizeDp);
        this.size = sizePx;
    }

    public final int getSize() {
        return size;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        final int width = getWidth();
        final int size = this.size;
        // Integer halving of the spare space centers the square. For example, a width of 100 px
        // with a 84 px size gives left = 8, so the bounds span 8 to 92.
        final int left = (width - size) / 2;
        final int top = (getHeight() - size) / 2;
        final RevokeChainView popupShape = host;
        // Bounds are reset on every draw because the drawable belongs to the host. Other users may
        // have changed its bounds since the last frame.
        popupShape.centerDrawable.setBounds(left, top, left + size, size + top);
        popupShape.centerDrawable.draw(canvas);
    }

    @Override
    public final boolean verifyDrawable(Drawable who) {
        Intrinsics.checkNotNullParameter(who, "who");
        // Returning true only when visible (0 is View.VISIBLE) lets the drawable's invalidations
        // redraw this view while it is shown. Any other drawable falls back to View's own check.
        if (who.equals(host.centerDrawable)) {
            return getVisibility() == 0;
        }
        return super.verifyDrawable(who);
    }
}
