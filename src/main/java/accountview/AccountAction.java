/*
 * Wraps one of two account actions as a no-argument Kotlin function so it can be passed as a
 * callback. Kind 0 hands the owner menu item and the account to FontLoader.runAccountAction. Any
 * other kind looks up the owner's NavigationActivity and calls FontLoader.runActivityAccountAction
 * with it.
 */
package accountview;

import app.torrerel.air.walletcore.models.MAccount;

import app.nav.NavigationActivity;

import app.wallet.ui2.FontLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountAction implements Function0 {
    public final IconMenuItem owner;

    public final MAccount account;

    /**
     * Selects the branch in invoke: 0 for the menu-item action, any other value for the activity
     * action.
     */
    public final int kind;

    public AccountAction(IconMenuItem iconMenuItem, MAccount mAccount, int i) {
        this.kind = i;
        this.owner = iconMenuItem;
        this.account = mAccount;
    }

    @Override
    public Object invoke() {
        int i = this.kind;
        IconMenuItem iconMenuItem = this.owner;
        MAccount mAccount = this.account;
        switch (i) {
            case 0:
                FontLoader.runAccountAction(iconMenuItem, mAccount);
                return Unit.INSTANCE;
            default:
                NavigationActivity navigationActivity = iconMenuItem.getNavigationActivity();
                // With no NavigationActivity the action is skipped, but invoke still returns Unit.
                if (navigationActivity != null) {
                    FontLoader.runActivityAccountAction(navigationActivity, mAccount);
                }
                return Unit.INSTANCE;
        }
    }
}
