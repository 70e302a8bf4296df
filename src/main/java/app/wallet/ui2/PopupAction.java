package app.wallet.ui2;

import app.popup.menu.PopupHost;
import app.popup.menu.PopupMenuView;
import kotlin.Unit;
import functions.Action;

/**
 * End action of a popup page animation; kind 16 finishes going back a page: {@code first} is the
 * page shown again, {@code third} the page that is removed.
 */
public final class PopupAction implements Action {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public PopupAction(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        PopupHost.finishDismiss((PopupMenuView) first, (PopupHost) second, (PopupMenuView) third);
        return Unit.INSTANCE;
    }
}
