/*
 * Turns the `kind` fixed at construction into one action on a MenuItem2. Most kinds either post
 * TRUE to the target's `popupDismissed` or hand the target to one of the static MenuItem2
 * menu-choice handlers, and then return Unit. The default kind instead builds and returns a
 * draggable popup. That popup's callbacks are new ViewEventHandler and ActionHandler instances on
 * the same target, so the popup feeds back into this same set of actions.
 */
package app.wallet.action;

import kotlin.Unit;

import callbacks.ViewCallbacks;

import functions.Action;

import app.core.DensityUtils;

import popup.DraggablePopup;

public final class ActionHandler implements Action {
    public final int kind;
    public final MenuItem2 target;

    public ActionHandler(MenuItem2 menuItem2, int kind) {
        this.kind = kind;
        this.target = menuItem2;
    }

    // The kind chosen at construction selects which callback this instance runs.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 does nothing when the target has no scroll-to-visible callback set.
                Action onScrollToVisibleRequested = this.target.getOnScrollToVisibleRequested();
                if (onScrollToVisibleRequested != null) {
                    onScrollToVisibleRequested.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                // Kinds 1, 3, 5, 6, 8, 9 and 10 all behave the same way: they post TRUE to
                // popupDismissed.
                this.target.popupDismissed.post(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                MenuItem2.handleMainMenuChoice(this.target);
                return Unit.INSTANCE;
            case 3:
                this.target.popupDismissed.post(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.target.onPopupClosed.run();
                return Unit.INSTANCE;
            case 5:
                this.target.popupDismissed.post(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.target.popupDismissed.post(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                MenuItem2.handleTabMenuChoice(this.target);
                return Unit.INSTANCE;
            case 8:
                this.target.popupDismissed.post(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.target.popupDismissed.post(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.target.popupDismissed.post(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                MenuItem2.handleHeaderMenuChoice(this.target);
                return Unit.INSTANCE;
            default:
                MenuItem2 menuItem2 = this.target;
                // Any kind outside 0 to 11 lands here, including negative kinds. The popup is
                // wired back to this target through ViewCallbacks kind 5, ViewEventHandler kinds 0
                // and 1, and ActionHandler kinds 3 and 4.
                DraggablePopup popup = new DraggablePopup(menuItem2.hostContext, menuItem2.createPopupContent(), 0, 0, DensityUtils.dp(56), new ViewCallbacks(5, menuItem2), new ViewEventHandler(menuItem2, 0), new ViewEventHandler(menuItem2, 1), null, new ActionHandler(menuItem2, 3), new ActionHandler(menuItem2, 4), 49236);
                popup.setDragAllowed(true);
                // This is the only branch that returns something other than Unit, so callers that
                // use this kind receive the popup itself.
                return popup;
        }
    }
}
