package activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import account.AccountIds;
import app.torrerel.air.walletcore.models.MSavedAddress;
import app.wallet.ApiBridge;

/**
 * The active account's saved addresses, set up on its activation and loaded by {@link StorageTask}
 * (the list that ActivityHolder, AddressStore and PortfolioStore also name); changes are written back
 * under the account's key at once.
 */
public final class SavedAddressStore {
    public static final SavedAddressStore INSTANCE = new SavedAddressStore();

    /** The active account's list; null until loaded. */
    public static SavedAddressList current;

    private SavedAddressStore() {
    }

    /**
     * The saved address with the address on the chain (any chain when chain is null); null when
     * none is. The user's other accounts are not saved ones: their addresses are offered to be saved.
     */
    public static MSavedAddress find(String address, String chain) {
        SavedAddressList list = current;
        if (list == null || address == null) {
            return null;
        }
        for (MSavedAddress saved : list.addresses) {
            if (address.equals(saved.getAddress()) && (chain == null || chain.equals(saved.getChain()))) {
                return saved;
            }
        }
        return null;
    }

    /** Removes every saved entry with the address and stores the list. */
    public static void remove(String address) {
        SavedAddressList list = current;
        if (list == null) {
            return;
        }
        ArrayList<MSavedAddress> kept = new ArrayList<>();
        for (MSavedAddress saved : list.addresses) {
            if (!saved.getAddress().equals(address)) {
                kept.add(saved);
            }
        }
        list.addresses = kept;
        JSONArray jsonArray = new JSONArray();
        try {
            for (MSavedAddress saved : kept) {
                jsonArray.put(new JSONObject(ApiBridge.moshi().adapter(MSavedAddress.class).toJson(saved)));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        AccountIds.save(list.accountKey, jsonArray);
    }
}
