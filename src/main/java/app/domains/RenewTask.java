package app.domains;

import app.nav.DismissAnimation;
import app.nav.NavigationActivity;
import app.core.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-argument step of the domain renewal, chosen by kind. Kind 1 (the renewal was signed) closes
 * the screen; any other kind enables the action button again.
 */
public final class RenewTask implements Function0 {
    public final RenewDomainScreen screen;
    public final int kind;

    public RenewTask(RenewDomainScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 1) {
            NavigationActivity activity = screen.getHostActivity();
            if (activity != null) {
                activity.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
            }
        } else {
            ViewExtensionsKt.enableRecursively(screen.actionButton);
        }
        return Unit.INSTANCE;
    }
}
