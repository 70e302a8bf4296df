/*
 * Runs one of two deferred actions on a WalletOpenFragment. Kinds 0, 1 and 2 each set the header
 * state of the fragment's navigation controller to 0, or do nothing when that controller is null,
 * and return Unit. Any other kind returns a new AccountCreator for the fragment.
 */
package addaccount;

import account.AccountCreator;
import kotlin.Unit;
import app.nav.NavigationController;
import app.wallet.open.WalletOpenFragment;

public final class ResetHeaderAction implements kotlin.jvm.functions.Function0 {
    public final WalletOpenFragment presenter;
    public final int kind;

    public ResetHeaderAction(WalletOpenFragment presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = Unit.INSTANCE;
        WalletOpenFragment fragments = this.presenter;
        switch (this.kind) {
            case 0:
                NavigationController navigationController = fragments.navigationController;
                if (navigationController != null) {
                    int i = NavigationController.DEFAULT_STATE;
                    navigationController.setHeaderState(0);
                }
                return unit;
            case 1:
                NavigationController navigationController2 = fragments.navigationController;
                if (navigationController2 != null) {
                    int i2 = NavigationController.DEFAULT_STATE;
                    navigationController2.setHeaderState(0);
                }
                return unit;
            case 2:
                NavigationController navigationController3 = fragments.navigationController;
                if (navigationController3 != null) {
                    int i3 = NavigationController.DEFAULT_STATE;
                    navigationController3.setHeaderState(0);
                }
                return unit;
            default:
                // Unlike the other kinds, this returns a value the caller can use: an
                // AccountCreator built from the same fragment.
                return new AccountCreator(fragments);
        }
    }
}
