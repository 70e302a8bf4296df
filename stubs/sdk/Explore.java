/*
 * Part of the stand-in for the wallet's JavaScript SDK (see WalletSdk): the explore catalogue, which the SDK
 * fetches from the wallet's server. The server's catalogue is the network file's "categories" (each
 * {"id", "name"}) and "sites" (each {"name", "url", "icon", "description", "categoryId", "isFeatured",
 * "isExternal", "badgeText"}); a run without a file has no server to reach, and the fetch fails as offline.
 * The search's look-up of an address or a domain (getAddressInfo) answers from the file's accounts and domains.
 */
package sdk;

import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ton.java.address.Address;

final class Explore implements Area {
    private final WalletSdk sdk;

    Explore(WalletSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public boolean answer(String id, String method, JSONArray args) throws JSONException {
        if (method.equals("getAddressInfo")) {
            return addressInfo(id, args.getString(2).trim());
        }
        if (!method.equals("loadExploreSites")) {
            return false;
        }
        // ({langCode, isLandscape}): the server's categories that have sites, and their sites, in its order.
        args.getJSONObject(0).getString("langCode");
        JSONArray sites = sdk.network.optJSONArray("sites");
        if (sites == null) {
            sdk.fail(id, "Failed to fetch");
            return true;
        }
        JSONArray categories = new JSONArray();
        JSONArray all = sdk.network.optJSONArray("categories");
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject category = all.getJSONObject(i);
            for (int j = 0; j < sites.length(); j++) {
                if (sites.getJSONObject(j).optInt("categoryId", -1) == category.getInt("id")) {
                    categories.put(category);
                    break;
                }
            }
        }
        sdk.respond(id, new JSONObject().put("categories", categories).put("sites", sites).toString());
        return true;
    }

    /**
     * (chain, network, address or domain): the wallet of an address of the network file or of one of its domains
     * ({address, domain}), any other address as it is, and an error for a text that is neither.
     */
    private boolean addressInfo(String id, String text) throws JSONException {
        JSONObject accounts = sdk.network.optJSONObject("accounts");
        for (Iterator<String> it = accounts != null ? accounts.keys() : Collections.emptyIterator(); it.hasNext(); ) {
            String address = it.next();
            JSONArray domains = sdk.net.domains(address);
            boolean named = address.equals(text);
            for (int i = 0; i < domains.length(); i++) {
                named |= domains.getString(i).equalsIgnoreCase(text);
            }
            if (named) {
                sdk.respond(id, new JSONObject().put("address", address).putOpt("domain", domains.optString(0, null)).toString());
                return true;
            }
        }
        try {
            Address.of(text);
            sdk.respond(id, new JSONObject().put("address", text).toString());
        } catch (RuntimeException | Error e) {
            sdk.respond(id, new JSONObject().put("error", "InvalidAddress").toString());
        }
        return true;
    }
}
