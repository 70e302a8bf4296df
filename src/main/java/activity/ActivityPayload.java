package activity;

import java.util.List;

import app.torrerel.air.walletcore.models.MSavedAddress;

/**
 * The saved addresses of an account, with its other accounts' addresses, loaded in the background
 * and handed to the wallet screens through {@link ActivityHolder}.
 */
public final class ActivityPayload extends SavedAddressList {
    public ActivityPayload(String accountKey, List<MSavedAddress> addresses, List<MSavedAddress> otherAccountAddresses) {
        super(accountKey, addresses, otherAccountAddresses);
    }
}
