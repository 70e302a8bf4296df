package app.walletselect;

/**
 * The sections of WalletSelectionScreen, in the order shown: every wallet, the wallets with their
 * own secret words, the hardware (Ledger) wallets and the view-only wallets. ActionClickListener
 * maps the add button by this order.
 */
public enum WalletKind {
    ALL,
    MY,
    LEDGER,
    VIEW
}
