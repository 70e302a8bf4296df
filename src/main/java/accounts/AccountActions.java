/*
 * Adapts one account-list action to a no-argument Kotlin callback. The constructor fixes the
 * action kind, the list view and the account, and invoke later runs the matching action on that
 * list view.
 */
package accounts;

import app.torrerel.air.walletcore.models.MAccount;

import app.wallet.ui2.FontLoader;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class AccountActions implements Function0 {
    @Override
    public final Object invoke() {
        // Kind 0 passes the account to onAccountTap, and kind 1 opens the account dialog. Every
        // other value goes to onAddAccountTap. Each path returns Unit.INSTANCE.
        switch (this.kind) {
            case 0: {
                    MAccount account = this.account;
                    sheet.onAccountTap.invoke(account);
                    break;
            }
            case 1:
                    AccountsListView.showAccountDialog(sheet, account);
                    break;
            default:
                    sheet.onAddAccountTap.invoke(account);
                    break;
        }
        return Unit.INSTANCE;
    }

    public final int kind;
    public final AccountsListView sheet;
    public final MAccount account;

    public AccountActions(AccountsListView accountsListView, MAccount mAccount, int value) {
        this.kind = value;
        this.sheet = accountsListView;
        this.account = mAccount;
    }
}
