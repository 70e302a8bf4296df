/*
 * A child view that paints the spinner drawable owned by a LoadMoreButton. The button creates it,
 * registers it as the drawable's callback and sets its alpha, so this view only positions, draws
 * and gates that shared drawable.
 */
package app.wallet.ui4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.core.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

// Draws the owning button's spinner drawable while it is visible.
public final class ArrowIconView extends View {
    public final LoadMoreButton button;

    public ArrowIconView(Context context, LoadMoreButton loadMoreButton) {
        super(context);
        this.button = loadMoreButton;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        LoadMoreButton loadMoreButton = this.button;
        // The bounds form a 16dp square inset 6dp on each side, which centres it in the 28dp
        // square the button gives this view: (28 − 16) / 2 = 6.
        loadMoreButton.chevronDrawable.setBounds(DensityUtils.dp(6), DensityUtils.dp(6), DensityUtils.dp(22), DensityUtils.dp(22));
        loadMoreButton.chevronDrawable.draw(canvas);
    }

    @Override // android.view.View
    public final boolean verifyDrawable(Drawable who) {
        Intrinsics.checkNotNullParameter(who, "who");
        LoadMoreButton loadMoreButton = this.button;
        // Accepting the drawable routes its invalidation callbacks here. They are honoured while
        // expanded, and also while alpha is still above 0 during a fade-out, then refused once
        // fully hidden.
        return who.equals(loadMoreButton.chevronDrawable) ? loadMoreButton.expanded || getAlpha() > 0.0f : super.verifyDrawable(who);
    }
}
