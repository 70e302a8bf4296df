/*
 * Part of the stand-in for the wallet's JavaScript SDK (see WalletSdk): the explore catalogue, which the SDK
 * fetches from the wallet's server. The server's catalogue is the network file's "categories" (each
 * {"id", "name"}) and "sites" (each {"name", "url", "icon", "description", "categoryId", "isFeatured",
 * "isExternal", "badgeText"}); a run without a file has no server to reach, and the fetch fails as offline.
 */
package sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Explore implements Area {
    private final WalletSdk sdk;

    Explore(WalletSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public boolean answer(String id, String method, JSONArray args) throws JSONException {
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
}
