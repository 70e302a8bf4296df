/*
 * Part of the stand-in for the wallet's JavaScript SDK (see WalletSdk): the swap calls, through the network stand-in
 * (Network). The assets that can be swapped are the network file's tokens; an estimate gives the amount that the
 * file's swap rate makes of the amount given, and its fee by the network's one rule (Network.FEE in TON from the
 * wallet; with the whole TON balance asked for, the fee is left out of the amount); the swap moves the amounts and
 * the fee on the wallet and records it in its activity; from a wallet with 2FA it waits for the Telegram user's
 * confirmation (Mfa.hold). The tree names the estimate's call (swapEstimate); it names none for the swap itself, nor
 * for the swap confirmed in Telegram: swapSubmit and fetchSwapActivity are this stand-in's names.
 * Where the file's swap rate names the exchanges' rates ({"ston": rate, "dedust": rate}), the estimate gives each one's
 * route (other), the best (the most given) as its dexLabel, and the amounts of the route asked for (selectedDex, else
 * the best), which the swap takes too.
 */
package sdk;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Swaps implements Area {
    private final WalletSdk sdk;

    Swaps(WalletSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public boolean answer(String id, String method, JSONArray args) throws JSONException {
        switch (method) {
            case "swapGetAssets": {
                JSONArray assets = new JSONArray();
                JSONObject tokens = sdk.network.optJSONObject("tokens") != null ? sdk.network.optJSONObject("tokens") : new JSONObject();
                for (Iterator<String> it = tokens.keys(); it.hasNext(); ) {
                    String slug = it.next();
                    JSONObject token = tokens.getJSONObject(slug);
                    assets.put(new JSONObject().put("slug", slug).put("symbol", token.optString("symbol")).put("name", token.optString("name"))
                            .put("decimals", token.optInt("decimals", 9)).put("chain", token.optString("chain", "ton"))
                            .put("tokenAddress", token.optString("tokenAddress", null)).put("image", token.optString("image", null)));
                }
                sdk.respond(id, assets.toString());
                return true;
            }
            case "swapEstimate": {
                // (key, {from, to, fromAmount or toAmount (the amount to get, in tokens), slippage (%), isFromAmountMax,
                // selectedDex}).
                JSONObject request = args.getJSONObject(1);
                String from = request.getString("from");
                String to = request.getString("to");
                Map<String, Double> routes = routes(from, to);
                double rate = rate(routes, request, from, to);
                BigDecimal fee = new BigDecimal(Network.FEE, 9);
                BigDecimal amount = new BigDecimal(request.optString("fromAmount", "0"));
                if (request.has("toAmount")) {
                    // What gives the amount to get by the swap rate, up to the decimals of `from`.
                    JSONObject token = sdk.net.token(from);
                    amount = new BigDecimal(request.getString("toAmount")).divide(BigDecimal.valueOf(rate),
                            token != null ? token.optInt("decimals", 9) : 9, RoundingMode.UP).stripTrailingZeros();
                }
                if (request.optBoolean("isFromAmountMax") && Network.TON.equals(from)) {
                    amount = amount.subtract(fee).max(BigDecimal.ZERO);
                }
                double slippage = request.optDouble("slippage", 0);
                JSONArray other = new JSONArray();
                for (String each : routes.keySet()) {
                    other.put(estimate(to, amount, routes.get(each), slippage).put("dexLabel", each));
                }
                sdk.respond(id, estimate(to, amount, rate, slippage).put("from", from).put("to", to).put("slippage", slippage)
                        .put("dexLabel", routes.isEmpty() ? null : routes.keySet().iterator().next())
                        .put("other", routes.isEmpty() ? null : other).toString());
                return true;
            }
            case "swapSubmit": {
                // (accountId, password, {from, to, fromAmount (in tokens), selectedDex}): the wallet's activity of the swap; from a
                // wallet with 2FA, {mfaRequestHash}: the swap waits for the Telegram user's confirmation (Mfa.hold),
                // whose transaction hash is the swap's.
                String accountId = args.getString(0);
                String address = sdk.addressOf(accountId);
                if (address == null || !sdk.passwordOpens(accountId, args.getString(1))) {
                    sdk.fail(id, "InvalidPassword");
                    return true;
                }
                JSONObject request = args.getJSONObject(2);
                String from = request.getString("from");
                String to = request.getString("to");
                double rate = rate(routes(from, to), request, from, to);
                BigDecimal amount = new BigDecimal(request.getString("fromAmount"));
                if (swap(address, from, to, amount, rate, false) == null) {
                    sdk.fail(id, "InsufficientBalance");
                    return true;
                }
                String held = Mfa.hold(sdk, accountId, request.put("type", "swap").toString(),
                        () -> swap(address, from, to, amount, rate, true).getString("externalMsgHashNorm"));
                sdk.respond(id, (held != null ? new JSONObject().put("mfaRequestHash", held) : swap(address, from, to, amount, rate, true)).toString());
                return true;
            }
            case "fetchSwapActivity": {
                // (accountId, txHash): the account's swap whose transaction has the hash (the stand-in's name: the tree
                // names no call that gets a swap confirmed in Telegram).
                String address = sdk.addressOf(args.getString(0));
                for (JSONObject activity : address == null ? new java.util.ArrayList<JSONObject>() : sdk.net.activities(address)) {
                    if ("swap".equals(activity.optString("kind")) && args.getString(1).equals(activity.optString("externalMsgHashNorm"))) {
                        sdk.respond(id, activity.toString());
                        return true;
                    }
                }
                sdk.fail(id, "ActivityNotFound");
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * The swap of the amount of `from` for `to` on the address, by the rate (how many `to` one `from` gives), with the
     * fee: its activity (recorded and pushed when `done`, else only checked); null when the wallet can't pay it.
     */
    private JSONObject swap(String address, String from, String to, BigDecimal amount, double rate, boolean done) throws JSONException {
        BigDecimal out = received(to, amount, rate);
        BigInteger sent = sdk.net.toRaw(from, amount.toPlainString());
        BigInteger got = sdk.net.toRaw(to, out.toPlainString());
        BigInteger fee = Network.FEE;
        BigInteger ton = sdk.net.balance(address, Network.TON).subtract(Network.TON.equals(from) ? sent.add(fee) : fee);
        if (sent.signum() <= 0 || sdk.net.balance(address, from).compareTo(sent) < 0 || ton.signum() < 0) {
            return null;
        }
        long now = System.currentTimeMillis();
        String hash = Long.toHexString(now) + Integer.toHexString((from + to + sent).hashCode());
        JSONObject swap = new JSONObject().put("kind", "swap").put("id", now + ":" + hash).put("externalMsgHashNorm", hash)
                .put("timestamp", now).put("from", from).put("fromAmount", amount.doubleValue()).put("to", to)
                .put("toAmount", out.doubleValue()).put("networkFee", new BigDecimal(fee, 9).doubleValue())
                .put("status", "completed").put("hashes", new JSONArray().put(hash));
        if (done) {
            sdk.net.balances(address).put(from, sdk.net.balance(address, from).subtract(sent));
            sdk.net.balances(address).put(Network.TON, sdk.net.balance(address, Network.TON).subtract(fee));
            sdk.net.balances(address).put(to, sdk.net.balance(address, to).add(got));
            sdk.net.activities(address).add(0, swap);
            sdk.net.changed(Arrays.asList(swap), address);
        }
        return swap;
    }

    /** What the amount gives of `to` by the rate, cut to the decimals of `to`. */
    private BigDecimal received(String to, BigDecimal amount, double rate) {
        JSONObject token = sdk.net.token(to);
        int decimals = token != null ? token.optInt("decimals", 9) : 9;
        return amount.multiply(BigDecimal.valueOf(rate)).setScale(decimals, RoundingMode.DOWN).stripTrailingZeros();
    }

    /** The estimate of the swap of the amount for `to` by the rate: its amounts and fees. */
    private JSONObject estimate(String to, BigDecimal amount, double rate, double slippage) throws JSONException {
        BigDecimal out = received(to, amount, rate);
        double fee = new BigDecimal(Network.FEE, 9).doubleValue();
        return new JSONObject().put("fromAmount", amount.toPlainString()).put("toAmount", out.toPlainString())
                .put("toMinAmount", out.multiply(BigDecimal.valueOf(1 - slippage / 100)).toPlainString())
                .put("impact", 0).put("networkFee", fee).put("realNetworkFee", fee).put("swapFee", "0");
    }

    /**
     * The exchanges' rates of the pair, best (the most given) first, where the file's swap rate names them by the
     * estimate's labels ({"ston": rate, "dedust": rate}, or those of the reverse pair, inverted); empty for a plain rate.
     */
    private Map<String, Double> routes(String from, String to) {
        JSONObject rates = sdk.network.optJSONObject("swapRates") != null ? sdk.network.optJSONObject("swapRates") : new JSONObject();
        JSONObject given = rates.optJSONObject(from + ":" + to);
        JSONObject reverse = rates.optJSONObject(to + ":" + from);
        JSONObject named = given != null ? given : reverse != null ? reverse : new JSONObject();
        Map<String, Double> routes = new LinkedHashMap<>();
        for (Iterator<String> it = named.keys(); it.hasNext(); ) {
            String dex = it.next();
            routes.put(dex, given != null ? named.optDouble(dex) : 1 / named.optDouble(dex));
        }
        Map<String, Double> best = new LinkedHashMap<>();
        routes.entrySet().stream().sorted(Map.Entry.<String, Double>comparingByValue().reversed()).forEach(e -> best.put(e.getKey(), e.getValue()));
        return best;
    }

    /**
     * How many `to` one `from` gives by the route of the request's selectedDex, else by the best route; without
     * routes, by the network's swap rate.
     */
    private double rate(Map<String, Double> routes, JSONObject request, String from, String to) {
        String selected = request.optString("selectedDex");
        return routes.containsKey(selected) ? routes.get(selected) : routes.isEmpty() ? sdk.net.swapRate(from, to) : routes.values().iterator().next();
    }
}
