package app.home;

import app.torrerel.air.walletcore.models.MAccount;
import chains.Chain;

/**
 * Keeps the account a wallet header shows and the chain picked for it; selectChain records the
 * chain and its address entry.
 */
public final class AccountController {
    public MAccount account;
    public Chain selectedChain;
    public MAccount.AccountChain selectedEntry;

    public final void selectChain(MAccount.AccountChain entry, Chain chain) {
        this.selectedEntry = entry;
        this.selectedChain = chain;
    }
}
