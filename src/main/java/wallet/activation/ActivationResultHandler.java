/*
 * Callback that receives the result of an account activation: the account (or null) and an error
 * code (or null). The variant given at construction selects the reaction. Variant 0 is the path
 * VersionActivator uses after switching to an already stored account. Any other value logs
 * failures and otherwise reports an imported wallet. On success, both paths use the screen's
 * navigation controller, post an event through ApiBridge and show feedback naming the stored
 * account, not the account passed in.
 */
package wallet.activation;

import app.torrerel.air.walletcore.models.MAccount;

import app.wallet.WalletActivatedEvent;
import app.wallet.WalletUnlockedEvent;
import app.wallet.ApiBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import wallet.ErrorCode;

import app.nav.BaseScreenController;
import app.nav.NavigationController;

import logging.LogCategory;
import logging.LogVisibility;
import logging.Logger2;

import app.http.client.TaggedWrapper;

import app.wallet.ui2.WalletFeedback;

public final class ActivationResultHandler implements Function2 {
    /**
     * 0 selects the switch-to-existing-account path; any other value selects the default branch.
     */
    public final int variant;
    public final ActivationScreen screen;
    /**
     * Account named in the feedback message; the account argument of invoke is only checked for
     * null.
     */
    public final MAccount account;

    public ActivationResultHandler(ActivationScreen activationScreen, MAccount mAccount, int i) {
        this.variant = i;
        this.screen = activationScreen;
        this.account = mAccount;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        MAccount mAccount = this.account;
        final BaseScreenController screen = this.screen;
        MAccount mAccount2 = (MAccount) obj;
        ErrorCode errorCode = (ErrorCode) obj2;
        switch (i) {
            case 0:
                // Only a non-null account together with no error counts as success; every other
                // outcome returns with no visible effect.
                if (mAccount2 != null && errorCode == null) {
                    NavigationController navigationController = screen.navigationController;
                    if (navigationController != null) {
                        // The screen is popped before the unlock event is posted and the feedback
                        // is shown.
                        navigationController.pop(true, null);
                    }
                    ApiBridge apiBridge = ApiBridge.INSTANCE;
                    ApiBridge.post(new WalletUnlockedEvent(false));
                    WalletFeedback.showValtetecSwitched(screen, mAccount, null, 4);
                    return unit;
                }
                return unit;
            default:
                if (errorCode != null) {
                    ArrayList list = new ArrayList<>();
                    String text = "Activation failed in wallet-versions: " + errorCode;
                    String message;
                    // The message is only logged in plain form when the visibility allows it
                    switch (LogVisibility.values()[0]) {
                        case PUBLIC:
                            message = String.valueOf(text);
                            break;
                        default:
                            message = "<redacted>";
                            break;
                    }
                    list.add(message);
                    TaggedWrapper wrapper = new TaggedWrapper(29, list);
                    Logger2.log(LogCategory.ACCOUNT, wrapper);
                } else {
                    // The stack size stays 0 when there is no controller or no list, which leaves
                    // the nav bar alone. The bar is hidden only when more than one screen is
                    // stacked.
                    NavigationController navigationController2 = screen.navigationController;
                    int i2 = 0;
                    if (navigationController2 != null) {
                        ArrayList<BaseScreenController> viewControllers = navigationController2.getViewControllers();
                        i2 = 0;
                        if (viewControllers != null) {
                            i2 = viewControllers.size();
                        }
                    }
                    NavigationController navigationController3;
                    if (i2 > 1 && (navigationController3 = screen.navigationController) != null) {
                        navigationController3.setNavBarVisible(false, true);
                    }
                    ApiBridge apiBridge2 = ApiBridge.INSTANCE;
                    ApiBridge.post(WalletActivatedEvent.INSTANCE);
                    WalletFeedback.showWalletImported(screen, mAccount, null, 4);
                }
                return unit;
        }
    }
}
