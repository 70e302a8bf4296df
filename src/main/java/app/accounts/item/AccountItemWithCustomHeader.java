package app.accounts.item;

import android.view.View;

import app.torrerel.air.walletcore.models.MAccount;

import kotlin.jvm.functions.Function0;

/**
 * An account list item drawn with its own header view instead of the standard account row.
 * A tap on it runs onClick (ClickHandler kind 19), if there is one.
 */
public final class AccountItemWithCustomHeader {
    public final MAccount account;
    public final View header;
    public final Function0 onClick;

    public AccountItemWithCustomHeader(MAccount account, View header, Function0 onClick) {
        this.account = account;
        this.header = header;
        this.onClick = onClick;
    }
}
