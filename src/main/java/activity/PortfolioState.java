package activity;

import java.util.List;

import app.torrerel.air.walletcore.models.MSavedAddress;

/** The saved addresses of the active account and its other accounts' addresses. */
public final class PortfolioState extends SavedAddressList {
    public PortfolioState(String accountKey, List<MSavedAddress> addresses, List<MSavedAddress> otherAccountAddresses) {
        super(accountKey, addresses, otherAccountAddresses);
    }
}
