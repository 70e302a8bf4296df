/*
 * Part of the stand-in for the wallet's JavaScript SDK (see WalletSdk): the networks' RPC settings and the chains
 * that the wallet shows. Each chain that the SDK serves has its default endpoint on each network; the run's network
 * file may hold endpoints that a user set earlier, each with its API key, under "rpc":
 * {"mainnet": {"ton": {"toncenter": {"url": "...", "apiKey": "..."}}}}. A chain hidden by setChainVisibility stays
 * hidden, and an endpoint set by setRpcOverride stays set, while the page lives.
 */
package sdk;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Chains implements Area {
    /** Each chain the SDK serves: id, title, its RPC field, the field's label, its mainnet and testnet endpoints. */
    private static final String[][] CHAINS = {
            {"ton", "TON", "toncenter", "TON Center", "https://toncenter.com/api/v2/jsonRPC", "https://testnet.toncenter.com/api/v2/jsonRPC"},
            {"tron", "TRON", "trongrid", "TronGrid", "https://api.trongrid.io", "https://nile.trongrid.io"},
    };

    private final WalletSdk sdk;
    /** The hidden chains, as "network:chain". */
    private final Set<String> hidden = new HashSet<>();

    Chains(WalletSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public boolean answer(String id, String method, JSONArray args) throws JSONException {
        switch (method) {
            case "getNetworkRpcConfig": {
                // (network): the RPC settings of each chain on the network (the name is this stand-in's:
                // the tree names no call for the list that the Networks screen shows).
                JSONArray items = new JSONArray();
                for (String[] chain : CHAINS) {
                    items.put(item(chain, args.getString(0)));
                }
                sdk.respond(id, items.toString());
                return true;
            }
            case "setChainVisibility": {
                // (chain, network, show)
                if (chain(args.getString(0)) == null) {
                    sdk.fail(id, "UnknownChain");
                } else {
                    String key = args.getString(1) + ":" + args.getString(0);
                    if (args.getBoolean(2)) {
                        hidden.remove(key);
                    } else {
                        hidden.add(key);
                    }
                    sdk.respond(id, new JSONObject().put("ok", true).toString());
                }
                return true;
            }
            case "resetRpcOverride": {
                // (chain, network, field): the field goes back to its default endpoint.
                JSONObject chainOverrides = overrides(args.getString(1)).optJSONObject(args.getString(0));
                boolean had = chainOverrides != null && chainOverrides.remove(args.getString(2)) != null;
                sdk.respond(id, new JSONObject().put("ok", had).toString());
                return true;
            }
            case "setRpcOverride": {
                // (chain, network, field, url, apiKey): the endpoint tested, then kept when it answers (the name is this
                // stand-in's: the tree names no call for it). Only an http(s) URL with a host answers here; a null API
                // key keeps the one set before; the default URL with no key is the default again.
                String[] chain = chain(args.getString(0));
                if (chain == null) {
                    sdk.fail(id, "UnknownChain");
                    return true;
                }
                String url = args.getString(3);
                java.net.URI uri;
                try {
                    uri = new java.net.URI(url);
                } catch (java.net.URISyntaxException e) {
                    uri = null;
                }
                if (uri == null || uri.getHost() == null || !("https".equals(uri.getScheme()) || "http".equals(uri.getScheme()))) {
                    sdk.respond(id, new JSONObject().put("status", "invalid_url").put("details", "Invalid URL").toString());
                    return true;
                }
                JSONObject overrides = overrides(args.getString(1));
                JSONObject chainOverrides = overrides.optJSONObject(chain[0]);
                if (chainOverrides == null) {
                    overrides.put(chain[0], chainOverrides = new JSONObject());
                }
                JSONObject before = chainOverrides.optJSONObject(args.getString(2));
                String apiKey = args.isNull(4) ? (before != null ? before.optString("apiKey", null) : null) : args.getString(4);
                if (apiKey == null && url.equals(defaultUrl(chain, args.getString(1)))) {
                    chainOverrides.remove(args.getString(2));
                } else {
                    chainOverrides.put(args.getString(2), new JSONObject().put("url", url).putOpt("apiKey", apiKey));
                }
                sdk.respond(id, new JSONObject().put("status", "ok").put("saved", true).toString());
                return true;
            }
            case "unlockRpcApiKey": {
                // (chain, network, password, field): the field's API key, for the wallet's password only.
                JSONObject chainOverrides = overrides(args.getString(1)).optJSONObject(args.getString(0));
                JSONObject field = chainOverrides != null ? chainOverrides.optJSONObject(args.getString(3)) : null;
                JSONObject result = new JSONObject().put("ok", field != null && sdk.isPassword(args.getString(2)));
                if (result.getBoolean("ok")) {
                    result.put("apiKey", field.optString("apiKey", null));
                }
                sdk.respond(id, result.toString());
                return true;
            }
            default:
                return false;
        }
    }

    private static String[] chain(String id) {
        for (String[] chain : CHAINS) {
            if (chain[0].equals(id)) {
                return chain;
            }
        }
        return null;
    }

    /** The endpoints set on the network, by chain and field ({} when none). */
    private JSONObject overrides(String network) throws JSONException {
        JSONObject rpc = sdk.network.optJSONObject("rpc");
        if (rpc == null) {
            sdk.network.put("rpc", rpc = new JSONObject());
        }
        if (rpc.optJSONObject(network) == null) {
            rpc.put(network, new JSONObject());
        }
        return rpc.getJSONObject(network);
    }

    /** The chain's default endpoint on the network. */
    private static String defaultUrl(String[] chain, String network) {
        return "testnet".equals(network) ? chain[5] : chain[4];
    }

    /** A chain's settings on the network: its field at the set endpoint or the default one; a set API key stays locked. */
    private JSONObject item(String[] chain, String network) throws JSONException {
        String defaultUrl = defaultUrl(chain, network);
        JSONObject chainOverrides = overrides(network).optJSONObject(chain[0]);
        JSONObject set = chainOverrides != null ? chainOverrides.optJSONObject(chain[2]) : null;
        boolean hasApiKey = set != null && set.has("apiKey");
        JSONObject field = new JSONObject()
                .put("field", chain[2])
                .put("label", chain[3])
                .put("url", set != null ? set.optString("url", defaultUrl) : defaultUrl)
                .put("isApiKeyLocked", hasApiKey)
                .put("hasApiKey", hasApiKey)
                .put("isDefault", set == null)
                .put("defaultUrl", defaultUrl);
        return new JSONObject()
                .put("chain", chain[0])
                .put("title", chain[1])
                .put("fields", new JSONArray().put(field))
                .put("isHidden", hidden.contains(network + ":" + chain[0]));
    }
}
