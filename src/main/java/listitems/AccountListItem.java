package listitems;

import android.view.View;

import app.torrerel.air.walletcore.models.MAccount;

/**
 * One entry of an accounts list: the account it stands for and the view it is drawn in, which a
 * menu opened for the entry is anchored to.
 */
public final class AccountListItem {
    public final MAccount account;
    public final View view;

    public AccountListItem(MAccount account, View view) {
        this.account = account;
        this.view = view;
    }
}
