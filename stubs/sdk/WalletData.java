/*
 * Part of the stand-in for the wallet's JavaScript SDK (see WalletSdk): the wallet-data calls, answered from the
 * network stand-in's state (Network): an account's past activities, an activity's details, a transaction by its
 * id, a token's price history, the base currency and whether the collectibles are shown.
 */
package sdk;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WalletData implements Area {
    private static final long DAY = 86_400L;

    private final WalletSdk sdk;
    /** Whether the app shows a collectibles tab (setCollectiblesActive). */
    boolean collectiblesActive;

    WalletData(WalletSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public boolean answer(String id, String method, JSONArray args) throws JSONException {
        Network network = sdk.net;
        switch (method) {
            case "fetchPastActivities": {
                // (accountId, limit, slug or null, [toTimestamp]): the account's activities older than the
                // timestamp (all without one), of the token when one is named, newest first, at most limit.
                String address = sdk.addressOf(args.getString(0));
                if (address == null) {
                    sdk.fail(id, "UnknownAccount");
                    return true;
                }
                int limit = args.getInt(1);
                String slug = args.isNull(2) ? null : args.getString(2);
                long before = args.length() > 3 ? args.getLong(3) : Long.MAX_VALUE;
                JSONArray page = new JSONArray();
                boolean more = false;
                for (JSONObject activity : network.activities(address)) {
                    if (activity.getLong("timestamp") >= before || (slug != null && !slug.equals(activity.getString("slug")))) {
                        continue;
                    }
                    if (page.length() == limit) {
                        more = true;
                        break;
                    }
                    page.put(activity);
                }
                sdk.respond(id, new JSONObject().put("activities", page).put("hasMore", more).toString());
                return true;
            }
            case "fetchActivityDetails": {
                // (accountId, activity): the activity as the network recorded it, its details loaded.
                String address = sdk.addressOf(args.getString(0));
                JSONObject asked = args.getJSONObject(1);
                JSONObject found = address == null ? null : find(network.activities(address), asked.getString("id"));
                sdk.respond(id, new JSONObject((found != null ? found : asked).toString()).put("shouldLoadDetails", false).toString());
                return true;
            }
            case "fetchTransactionById": {
                // ({chain, network, walletAddress, txId | txHash}): the wallet's activities of that transaction.
                JSONObject options = args.getJSONObject(0);
                JSONArray found = new JSONArray();
                for (JSONObject activity : network.activities(options.getString("walletAddress"))) {
                    if (activity.getString("id").equals(options.optString("txId", null))
                            || activity.getString("externalMsgHashNorm").equals(options.optString("txHash", null))) {
                        found.put(activity);
                    }
                }
                sdk.respond(id, found.toString());
                return true;
            }
            case "fetchPriceHistory": {
                // (slug, period key, currency): the token's price history in the currency, [[unix seconds, price]],
                // over the period before the file's latest point.
                String slug = args.getString(0);
                JSONObject token = network.token(slug);
                JSONArray history = token != null && token.optJSONArray("history") != null ? token.getJSONArray("history") : new JSONArray();
                double usd = network.price(slug, "USD");
                double scale = usd == 0 ? 0 : network.price(slug, args.getString(2)) / usd;
                long end = history.length() == 0 ? 0 : history.getJSONArray(history.length() - 1).getLong(0);
                long start = end - days(args.getString(1)) * DAY;
                JSONArray points = new JSONArray();
                for (int i = 0; i < history.length(); i++) {
                    JSONArray point = history.getJSONArray(i);
                    if (point.getLong(0) >= start) {
                        points.put(new JSONArray().put(point.getLong(0)).put(point.getDouble(1) * scale));
                    }
                }
                sdk.respond(id, points.toString());
                return true;
            }
            case "setBaseCurrency":
                // (code): the prices go out again in the new base currency; the call returns nothing.
                network.setBaseCurrency(args.getString(0));
                sdk.respond(id, "null");
                return true;
            case "setCollectiblesActive":
                collectiblesActive = args.getBoolean(0);
                sdk.respond(id, new JSONObject().put("ok", true).toString());
                return true;
            default:
                return false;
        }
    }

    private static JSONObject find(List<JSONObject> activities, String activityId) throws JSONException {
        for (JSONObject activity : activities) {
            if (activity.getString("id").equals(activityId)) {
                return activity;
            }
        }
        return null;
    }

    /** The days of a chart period (PortfolioPeriod's keys); ALL: every point. */
    private static long days(String period) {
        switch (period) {
            case "1D":
                return 1;
            case "7D":
                return 7;
            case "1M":
                return 30;
            case "3M":
                return 90;
            case "1Y":
                return 365;
            default:
                return Long.MAX_VALUE / DAY / 2;
        }
    }
}
