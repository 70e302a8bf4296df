/*
 * Finishes a wallet import once the account activation request answers with an account or an
 * error. On success it counts the stored account ids. With two or fewer, it pushes a follow-up
 * page onto the screen's navigation stack. With more, it initialises the API bridge with the
 * session, shows an imported notice and closes the import window. On failure it logs the error,
 * resets the screen's loading state and reports an unknown error to the screen.
 */
package app.wallet.importer;

import app.torrerel.air.walletcore.models.MAccount;

import account.AccountIds;
import app.layout.NavigationOptions;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.DismissAnimation;
import app.wallet.ApiBridge;
import app.wallet.Session;
import app.wallet.ui2.WalletFeedback;
import checks.NullChecks;
import wallet.ErrorCode;
import functions.PendingRequest;
import logging.LogCategory;
import logging.LogVisibility;
import logging.Logger2;
import lang.UnitValue;
import addaccount.LayoutSetup;

import java.util.ArrayList;

public final class ActivateAccountCallback implements PendingRequest {

    public final ImportWalletScreen screen;
    public final int wordCount;
    public final String accountName;

    /**
     * The screen, word count and account name are captured here and only read later by invoke.
     */
    public ActivateAccountCallback(ImportWalletScreen screen, int wordCount, String accountName) {
        this.screen = screen;
        this.wordCount = wordCount;
        this.accountName = accountName;
    }

    @Override
    public final Object invoke(Object accountArg, Object errorArg) {
        MAccount account = (MAccount)accountArg;
        ErrorCode error = (ErrorCode)errorArg;
        if (account != null && error == null) {
            // Only the length of the loaded id array matters here.
            int accountCount = AccountIds.load(null).length;
            // While at most two account ids are stored, as after a created one, a page layout is pushed
            // and the import window stays open.
            if (accountCount <= 2) {
                // The captured word count goes into the pushed page's layout options.
                NavigationOptions pageLayout = new NavigationOptions(this.wordCount, this.screen.context, false);
                LayoutSetup pageEntry = new LayoutSetup(this.screen, 2);
                NavigationController navigationController = this.screen.navigationController;
                if (navigationController != null) {
                    navigationController.push(pageLayout, true, pageEntry);
                }
            } else {
                ApiBridge apiBridge = ApiBridge.INSTANCE;
                ApiBridge.init(Session.INSTANCE);
                WalletFeedback.showWalletImported(this.screen, null, this.accountName, 2);
                NavigationActivity navigationActivity = this.screen.getNavigationActivity();
                // Closing the window needs the screen to be attached to a navigation activity;
                // without one the null check fails before the dismiss call.
                NullChecks.checkNotNull(navigationActivity);
                navigationActivity.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
            }
        } else {
            ArrayList<String> lines = new ArrayList<>();
            String string = "activateAccount: Failed on import finalization err=" + error;
            String message;
            // the error text is only logged when the log visibility allows it
            switch (LogVisibility.PUBLIC) {
                case PUBLIC:
                    message = String.valueOf(string);
                    break;
                default:
                    message = "<redacted>";
                    break;
            }
            lines.add(message);
            Logger2.log(LogCategory.ACCOUNT, String.join(" ", lines));
            // The button and the progress bar stop showing activity before the failure is
            // reported.
            this.screen.getLoadingButton().setLoading(false);
            this.screen.getContainer().hideProgressBar();
            // The specific error is not passed on; the screen always receives UNKNOWN.
            this.screen.onFailure(ErrorCode.UNKNOWN);
        }
        return UnitValue.INSTANCE;
    }
}
