package activity;

import java.util.List;

import app.torrerel.air.walletcore.models.MSavedAddress;

/** The saved-address list of the active account, as {@link AddressStore} hands it out. */
public final class AddressSnapshot extends SavedAddressList {
    public AddressSnapshot(String accountKey, List<MSavedAddress> addresses, List<MSavedAddress> otherAccountAddresses) {
        super(accountKey, addresses, otherAccountAddresses);
    }
}
