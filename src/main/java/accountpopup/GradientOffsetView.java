/*
 * Container that keeps its owning popup's gradient aligned to its width by setting the gradient
 * offset to the negative new width on every size change.
 */
package accountpopup;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.ContainerView;

public final class GradientOffsetView extends ContainerView {

    public final PopupMenuView owner;

    public GradientOffsetView(PopupMenuView popupMenuView, Context context) {
        super(context);
        owner = popupMenuView;
        Intrinsics.checkNotNull(context);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width of 300 px gives an offset of -300.
        PopupMenuView.access$getGradientView(owner).setGradientOffset(-w);
    }
}
