/*
 * Part of the stand-in for the wallet's JavaScript SDK (see WalletSdk): a small working replacement of the TON
 * network and the wallet's servers, which can't be had. Its state comes from the network file that the run names
 * (-Dnetwork=FILE; WalletSdk.network, see network-example.json), read once in a run: it outlives the app's restarts
 * (startedAgain); everything else is computed from it.
 *
 * The file's keys that this class reads (other areas read their own keys, e.g. the explore sites):
 *   "tokens":    { slug: { "symbol", "name", "decimals", "chain" ("ton" if none), "tokenAddress" (none: the chain's
 *                  coin), "prices": { currency: price of one token } (USD among them), "percentChange24h",
 *                  "history": [[unix seconds, price in USD], ...] (oldest first), "forwardAmount" (in TON: what a
 *                  transfer of the token carries for its forwarding, asked above the fee and given back; Transfers) } }
 *   "accounts":  { address: { "balances": { slug: amount in tokens, e.g. "12.5" }, "nfts": [ApiNft JSON],
 *                  "domains": [name, ...] } }
 *   "transfers": [ { "from", "to", "slug", "amount" (in tokens), "comment", "timestamp" (ms) } ]: past transfers,
 *                  applied in order at the start to the balances above (by the fee rule), so addresses have history.
 *   "swapRates": { "fromSlug:toSlug": how many toSlug one fromSlug gives, or that by each exchange,
 *                  { "ston": rate, "dedust": rate } (Swaps) }.
 * An address that the file doesn't name is an empty wallet (no TON, no token, no NFT, no history).
 *
 * The API that the other areas call (all in package sdk; the SDK is single-threaded, as the page is):
 *   transfer(from, to, slug, amount, comment) -> the sender's activity (MApiTransaction JSON). Moves `amount`
 *       (raw units of the token) from one address to another. FEE RULE: every transfer costs the sender
 *       FEE (0.005 TON, in nanotons) in TON on top of the amount, whatever the token; the receiver pays nothing.
 *       Throws IllegalArgumentException("InsufficientBalance") when the sender can't pay amount and fee.
 *       Records the activity on both addresses (newest first: a "transaction" with a signed amount, negative
 *       for the sender, the fee on the sender's) and pushes the updates of the active account.
 *   balance(address, slug), balances(address): raw balances (TON in nanotons; a live map). nfts(address),
 *       domains(address): the live lists (moving an NFT or a domain: take it from one list, add it to the other,
 *       record the activities with activities(address).add(0, ...), then changed(...)).
 *   token(slug) (null if unknown), tokens(), price(slug, currency), swapRate(from, to), toRaw(slug, "12.5"),
 *       activities(address) (newest first; a live list).
 *   changed(newActivities, address...): after a change of other areas (an NFT moved, a swap): pushes the active
 *       account's balances and those of the new activities that are its own, when it is among the addresses.
 *   baseCurrency / setBaseCurrency(code): the currency of the pushed prices.
 *
 * The updates it pushes (WalletSdk.update; parsed by ApiBridge.handleUpdate and the walletcore adapters): after
 * activateAccount, "updateCurrencyRates" {rates: units per USD}, "updateTokens" {tokens: slug -> token with price
 * (base currency) and priceUsd}, "updateBalances" {accountId, chain, balances: slug -> raw}, "initialActivities"
 * {accountId, chain, mainActivities, bySlug: slug -> activities} (the whole history, empty when there is none),
 * "updateNfts" {accountId, chain, nfts} (the whole list; a name of the stand-in's: the decompiled code names no
 * NFT update), then "updateAccountDomainData" {accountId, expirationByAddress, linkedAddressByAddress} (its domain NFTs,
 * those with an "expiresAt" in ms: their expiry and the address whose "domains" name them; the stand-in's name too); after each change, the balances, the NFTs and the "newActivities" {accountId, chain, activities} of the
 * active account.
 */
