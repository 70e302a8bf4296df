/*
 * Part of the stand-in for the wallet's JavaScript SDK (see WalletSdk): the wallet-data calls, answered from the
 * network stand-in's state (Network): an account's past activities, an activity's details, a transaction by its
 * id, a token's price history, the portfolio history, the base currency and whether the collectibles are shown.
 */
package sdk;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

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
                    if (activity.getLong("timestamp") >= before || (slug != null && !Network.slugs(activity).contains(slug))) {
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
            case "fetchPortfolioHistory": {
                // (accountId, series, period key or "start..end" dates, currency): the value of what the account
                // holds now, priced by each token's history at each point of the range (netWorth), or its
                // change since the range's start (pnlCumulative) or since the point before (pnlDaily).
                String accountId = args.getString(0);
                String address = sdk.addressOf(accountId);
                if (address == null) {
                    sdk.fail(id, "UnknownAccount");
                    return true;
                }
                String series = args.getString(1);
                String range = args.getString(2);
                String currency = args.getString(3);
                double rate = network.price(Network.TON, "USD") == 0 ? 1
                        : network.price(Network.TON, currency) / network.price(Network.TON, "USD");
                long[] span = span(range, network);
                Map<String, JSONArray> histories = new TreeMap<>();
                TreeMap<Long, Double> total = new TreeMap<>();
                for (Map.Entry<String, BigInteger> held : network.balances(address).entrySet()) {
                    JSONObject token = network.token(held.getKey());
                    JSONArray history = token != null ? token.optJSONArray("history") : null;
                    if (history != null && history.length() > 0 && held.getValue().signum() != 0) {
                        histories.put(held.getKey(), history);
                        for (int i = 0; i < history.length(); i++) {
                            long t = history.getJSONArray(i).getLong(0);
                            if (t >= span[0] && t <= span[1]) {
                                total.put(t, 0.0);
                            }
                        }
                    }
                }
                // Each token's value at each point: its amount at its latest price then (its first before any).
                JSONArray datasets = new JSONArray();
                for (Map.Entry<String, JSONArray> history : histories.entrySet()) {
                    JSONObject token = network.token(history.getKey());
                    double amount = new BigDecimal(network.balance(address, history.getKey())).movePointLeft(token.optInt("decimals", 9)).doubleValue();
                    JSONArray entries = new JSONArray();
                    double value = 0;
                    for (Map.Entry<Long, Double> point : total.entrySet()) {
                        int at = 0;
                        while (at + 1 < history.getValue().length() && history.getValue().getJSONArray(at + 1).getLong(0) <= point.getKey()) {
                            at++;
                        }
                        value = amount * history.getValue().getJSONArray(at).getDouble(1) * rate;
                        point.setValue(point.getValue() + value);
                        entries.put(new JSONArray().put(point.getKey()).put(value));
                    }
                    datasets.put(new JSONObject().put("id", datasets.length()).put("type", "token").put("name", token.optString("symbol"))
                            .put("color", JSONObject.NULL).put("entries", entries).put("latestValue", value));
                }
                JSONArray points = new JSONArray();
                Double first = null;
                Double previous = null;
                for (Map.Entry<Long, Double> point : total.entrySet()) {
                    double value = point.getValue();
                    first = first == null ? value : first;
                    double shown = "pnlCumulative".equals(series) ? value - first : "pnlDaily".equals(series)
                            ? value - (previous == null ? value : previous) : value;
                    previous = value;
                    points.put(new JSONArray().put(point.getKey()).put(shown));
                }
                sdk.respond(id, new JSONObject().put("accountId", accountId).put("points", points).put("datasets", datasets)
                        .put("label", series).put("period", range)
                        .put("total", points.length() == 0 ? 0 : points.getJSONArray(points.length() - 1).getDouble(1))
                        .put("partial", false).toString());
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

    /**
     * The unix seconds that a range spans: "start..end" (ISO dates or unix seconds), or a period key counted back
     * from the latest point of any token's history.
     */
    private static long[] span(String range, Network network) {
        int dots = range.indexOf("..");
        if (dots >= 0) {
            return new long[] {seconds(range.substring(0, dots)), seconds(range.substring(dots + 2)) + (range.contains("-") ? DAY - 1 : 0)};
        }
        long end = 0;
        for (JSONObject token : network.tokens()) {
            JSONArray history = token.optJSONArray("history");
            if (history != null && history.length() > 0) {
                end = Math.max(end, history.optJSONArray(history.length() - 1).optLong(0));
            }
        }
        return new long[] {end - days(range) * DAY, end};
    }

    private static long seconds(String date) {
        return date.contains("-") ? LocalDate.parse(date).toEpochDay() * DAY : Long.parseLong(date);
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
