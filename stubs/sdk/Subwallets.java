/*
 * Part of the stand-in for the wallet's JavaScript SDK (see WalletSdk): the subwallets of a wallet's words, the
 * wallets at the next account indexes of TON's path (m/44'/607'/i'), found by their balances on the network
 * (Network). The SDK looks as far as its gap: it stops after GAP indexes in a row that hold nothing.
 */
package sdk;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Subwallets implements Area {
    private static final int GAP = 3;

    private final WalletSdk sdk;

    Subwallets(WalletSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public boolean answer(String id, String method, JSONArray args) throws JSONException {
        if (!"getWalletVariants".equals(method)) {
            return false;
        }
        // (network, words): the name is this stand-in's, as the tree names no call for the subwallets' list.
        List<String> words = new ArrayList<>();
        for (int i = 0; i < args.getJSONArray(1).length(); i++) {
            words.add(args.getJSONArray(1).getString(i));
        }
        JSONArray variants = new JSONArray();
        for (int index = 1, empty = 0; empty < GAP; index++) {
            String address = WalletSdk.address(args.getString(0), words, index);
            Map<String, BigInteger> balances = sdk.net.balances(address);
            if (balances.isEmpty()) {
                empty++;
                continue;
            }
            empty = 0;
            JSONObject wallet = new JSONObject().put("address", address).put("version", "W5").put("isInitialized", true)
                    .put("derivation", new JSONObject().put("path", "m/44'/607'/" + index + "'").put("index", index));
            JSONObject entry = new JSONObject().put("wallet", wallet).put("balancesBySlug", new JSONObject()).put("hasDerivation", true);
            for (Map.Entry<String, BigInteger> balance : balances.entrySet()) {
                entry.getJSONObject("balancesBySlug").put(balance.getKey(), "bigint:" + balance.getValue());
            }
            variants.put(new JSONObject().put("index", index).put("byChain", new JSONObject().put("ton", entry)));
        }
        sdk.respond(id, variants.toString());
        return true;
    }
}
