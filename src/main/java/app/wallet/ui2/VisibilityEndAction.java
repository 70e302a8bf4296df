package app.wallet.ui2;

import android.view.View;

import functions.Action;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * End of a fade that changes the visibility of several views: each view gets the target
 * visibility, then onEnd (if any) runs.
 */
public final class VisibilityEndAction implements Action {
    public final Iterable<? extends View> views;
    public final Function0<Unit> onEnd;
    public final int visibility;

    public VisibilityEndAction(Iterable<? extends View> views, Function0<Unit> onEnd, int visibility) {
        this.views = views;
        this.onEnd = onEnd;
        this.visibility = visibility;
    }

    @Override
    public final Object invoke() {
        for (View view : this.views) {
            view.setVisibility(this.visibility);
        }
        Function0<Unit> callback = this.onEnd;
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