package sdk;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.common.io.BaseEncoding;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Network {
    /** What every transfer costs its sender, in nanotons of TON. */
    static final BigInteger FEE = BigInteger.valueOf(5_000_000L);
    static final String TON = "toncoin";

    /** The page (the SDK) that the network works for now, whose updates go to the app. */
    private WalletSdk sdk;
    private boolean loaded;
    private JSONObject tokens = new JSONObject();
    private final Map<String, Map<String, BigInteger>> balances = new HashMap<>();
    private final Map<String, List<JSONObject>> activities = new HashMap<>();
    private final Map<String, JSONArray> nfts = new HashMap<>();
    private final Map<String, JSONArray> domains = new HashMap<>();
    private long lastTimestamp;
    /** The account that activateAccount made active, whose updates are pushed; null before. */
    String activeAccountId;
    String baseCurrency = "USD";

    Network(WalletSdk sdk) {
        this.sdk = sdk;
    }

    /**
     * The network and the wallet's servers outlive the app: a page started again in this run (a new SDK on the same
     * file) works on this network as the pages before left it, with what the areas keep in the file's state (a 2FA
     * installed, say); its active account and base currency start over, as a new page's do.
     */
    Network startedAgain(WalletSdk page) {
        page.network = sdk.network;
        sdk = page;
        activeAccountId = null;
        baseCurrency = "USD";
        return this;
    }

    /** Reads the file's state on first use (WalletSdk reads the file after its first constructor). */
    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        JSONObject file = sdk.network;
        tokens = file.optJSONObject("tokens") != null ? file.optJSONObject("tokens") : new JSONObject();
        JSONObject accounts = file.optJSONObject("accounts") != null ? file.optJSONObject("accounts") : new JSONObject();
        try {
            for (Iterator<String> it = accounts.keys(); it.hasNext(); ) {
                String address = it.next();
                JSONObject account = accounts.getJSONObject(address);
                JSONObject held = account.optJSONObject("balances") != null ? account.optJSONObject("balances") : new JSONObject();
                for (Iterator<String> slugs = held.keys(); slugs.hasNext(); ) {
                    String slug = slugs.next();
                    balances(address).put(slug, toRaw(slug, held.getString(slug)));
                }
                nfts.put(address, account.optJSONArray("nfts") != null ? account.optJSONArray("nfts") : new JSONArray());
                domains.put(address, account.optJSONArray("domains") != null ? account.optJSONArray("domains") : new JSONArray());
            }
            JSONArray past = file.optJSONArray("transfers") != null ? file.optJSONArray("transfers") : new JSONArray();
            for (int i = 0; i < past.length(); i++) {
                JSONObject t = past.getJSONObject(i);
                transfer(t.getString("from"), t.getString("to"), t.getString("slug"), toRaw(t.getString("slug"), t.getString("amount")),
                        t.optString("comment", null), t.getLong("timestamp"));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("network file: " + e.getMessage(), e);
        }
    }

    /** The token of the slug (the file's JSON), or null when the network knows none. */
    JSONObject token(String slug) {
        load();
        return tokens.optJSONObject(slug);
    }

    /** Every token that the network knows (the file's JSON). */
    List<JSONObject> tokens() {
        load();
        List<JSONObject> list = new ArrayList<>();
        for (Iterator<String> it = tokens.keys(); it.hasNext(); ) {
            list.add(tokens.optJSONObject(it.next()));
        }
        return list;
    }

    /** The amount in raw units of a token amount written in tokens ("12.5" TON is 12500000000). */
    BigInteger toRaw(String slug, String amount) {
        JSONObject token = token(slug);
        int decimals = token != null ? token.optInt("decimals", 9) : 9;
        return new BigDecimal(amount).movePointRight(decimals).toBigIntegerExact();
    }

    /** The price of one token in the currency (0 when the file gives none). */
    double price(String slug, String currency) {
        JSONObject token = token(slug);
        JSONObject prices = token != null ? token.optJSONObject("prices") : null;
        return prices != null ? prices.optDouble(currency, 0) : 0;
    }

    /** How many `to` one `from` gives: the file's rate, or the inverse of the reverse rate, or by their USD prices. */
    double swapRate(String from, String to) {
        load();
        JSONObject rates = sdk.network.optJSONObject("swapRates") != null ? sdk.network.optJSONObject("swapRates") : new JSONObject();
        if (rates.has(from + ":" + to)) {
            return rates.optDouble(from + ":" + to);
        }
        if (rates.has(to + ":" + from)) {
            return 1 / rates.optDouble(to + ":" + from);
        }
        return price(to, "USD") == 0 ? 0 : price(from, "USD") / price(to, "USD");
    }

    /** The raw balances of the address, by slug (a live map; empty for an address the network doesn't know). */
    Map<String, BigInteger> balances(String address) {
        load();
        return balances.computeIfAbsent(address, a -> new LinkedHashMap<>());
    }

    BigInteger balance(String address, String slug) {
        BigInteger amount = balances(address).get(slug);
        return amount != null ? amount : BigInteger.ZERO;
    }

    /** The activities of the address, newest first (a live list). */
    List<JSONObject> activities(String address) {
        load();
        return activities.computeIfAbsent(address, a -> new ArrayList<>());
    }

    JSONArray nfts(String address) {
        load();
        return nfts.computeIfAbsent(address, a -> new JSONArray());
    }

    JSONArray domains(String address) {
        load();
        return domains.computeIfAbsent(address, a -> new JSONArray());
    }

    /** The address whose domains hold the name (null: none). */
    String linkedTo(String domain) {
        load();
        for (Map.Entry<String, JSONArray> entry : domains.entrySet()) {
            for (int i = 0; i < entry.getValue().length(); i++) {
                if (domain.equalsIgnoreCase(entry.getValue().optString(i))) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /** The domain's name now resolves to the address: it leaves the list that held it for the address's. */
    void link(String domain, String address) {
        String old = linkedTo(domain);
        for (int i = old != null ? domains(old).length() - 1 : -1; i >= 0; i--) {
            if (domain.equalsIgnoreCase(domains(old).optString(i))) {
                domains(old).remove(i);
            }
        }
        domains(address).put(domain);
    }

    /** See the top of the class. */
    JSONObject transfer(String from, String to, String slug, BigInteger amount, String comment) {
        load();
        return transfer(from, to, slug, amount, comment, System.currentTimeMillis());
    }

    /** A transfer at a time (ms; a later one when an activity already has it, so that each is newer). */
    private JSONObject transfer(String from, String to, String slug, BigInteger amount, String comment, long timestamp) {
        BigInteger fee = FEE;
        boolean ton = TON.equals(slug);
        if (amount.signum() < 0 || balance(from, slug).compareTo(ton ? amount.add(fee) : amount) < 0
                || balance(from, TON).compareTo(ton ? amount.add(fee) : fee) < 0) {
            throw new IllegalArgumentException("InsufficientBalance");
        }
        balances(from).put(slug, balance(from, slug).subtract(amount));
        balances(from).put(TON, balance(from, TON).subtract(fee));
        balances(to).put(slug, balance(to, slug).add(amount));
        lastTimestamp = Math.max(timestamp, lastTimestamp + 1);
        String hash = hash(from + "|" + to + "|" + slug + "|" + amount + "|" + lastTimestamp);
        JSONObject sent = activity(hash, from, to, slug, amount.negate(), fee, comment, to);
        JSONObject received = activity(hash, from, to, slug, amount, BigInteger.ZERO, comment, from);
        activities(from).add(0, sent);
        if (!to.equals(from)) {
            activities(to).add(0, received);
        }
        changed(Arrays.asList(sent, received), from, to);
        return sent;
    }

    /** An activity of a transfer (MApiTransaction JSON); it changes nothing (the dapps' emulation makes some). */
    JSONObject activity(String hash, String from, String to, String slug, BigInteger amount, BigInteger fee, String comment, String peer) {
        try {
            return new JSONObject()
                    .put("kind", "transaction")
                    .put("id", lastTimestamp + ":" + hash)
                    .put("externalMsgHashNorm", hash)
                    .put("timestamp", lastTimestamp)
                    .put("amount", "bigint:" + amount)
                    .put("fromAddress", from)
                    .put("toAddress", to)
                    .put("comment", comment)
                    .put("fee", "bigint:" + fee)
                    .put("slug", slug)
                    .put("isIncoming", amount.signum() > 0)
                    .put("normalizedAddress", peer)
                    .put("status", "completed");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return BaseEncoding.base16().lowerCase().encode(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The state of these addresses changed (with these new activities): the active account's updates go out. */
    void changed(List<JSONObject> newActivities, String... addresses) {
        String address = activeAccountId != null ? sdk.addressOf(activeAccountId) : null;
        if (address == null || !Arrays.asList(addresses).contains(address)) {
            return;
        }
        pushBalances(address);
        pushNfts(address);
        JSONArray mine = new JSONArray();
        for (JSONObject activity : newActivities) {
            if (activities(address).contains(activity)) {
                mine.put(activity);
            }
        }
        pushActivities(mine);
    }

    /** activateAccount: the account becomes the active one, and the app gets all that the network knows of it. */
    void activated(String accountId) {
        load();
        activeAccountId = accountId;
        pushPrices();
        pushBalances(sdk.addressOf(accountId));
        pushInitialActivities(activities(sdk.addressOf(accountId)));
        pushNfts(sdk.addressOf(accountId));
    }

    /** The base currency changed: the prices go out again in it. */
    void setBaseCurrency(String code) {
        baseCurrency = code;
        pushPrices();
    }

    /** The currency rates (units per USD, by TON's prices) and the tokens with their prices in the base currency. */
    private void pushPrices() {
        try {
            JSONObject rates = new JSONObject();
            JSONObject tonPrices = token(TON) != null ? token(TON).optJSONObject("prices") : null;
            if (tonPrices != null && tonPrices.optDouble("USD", 0) > 0) {
                for (Iterator<String> it = tonPrices.keys(); it.hasNext(); ) {
                    String currency = it.next();
                    rates.put(currency, tonPrices.getDouble(currency) / tonPrices.getDouble("USD"));
                }
            }
            sdk.update(new JSONObject().put("type", "updateCurrencyRates").put("rates", rates));
            JSONObject list = new JSONObject();
            for (Iterator<String> it = tokens.keys(); it.hasNext(); ) {
                String slug = it.next();
                JSONObject token = tokens.getJSONObject(slug);
                list.put(slug, new JSONObject()
                        .put("slug", slug)
                        .put("symbol", token.optString("symbol"))
                        .put("name", token.optString("name"))
                        .put("decimals", token.optInt("decimals", 9))
                        .put("chain", token.optString("chain", "ton"))
                        .put("tokenAddress", token.opt("tokenAddress"))
                        .put("price", price(slug, baseCurrency))
                        .put("priceUsd", price(slug, "USD"))
                        .put("percentChange24h", token.optDouble("percentChange24h", 0)));
            }
            sdk.update(new JSONObject().put("type", "updateTokens").put("tokens", list));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The active account's balances on TON: every token it holds, TON always (0 for an empty wallet). */
    private void pushBalances(String address) {
        try {
            JSONObject held = new JSONObject().put(TON, "bigint:" + balance(address, TON));
            for (Map.Entry<String, BigInteger> entry : balances(address).entrySet()) {
                held.put(entry.getKey(), "bigint:" + entry.getValue());
            }
            sdk.update(new JSONObject().put("type", "updateBalances").put("accountId", activeAccountId)
                    .put("chain", "ton").put("balances", held));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The tokens that the activity moves: a transfer's one, a swap's two (the one given and the one received). */
    static List<String> slugs(JSONObject activity) {
        return "swap".equals(activity.optString("kind")) ? Arrays.asList(activity.optString("from"), activity.optString("to"))
                : Arrays.asList(activity.optString("slug"));
    }

    /** The active account's whole history (newest first), and each token's, even when it has none. */
    private void pushInitialActivities(List<JSONObject> list) {
        try {
            JSONObject bySlug = new JSONObject();
            for (JSONObject activity : list) {
                for (String slug : slugs(activity)) {
                    if (!bySlug.has(slug)) {
                        bySlug.put(slug, new JSONArray());
                    }
                    bySlug.getJSONArray(slug).put(activity);
                }
            }
            sdk.update(new JSONObject().put("type", "initialActivities").put("accountId", activeAccountId)
                    .put("chain", "ton").put("mainActivities", new JSONArray(list)).put("bySlug", bySlug));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The active account's NFTs on TON, the whole list ("updateNfts"), each owned by the address. */
    private void pushNfts(String address) {
        try {
            JSONArray list = nfts(address);
            for (int i = 0; i < list.length(); i++) {
                list.getJSONObject(i).put("ownerAddress", address).put("chain", list.getJSONObject(i).optString("chain", "ton"));
            }
            sdk.update(new JSONObject().put("type", "updateNfts").put("accountId", activeAccountId).put("chain", "ton").put("nfts", list));
            // Its domains (the NFTs with an "expiresAt", ms): their expiry and the wallet whose domains name them.
            JSONObject expirations = new JSONObject();
            JSONObject links = new JSONObject();
            for (int i = 0; i < list.length(); i++) {
                JSONObject nft = list.getJSONObject(i);
                if (nft.has("expiresAt")) {
                    expirations.put(nft.getString("address"), nft.getLong("expiresAt"));
                    links.putOpt(nft.getString("address"), linkedTo(nft.optString("name")));
                }
            }
            sdk.update(new JSONObject().put("type", "updateAccountDomainData").put("accountId", activeAccountId)
                    .put("expirationByAddress", expirations).put("linkedAddressByAddress", links));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void pushActivities(JSONArray list) {
        if (list.length() == 0) {
            return;
        }
        try {
            sdk.update(new JSONObject().put("type", "newActivities").put("accountId", activeAccountId)
                    .put("chain", "ton").put("activities", list));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
