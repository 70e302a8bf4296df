package header;

import app.nav.TransitionType;
import kotlin.jvm.functions.Function0;

/**
 * The selection bar of the asset list. In SELECT mode it offers the bulk actions for the selected
 * assets: end selection, hide, select all, send and burn.
 */
public final class SelectionController {
    public ListMode mode = ListMode.NORMAL;
    public int selectedCount;
    public TransitionType transition;
    public boolean animated;
    public Function0 onEnd;
    public Function0 onHide;
    public Function0 onSelectAll;
    public Function0 onSend;
    public Function0 onBurn;
    /** Told after the actions are shown or dropped (the home's selection bar). */
    public Runnable onChange;

    public final void showActions(int count, TransitionType transitionType, boolean animated, Function0 onEnd, Function0 onHide, Function0 onSelectAll, Function0 onSend, Function0 onBurn) {
        this.selectedCount = count;
        this.transition = transitionType;
        this.animated = animated;
        this.onEnd = onEnd;
        this.onHide = onHide;
        this.onSelectAll = onSelectAll;
        this.onSend = onSend;
        this.onBurn = onBurn;
        changed();
    }

    public final void startSelection() {
        mode = ListMode.SELECT;
    }

    /** Leaves SELECT mode and drops the actions. */
    public final void endSelection() {
        mode = ListMode.NORMAL;
        selectedCount = 0;
        onEnd = null;
        onHide = null;
        onSelectAll = null;
        onSend = null;
        onBurn = null;
        changed();
    }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
