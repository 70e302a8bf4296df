package activity;

import java.util.ArrayList;
import java.util.List;

import app.torrerel.air.walletcore.models.MSavedAddress;

/**
 * The saved addresses of one account, stored under {@link #accountKey}, with the addresses of the
 * user's other accounts, which the address fields offer as well.
 */
public class SavedAddressList {
    public final String accountKey;
    public List<MSavedAddress> addresses;
    public List<MSavedAddress> otherAccountAddresses;

    public SavedAddressList(String accountKey, List<MSavedAddress> addresses, List<MSavedAddress> otherAccountAddresses) {
        this.accountKey = accountKey;
        this.addresses = addresses != null ? addresses : new ArrayList<MSavedAddress>();
        this.otherAccountAddresses = otherAccountAddresses != null ? otherAccountAddresses : new ArrayList<MSavedAddress>();
    }
}
