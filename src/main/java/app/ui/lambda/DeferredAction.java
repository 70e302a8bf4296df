package app.ui.lambda;

import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.tabs.TabsController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import layouts.LayoutConfig;

/**
 * An action that runs once an earlier step (a dismissal) has finished. Kind 9 carries on an
 * import after the overlay went away: the tabs under it show the tab that its layout names (the
 * Wallet tab, with the new wallet's home), then the import callback it holds runs.
 */
public final class DeferredAction implements Function0<Unit> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 9: {
                // The screen is gone with its overlay: the window is reached through the layout's context.
                LayoutConfig layout = (LayoutConfig) this.second;
                BaseScreenController top = layout.context instanceof NavigationActivity ? ((NavigationActivity) layout.context).getTopViewController() : null;
                if (top instanceof TabsController) {
                    ((TabsController) top).tabBar2.setSelectedItemId(layout.kind);
                }
                ((Function0) this.third).invoke();
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }

    public final void perform() {
        invoke();
    }
}
