package app.wallet.ui4;

import app.ledger.LedgerAccountInfo;

import kotlin.jvm.functions.Function1;

/**
 * A row of the accounts found on a Ledger. A tap (ActionClickListener kind 23) hands the bound
 * account to callback and then has selector mark its address; nothing happens while no account is
 * bound.
 */
public final class LedgerAccountItem {
    /** Keeps which address of the list is selected. */
    public interface Selector {
        void select(String address, boolean animated);
    }

    public final Selector selector;
    public LedgerAccountInfo account;
    public Function1 callback;

    public LedgerAccountItem(Selector selector, Function1 callback) {
        this.selector = selector;
        this.callback = callback;
    }
}
